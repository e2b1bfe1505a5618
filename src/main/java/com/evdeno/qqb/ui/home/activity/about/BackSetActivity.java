/*
 * Runs the settings screen. It shows the cache size, clears the cache behind a progress dialog,
 * opens an app-store page for rating, and logs out after confirmation. Clearing runs as a
 * three-second delayed task that empties the cache, shows 0M and dismisses the current dialog.
 * Logging out revokes the WEIXIN authorization; only when that completes does it blank the stored
 * user and identifiers, open LoginActivity and finish all activities. Separately, logging out
 * disconnects RongIM and removes the push alias.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.app.AppManager;
import com.evdeno.qqb.app.MyApp;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.LoginActivity;
import com.evdeno.qqb.utils.DataCleanManager;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomDialog;
import com.evdeno.qqb.widget.ProgressDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Map;

public class BackSetActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.set_relative_cache)
    RelativeLayout setRelativeCache;
    @BindView(R.id.set_view_exit)
    TextView setViewExit;
    @BindView(R.id.set_view_cache)
    TextView setViewCache;
    @BindView(R.id.set_relative_score)
    RelativeLayout setRelativeScore;
    /**
     * Progress dialog for cache clearing. Each showDialog call replaces it, and the delayed clear
     * task or onDestroy dismisses it.
     */
    private ProgressDialog dialog;
    private String scoreUrl;
    /**
     * The button listeners dismiss the dialog through this field. It is assigned by create()
     * before show(), so it is set before any tap.
     */
    private Dialog alertDialog;
    private PushAgent mPushAgent;

    /**
     * Set in initView; loginOut depends on it being non-null.
     */
    private UMShareAPI umShareAPI = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_backset_z;
    }

    @Override
    public void initView() {
        activityName = "设置页面";
        mPushAgent = MyApp.getInstance().mPushAgent;

        umShareAPI = UMShareAPI.get(this);

        // getTotalCacheSize can throw; a failure only leaves the label unchanged.
        try {
            String str = DataCleanManager.getTotalCacheSize(this);
            setViewCache.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.top_relative_left, R.id.set_relative_cache, R.id.set_relative_score, R.id.set_view_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.set_relative_cache:
                //清理缓存操作
                showDialog();
                // The dialog is shown before the delayed clear, so it stays up for the full three
                // seconds.
                clear();

                break;
            case R.id.set_relative_score:
                //评分
                ArrayList<String> list = Utils.getMarketPkgs(this);

                // The list's contents are not used. Only whether it is empty decides between
                // opening the store and showing a toast.
                LogUtils.error("=======list.size======="+list.size());
                if (list.size() > 0) {

                    // This app's own package is passed, so the store opens this app's page.
                    launchApp(getPackageName());

                } else {
                    ToastUtils.showShortToast(this, "暂时无法评分!");

                }

                break;
            case R.id.set_view_exit:


                //退出登录
                LogUtils.error("=================removeAlias===============");

                // Nothing is logged out here; loginOut runs only from the dialog's confirm button.
                showAlertDialog();

                break;
        }
    }

    /**
     * 跳转应用商店
     *
     * @param appPkg 包名
     */
    private void launchApp(String appPkg) {
        // A null or empty package name opens nothing.
        if (!TextUtils.isEmpty(appPkg)) {

            // The market scheme, with the package as the id query value, lets an installed store
            // app open that app's page.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store in its own task instead of on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

    }

    private void showAlertDialog() {

        // The button roles are swapped against their labels. The positive button carries the
        // cancel label and only dismisses. The negative button carries the confirm label and logs
        // out.
        alertDialog = new CustomDialog.Builder(this)
                .setBoolean(false).setTitle("提示")
                .setMessage("您确定要退出登录吗？")

                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                alertDialog.dismiss();

                            }
                        })
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // loginOut only starts the revoke; the account reset happens
                                // later, in the auth callback.
                                loginOut();
                                alertDialog.dismiss();
                            }
                        }).create();

        alertDialog.show();
        // Touches outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }


    private void loginOut() {

        // The account reset runs only in onComplete, because onError and onCancel are empty. If
        // the revoke fails or is cancelled, the stored user and session values stay as they are.
        // The IM disconnect and alias removal below run either way.
        umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                // A fresh bean replaces the stored user, with every text field empty, the
                // bank-auth flag false and the frozen time 0. Later reads, such as MainActivity's
                // alias lookup, then see an empty phone.
                UserBean bean = new UserBean();
                bean.setQrimage("");
                bean.setBankAuth(false);
                bean.setAccount("");
                bean.setBanklogo("");
                bean.setBankname("");
                bean.setBanknum("");
                bean.setCompany("");
                bean.setFrozenmoney("");
                bean.setFrozentime(0L);
                bean.setIsauth("");
                bean.setMobilephone("");
                bean.setMonthincome("");
                bean.setName("");
                bean.setPicture("");
                bean.setPosition("");
                bean.setServiceTel("");
                bean.setSex("");
                bean.setTotalincome("");
                bean.setWeixinauth("");
                bean.setAuthstatus("");
                ShUtils.setUser(BackSetActivity.this, bean);
                // The session id, token and device identifiers kept by ShUtils are blanked as
                // well.
                ShUtils.setSid(BackSetActivity.this, "");
                ShUtils.setToken(BackSetActivity.this, "");
                ShUtils.setMac(BackSetActivity.this, "");
                ShUtils.setImei(BackSetActivity.this, "");
                ShUtils.setAndroidid(BackSetActivity.this, "");

                startActivity(new Intent(BackSetActivity.this, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

        // Runs right after deleteOauth is started, without waiting for it, so the IM connection
        // closes even if the revoke fails.
        RongIM.getInstance().disconnect();

        //退出登录时移除消息推送别名
        UserBean userBean = ShUtils.getUser(this);
        // The phone is read here, outside the auth callback. It uses the same package-name alias
        // type as addExclusiveAlias in MainActivity, so it targets that alias.
        String phone = userBean.getMobilephone();
        mPushAgent.removeAlias(phone, "com.evdeno.qqb", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.error("=====removeAlias=====b==========" + b);
                LogUtils.error("=====removeAlias=====s==========" + s);
            }
        });
    }

    private void clear() {

        // The Handler is created on the UI thread, so the Runnable also runs there and may update
        // setViewCache.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs three seconds after the tap. The label is set to 0M without measuring
                // again.
                DataCleanManager.clearAllCache(BackSetActivity.this);
                setViewCache.setText("0M");

                // A later tap may have replaced dialog, so this dismisses whichever dialog is
                // current.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    private Dialog showDialog() {
        // A second tap cancels the previous dialog before a new one is created, so only one is
        // visible. Each tap still queues its own clear task.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding also attaches onViewClicked to the four ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the clear-cache dialog with the screen; the task still pending then dismisses
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
