/*
 * Holds one order: product, policy and fee strings, a long creation time and a type string naming
 * the list it came from.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One order; type tells the list it came from ("1" unpaid, "2" paid, "3" surrendered).
 */
public class PayNoBean {
    private String name;
    private long createtime;
    private String productname;
    private String policyno;
    /**
     * baofee and tuiguangfee are kept as text, so adding two fees needs parsing; as strings,
     * "12.5" plus "3" would join to "12.53".
     */
    private String baofee;
    private String tuiguangfee;
    /**
     * type is a String, so test it with "1".equals(type) rather than ==, which compares references
     * and can fail for equal text.
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getPolicyno() {
        return policyno;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public String getBaofee() {
        return baofee;
    }

    public void setBaofee(String baofee) {
        this.baofee = baofee;
    }

    public String getTuiguangfee() {
        return tuiguangfee;
    }

    public void setTuiguangfee(String tuiguangfee) {
        this.tuiguangfee = tuiguangfee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
