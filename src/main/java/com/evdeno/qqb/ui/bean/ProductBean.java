/*
 * Holds one product: six String fields, which stay null until set, and the isEye flag.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One product. isEye is copied from its ProductListBean group and tells whether the referral fee
 * is shown.
 */
public class ProductBean {
    /**
     * Defaults to false when it is never copied over; its accessors are isEye and setEye, in the
     * bean style for boolean fields.
     */
    private boolean isEye;
    private String name;
    private String title;
    private String image;
    /**
     * price and referee are Strings, so "100" and "20" would join rather than add unless parsed
     * first.
     */
    private String price;
    private String referee;
    private String url;

    public boolean isEye() {
        return isEye;
    }

    public void setEye(boolean eye) {
        isEye = eye;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
