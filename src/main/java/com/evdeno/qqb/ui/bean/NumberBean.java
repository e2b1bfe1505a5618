package com.evdeno.qqb.ui.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A lead written to the phone's contacts, kept in the local database so it can be removed again.
 * sid is the lead's server id.
 */
@Table(name = "number")
public class NumberBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "numbers")
    private String numbers;
    @Column(name = "name")
    private String name;
    @Column(name = "sid")
    private String sid;

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
