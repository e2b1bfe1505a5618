/*
 * Holds one invited user as four String fields.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One invited user with their order count and sum.
 */
public class InviteBean {
    private String tel;
    private String name;
    /**
     * count and sum are text, so sorting them as strings puts "10" before "9"; parse them to sort
     * by value.
     */
    private String count;
    private String sum;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
