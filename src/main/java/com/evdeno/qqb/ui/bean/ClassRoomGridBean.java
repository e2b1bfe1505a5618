package com.evdeno.qqb.ui.bean;

/**
 * One card of the classroom grid section; source is the text shown under the title.
 */
public class ClassRoomGridBean {
    private String title;
    private String source;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
