package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the umeng share SDK, which the Maven registry doesn't serve. WeChat sign-in is not
 * rebuilt: it completes on the main thread with the identity held in the static fields below,
 * which tests may set.
 */
public class UMShareAPI {

    public static String unionid = "test-unionid";
    public static String screenName = "测试用户";
    public static String profileImageUrl = "";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, identity(), listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 2, identity(), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 1, new HashMap<String, String>(), listener);
    }

    /** Nothing waits for an activity result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> identity() {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", unionid);
        map.put("screen_name", screenName);
        map.put("profile_image_url", profileImageUrl);
        return map;
    }

    /** action: 0 sign-in, 1 sign-out, 2 profile. */
    private static void complete(final SHARE_MEDIA platform, final int action,
                                 final Map<String, String> data, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
