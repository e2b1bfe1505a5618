package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the umeng push SDK, which the Maven registry doesn't serve. The push service is not
 * rebuilt: alias calls succeed at once through their callback.
 */
public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias set: " + type + "/" + alias);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias removed: " + type + "/" + alias);
    }
}
