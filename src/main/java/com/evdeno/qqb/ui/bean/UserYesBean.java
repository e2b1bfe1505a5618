/*
 * Plain data holder for one used-coupon record: five private fields, each read and replaced
 * through its own getter and setter with no checks, so any string may stay null and time stays 0
 * until set.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One free coupon already used; time is in milliseconds.
 */
public class UserYesBean {
    private String productName;
    private String name;
    private String mobilephone;
    private String url;
    private long time;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the value exactly as given; no unit conversion or range check happens here.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
