package com.evdeno.qqb.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.evdeno.qqb.R;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;

import org.xutils.x;

import java.util.List;

/**
 * The application: sets up xUtils, push, share and IM once per process.
 */
public class MyApp extends Application {

    private static MyApp instance;
    public static PushAgent mPushAgent;

    // Adapters keep their own tags on image views, so Glide stores its request under an id; Glide
    // takes it once per process.
    static {
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        mPushAgent = PushAgent.getInstance(this);
        UMShareAPI.get(this);
        // IM runs in the main process only.
        if (getPackageName().equals(getCurProcessName(this))) {
            RongIM.init(this);
        }
    }

    /**
     * Name of the process this code runs in, or null if it is not found.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
