/*
 * Plain holder for one tool entry with five String fields, all null until set.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One tool row; rows of the same type form a group.
 */
public class ArtifactBean {
    /**
     * Entries form one group when their type strings are equal, so compare with equals rather than
     * ==, and guard against null, on which equals cannot be called.
     */
    private String type;
    private String image;
    private String title;
    private String info;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
