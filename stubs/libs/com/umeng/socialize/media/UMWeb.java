package com.umeng.socialize.media;

/**
 * Stand-in for the umeng share SDK, which the Maven registry doesn't serve: a link to share. The
 * stand-in sends nothing to WeChat, so the link's parts are not kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
