/*
 * Describes one classroom section: a header with image, title and link, a flag for more entries,
 * and a type that picks which of two child lists is used.
 */
package com.evdeno.qqb.ui.bean;

import java.util.ArrayList;

/**
 * One classroom section: type 1001 shows imageData as a list, 1002 shows gridData as a grid.
 */
public class DataInfor {
    private String image;
    private String title;
    private String url;
    private boolean more;
    /**
     * type is compared as an int; a section whose type was never set reads 0, which is neither
     * 1001 nor 1002.
     */
    private int type;
    /**
     * Only the list that matches type is meant to be filled; the other stays null unless set, so
     * read it only after checking type.
     */
    private ArrayList<ClassRoomListBean> imageData;
    private ArrayList<ClassRoomGridBean> gridData;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ClassRoomListBean> getImageData() {
        return imageData;
    }

    public void setImageData(ArrayList<ClassRoomListBean> imageData) {
        this.imageData = imageData;
    }

    public ArrayList<ClassRoomGridBean> getGridData() {
        return gridData;
    }

    public void setGridData(ArrayList<ClassRoomGridBean> gridData) {
        this.gridData = gridData;
    }
}
