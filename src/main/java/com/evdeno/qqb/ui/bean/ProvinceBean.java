/*
 * Pairs one province name with its list of CitysBean entries.
 */
package com.evdeno.qqb.ui.bean;

import java.util.ArrayList;

/**
 * One province with its cities.
 */
public class ProvinceBean {
    private String province;
    /**
     * citys is null, not an empty list, until setCitys is called, so check it before iterating.
     */
    private ArrayList<CitysBean> citys;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public ArrayList<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CitysBean> citys) {
        this.citys = citys;
    }
}
