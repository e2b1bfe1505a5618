package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for the RongIM client SDK, which the Maven registry doesn't serve: a user's id, name and
 * picture. The stand-in sends nothing to a server, so they are not kept.
 */
public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
