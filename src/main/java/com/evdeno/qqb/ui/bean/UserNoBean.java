/*
 * Holds one coupon entry: nine text fields and two millisecond stamps.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One free coupon not yet used; endTime and nowtime are in milliseconds.
 */
public class UserNoBean {
    private String status;
    private String title;
    private String intro;
    private String age;
    /**
     * time here is a String of text, unlike the long stamps endTime and nowtime below.
     */
    private String time;
    private String clause;
    private String image;
    private String price;
    private String url;
    /**
     * Both stamps are millisecond counts, so endTime - nowtime gives the time left: 90,000 means
     * one minute thirty seconds, and zero or less means the end has passed.
     */
    private long endTime;
    /**
     * Stored with the entry rather than read from the device clock, so the difference above uses
     * only values held in the entry.
     */
    private long nowtime;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setClause(String clause) {
        this.clause = clause;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }
}
