/*
 * Holds one image entry with its link and a type string, all three null until set.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One banner or welfare image with its link.
 */
public class BannerBean {
    private String image;
    private String url;
    /**
     * type is text, so compare it with equals rather than ==.
     */
    private String type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
