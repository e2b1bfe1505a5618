/*
 * Holds one bank choice: three String fields and one int.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One bank the user can pick when binding a card.
 */
public class BankBean {
    private String type;
    private String logo;
    private String name;
    /**
     * info is the only int field, so an entry that never has it set reads 0, not null like the
     * String fields.
     */
    private int info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }
}
