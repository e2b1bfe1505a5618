package com.umeng.message;

/**
 * Stand-in for the umeng push SDK, which the Maven registry doesn't serve: holds the callback
 * through which PushAgent answers alias calls.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
