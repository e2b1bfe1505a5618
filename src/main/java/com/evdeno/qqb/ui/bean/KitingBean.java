/*
 * Holds one withdrawal entry: account and status as text, and a long time.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One withdrawal record; time is in milliseconds.
 */
public class KitingBean {
    private String account;
    private String status;
    /**
     * A long, because an int would overflow after 2,147,483,647 ms, about 24.8 days.
     */
    private long time;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
