package io.rong.imlib;

/**
 * Stand-in for the RongIM client SDK, which the Maven registry doesn't serve: the connect callback
 * and its error codes.
 */
public class RongIMClient {

    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    /** The stand-in has no server, so it reports no error codes. */
    public enum ErrorCode {
    }
}
