package com.umeng.socialize.bean;

/**
 * Stand-in for the umeng share SDK, which the Maven registry doesn't serve: the platforms the app
 * shares to and signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
