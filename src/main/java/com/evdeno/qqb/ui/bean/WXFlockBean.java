/*
 * Plain data holder for one group entry: five private fields, each read and replaced through a
 * getter and setter with no validation, so strings may be null.
 */
package com.evdeno.qqb.ui.bean;

/**
 * One WeChat group entry.
 */
public class WXFlockBean {
    /**
     * Defaults to 0 until setId is called; nothing here checks that ids are unique.
     */
    private int id;
    private String title;
    private String name;
    private String images;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
