/*
 * Runs the in-app update flow: toVersion sends the installed version through LoginManager, and a
 * response with code "2" opens a dialog describing the new version. Accepting starts downLoadApk,
 * which shows a progress dialog, fetches the APK on a worker thread via DownLoadManager, and
 * passes the file to installApk to launch the installer. Download failures go through the shared
 * Handler, which shows a toast. For a forced update the negative button exits the app and touching
 * outside does not close the dialog.
 */
package com.evdeno.qqb.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.evdeno.qqb.R;
import com.evdeno.qqb.app.AppManager;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.widget.CustomDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些零散操作和方法
 */
public class GeneralUtils {
    //判断下载的状态
    private final int DOWN_ERROR = 1;
    /**
     * 检查更新
     */
    public void toVersion(final Context context, int type) {
        final String currentVersion = Utils.getVersion(context);//当前版本
        LoginManager loginManager = new LoginManager(context);
        loginManager.update(currentVersion, new ResultCallback() {
            @Override
            public void onError(String response, boolean isInterNet) {

            }

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.error("检查更新------->" + response.toString());
                try {
                    // Only code "2" leads to a dialog; other codes, errors and finish do nothing,
                    // and a missing field throws JSONException, which is logged and skips the
                    // dialog.
                    if (response.getString("code").equals("2")) {
                        // The APK comes from a fixed path under the configured server URL, not
                        // from a URL in the response.
                        String path = context.getString(R.string.server_url) + "app/update.apk";
                        JSONObject data = response.getJSONObject("data");
                        // Each "*" in the content becomes a line break in the dialog message.
                        String content = data.getString("content").replace("*", "\n");
                        String version = data.getString("version");
                        // A value of exactly 1 marks a forced update in showIsDownLoad.
                        int compelUpdate = data.getInt("forcedUpdating");
                        showIsDownLoad(context, path, content, version, compelUpdate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Bound to the looper of the thread that creates this object, so failures posted from the
     * download thread show their toast there, using the context carried in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_ERROR:
                    Toast.makeText((Context) msg.obj, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //下载APK并且安装APK
    protected void downLoadApk(final Context context, final String url) {
        //使用进度对话框显示下载进度
        final ProgressDialog pd = new ProgressDialog(context);
        // Progress uses a 0 to 100 scale, and touching outside does not close the dialog during
        // the download.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(100);
        pd.setProgress(0);//当前的进度
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        pd.show();
        //需要从服务器获取APK，访问网络不能直接访问到，所以需要另外开启一个线程来进行操作
        new Thread() {
            public void run() {
                try {
                    File file = null;
                    // Network access must stay off the main thread; any exception from the
                    // download, the sleep or the install closes the dialog and posts DOWN_ERROR.
                    file = DownLoadManager.getFileFromServer(context, url, pd);
                    sleep(500);
                    installApk(context, file);
                    pd.dismiss();
                } catch (Exception e) {
                    pd.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    msg.obj = context;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }

            }

            ;
        }.start();
    }

    /**
     * 安装新版本程序
     *
     * @param context 上下文
     * @param file    文件
     */
    protected void installApk(Context context, File file) {

        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            // getUriForFile throws IllegalArgumentException if no provider with this authority
            // covers the file's directory.
            Uri apkUri = FileProvider.getUriForFile(context, "com.evdeno.qqb.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is resolved through the content resolver instead of being fixed as on
            // older versions.
            intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 是否下载更新
     *
     * @param content      更新内容
     * @param version      版本号
     * @param compelUpdate 是否强制更新
     */
    private void showIsDownLoad(final Context context, final String path, String content, String version, final int compelUpdate) {
        LogUtils.error("---------------------->dialog啊显示了");
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .setTitle("发现新版本v" + version)
                .setBoolean(false)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ShUtils.setisFirst(context, true);
                        dialog.dismiss();
                        downLoadApk(context, path);
                    }
                });

        // With forced update the negative button exits the app through AppManager; any other value
        // gives a cancel that only dismisses.
        if (compelUpdate == 1) {//强制更新
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getAppManager().AppExit(context, true);
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
        }
        CustomDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Forced-update dialogs also ignore outside touches and get setFlag(true).
        if (compelUpdate == 1) {//强制更新
            dialog.setFlag(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        if (dialog != null) {
            dialog.show();
        }

    }
}
