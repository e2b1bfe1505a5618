/*
 * Holds one lead: seven String fields describing it plus a boolean selection flag, all null or
 * false until set.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One lead from the server; isClick marks it as selected in the list.
 */
public class ContactMan {
    /**
     * Starts false, so every new instance is unselected; the accessors are isClick and setClick,
     * with no "is" in the setter's name.
     */
    private boolean isClick;
    private String id;
    private String name;
    /**
     * numbers is a String, so it keeps any leading zeros or separators exactly as given.
     */
    private String numbers;
    private String sex;
    /**
     * province and city carry the same names as the filters that LoginManager.getFans sends.
     */
    private String province;
    private String city;
    private String district;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
