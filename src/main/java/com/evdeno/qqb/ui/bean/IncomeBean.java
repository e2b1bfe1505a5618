/*
 * Holds one income entry: four text fields and a time stamp.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One income record; time is in milliseconds.
 */
public class IncomeBean {
    private String name;
    /**
     * Kept as long because an int holds at most 2,147,483,647 milliseconds, only about 24.8 days.
     */
    private long time;
    /**
     * rate and price are Strings, so any sum of them needs parsing first.
     */
    private String rate;
    private String price;
    private String productname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
