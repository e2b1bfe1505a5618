/*
 * Holds one packet entry: account and type as text, plus a millisecond time.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One record of the packet list; time is in milliseconds.
 */
public class PacketBean {
    private String account;
    private String type;
    /**
     * A long, as an int caps at 2,147,483,647 ms, roughly 24.8 days; type above stays a String,
     * compared with equals.
     */
    private long time;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
