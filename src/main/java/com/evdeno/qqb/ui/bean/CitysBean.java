/*
 * Serializable holder pairing a city name with a boolean flag toggled through setSele; because it
 * is Serializable, it can be put into an Intent or Bundle.
 */
package com.evdeno.qqb.ui.bean;

import java.io.Serializable;

public class CitysBean implements Serializable {
    private String cityName;
    private boolean isSele;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }
}
