/*
 * Runs the splash screen: it stores device identifiers, shows the app version, then asks the
 * server for a splash image and chooses how to leave the screen. If the image response has code
 * "1" and a non-empty url, a five-second countdown thread posts ticks to handler, which shows a
 * skip label and navigates at 0. Otherwise a three-second thread posts one message that navigates
 * directly. Both paths end in the private startActivity(), which routes to the guide, to login, or
 * through auto-login to MainActivity. The fields isExecute and flag are shared by the timer
 * threads, handler, the skip tap and onDestroy.
 */
package com.evdeno.qqb.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.main_image)
    ImageView mainImage;
    @BindView(R.id.main_text)
    TextView mainText;
    @BindView(R.id.main_down)
    TextView mainDown;
    /**
     * Refreshed from ShUtils each time startActivity() decides where to go.
     */
    private boolean isFirst;
    /**
     * Read in startActivity() before initDate runs, because initDate sends it to autoLogin.
     */
    private String sid;
    /**
     * Progress dialog shown during auto-login; showDialog replaces any earlier one and the
     * autoLogin onFinish dismisses it.
     */
    private ProgressDialog dialog;
    private RxPermissions rxPermissions;
    /**
     * Fallback timer: sleeps 3000 ms and posts one message with arg1 = 2. It is created in
     * initView but started only from getImage's onFinish while isShow is still true.
     */
    private Thread thread;
    /**
     * Link from the splash response; a non-empty value both starts the countdown and lets a tap on
     * the image open WebActivity.
     */
    private String url;
    /**
     * Countdown thread built by startRockon; it runs while flag is true.
     */
    private Thread threadLong;
    /**
     * True means no countdown will run, so onFinish must start the fallback timer. A response with
     * code "1" sets it false, and it goes back to true when that response has no usable url.
     */
    private boolean isShow = true;
    /**
     * Cleared when the user taps skip, so a later timer message does not start navigation a second
     * time, and at onDestroy, so none starts it after the user left.
     */
    private boolean isExecute = true;
    /**
     * Keeps the countdown loop in startRockon running; the loop clears it after the tick for 0,
     * onDestroy when the screen goes.
     */
    private boolean flag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_z;
    }

    @Override
    public void initView() {
        activityName = "启动页";
        rxPermissions = new RxPermissions(this);
        // The permission result arrives later through the callback. setImei is called either way,
        // with an empty string when the permission is refused.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        String imeicode = "";
                        if (aBoolean) {
                            imeicode = Utils.getImei(HomeActivity.this);
                        }
                        ShUtils.setImei(HomeActivity.this, imeicode);
                    }
                });
        // MAC and Android ID are stored at once, independent of the permission result.
        String mac = Utils.getMac();
        ShUtils.setMac(this, mac);

        String androidId = Utils.getAndroidId(this);
        ShUtils.setAndroidid(this, androidId);
        // Example: a version of 1.2 shows as "v1.2".
        mainText.setText("v" + Utils.getVersion(this));
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, no message is sent, so this thread never
                    // triggers navigation.
                    Thread.sleep(3000);
                    Message msg = new Message();
                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // Started last so the fallback thread already exists when the response's onFinish may
        // start it.
        getImage();
    }

    /**
     * Asks the server for the splash image. Only a response whose code is the string "1" changes
     * anything; any other code leaves isShow true, so onFinish starts the three-second timer.
     */
    private void getImage() {
        new LoginManager(this).getImage(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        // Cleared before parsing so that, on the countdown path, onFinish does not
                        // also start the fallback timer.
                        isShow = false;
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("img")) {
                            String image = jo.getString("img");
                            // The placeholder shows until the remote image loads; dontAnimate
                            // stops Glide's fade on replacement.
                            Glide.with(HomeActivity.this).load(image).
                                    placeholder(R.mipmap.home_replace).dontAnimate().into(mainImage);
                        }
                        if (jo.has("url")) {
                            url = jo.getString("url");
                        }
                        // Example: data with an img and url "" still loads the image but restores
                        // isShow, so the fallback timer runs instead of the countdown.
                        if (url != null && !url.equals("")) {
                            startRockon();
                        } else {
                            isShow = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
                // A Thread can be started only once, so this relies on onFinish being called once
                // per request.
                if (isShow) {
                    thread.start();
                }
            }
        });
    }

    /**
     * Shows the progress dialog, then calls autoLogin with the stored sid. On code "1" it saves
     * any returned sid and ryToken, copies each memberInfo key that is present into a new
     * UserBean, stores that bean and replaces this screen with MainActivity. Any other code only
     * leads to onFinish dismissing the dialog.
     */
    private void initDate() {
        showDialog();
        new LoginManager(this).autoLogin(sid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("sid")) {
                            // Stored only when present, so the earlier sid stays otherwise; this
                            // local shadows the field of the same name.
                            String sid = jo.getString("sid");
                            ShUtils.setSid(HomeActivity.this, sid);
                        }
                        JSONObject object = jo.getJSONObject("memberInfo");
                        // Absent keys keep the bean's defaults: null Strings, frozentime 0 and
                        // bankAuth false.
                        UserBean user = new UserBean();
                        if (object.has("ryToken")) {
                            String token = object.getString("ryToken");
                            ShUtils.setToken(HomeActivity.this, token);
                        }
                        if (object.has("picture")) {
                            String picture = object.getString("picture");
                            user.setPicture(picture);
                        }
                        if (object.has("weixinauth")) {
                            String weixin = object.getString("weixinauth");
                            user.setWeixinauth(weixin);
                        }
                        if (object.has("mobilephone")) {
                            String phone = object.getString("mobilephone");
                            user.setMobilephone(phone);
                        }
                        if (object.has("isauth")) {
                            String isauth = object.getString("isauth");
                            user.setIsauth(isauth);
                        }
                        if (object.has("sex")) {
                            String sex = object.getString("sex");
                            user.setSex(sex);
                        }
                        if (object.has("company")) {
                            String company = object.getString("company");
                            user.setCompany(company);
                        }
                        if (object.has("position")) {
                            String position = object.getString("position");
                            user.setPosition(position);
                        }
                        if (object.has("name")) {
                            String name = object.getString("name");
                            user.setName(name);
                        }
                        if (object.has("account")) {
                            String account = object.getString("account");
                            user.setAccount(account);
                        }
                        if (object.has("qrimage")) {
                            String qrimage = object.getString("qrimage");
                            user.setQrimage(qrimage);
                        }
                        if (object.has("bankname")) {
                            String bankname = object.getString("bankname");
                            user.setBankname(bankname);
                        }
                        if (object.has("banklogo")) {
                            String banklogo = object.getString("banklogo");
                            user.setBanklogo(banklogo);
                        }
                        if (object.has("banknum")) {
                            String banknum = object.getString("banknum");
                            user.setBanknum(banknum);
                        }
                        if (object.has("frozenmoney")) {
                            user.setFrozenmoney(object.getString("frozenmoney"));
                        }
                        // frozentime is read as a long and bankAuth as a boolean; a value that
                        // cannot be read that way throws JSONException, which skips saving the
                        // user and navigation.
                        if (object.has("frozentime")) {
                            user.setFrozentime(object.getLong("frozentime"));
                        }
                        if (object.has("serviceTel")) {
                            String serviceTel = object.getString("serviceTel");
                            user.setServiceTel(serviceTel);
                        }
                        if (object.has("bankAuth")) {
                            boolean bankAuth = object.getBoolean("bankAuth");
                            user.setBankAuth(bankAuth);
                        }
                        // The profile is saved before navigation; finish() then takes the splash
                        // screen off the back stack.
                        ShUtils.setUser(HomeActivity.this, user);
                        startActivity(new Intent(HomeActivity.this, MainActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
                // The dialog may still be null if the callback arrives after no dialog was
                // created, hence the check.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A tap on the image opens WebActivity with url under the extra key saleUrl, but only after a
     * non-empty url arrived. The skip tap clears isExecute first, so a later countdown tick or
     * fallback message does not navigate a second time, and then navigates at once.
     */
    @OnClick({R.id.main_image, R.id.main_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_image:
                if (url != null && !url.equals("")) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("saleUrl", url);
                    startActivity(intent);
                }
                break;
            case R.id.main_down:
                isExecute = false;
                startActivity();
                break;
        }
    }

    /**
     * Private overload with no arguments, distinct from Activity.startActivity(Intent). Routing: a
     * first run goes to LeadActivity; otherwise a null or empty sid goes to LoginActivity;
     * otherwise initDate logs in automatically and this screen stays until that response arrives.
     */
    private void startActivity() {
        isFirst = ShUtils.isFirst(this);
        sid = ShUtils.getSid(this);
        if (isFirst) {
            startActivity(new Intent(this, LeadActivity.class));
            finish();
        } else {
            if (sid == null || sid.equals("")) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                initDate();
            }
        }
    }

    /**
     * Created on the thread that builds the activity and uses its Looper, so the timer threads
     * send messages here instead of touching views. arg1 = 1 is a countdown tick with arg2 seconds
     * left; arg1 = 2 is the fallback timer.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                // Example: ticks 5, 4, 3, 2 and 1 show the label with that many seconds, then tick
                // 0 navigates and hides the label.
                if (msg.arg2 > 0) {
                    mainImage.setClickable(true);
                    mainDown.setVisibility(View.VISIBLE);
                    mainDown.setText("跳过" + msg.arg2 + " s");
                } else {
                    // False after a skip tap or onDestroy, so the final tick then only hides the
                    // controls.
                    if (isExecute) {
                        startActivity();
                    }
                    mainImage.setClickable(false);
                    mainDown.setVisibility(View.GONE);
                }
            } else if (msg.arg1 == 2) {
                if (isExecute) {
                    startActivity();
                }
                mainDown.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sets flag, then starts a thread that sends six ticks one second apart, arg2 from 5 down to
     * 0. After sending 0 it sleeps, the count drops to -1 and it clears flag, which ends the loop.
     * When onDestroy clears flag, the loop ends at its next check, once the current sleep
     * finishes.
     */
    private void startRockon() {
        flag = true;
        threadLong = new Thread() {
            @Override
            public void run() {
                super.run();
                int second = 5;
                while (flag) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = second;
                    handler.sendMessage(msg);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    second -= 1;
                    if (second < 0) {
                        flag = false;
                    }
                }
            }
        };
        threadLong.start();
    }

    /**
     * Cancels any earlier dialog before creating a new one, so only one progress dialog is open;
     * initDate ignores the returned dialog.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        if (dialog != null) {
            dialog.startAnim();
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatudBarVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler on top of the layout that
        // super.onCreate set up.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending timer messages from navigating after the screen is gone and ends the
        // countdown loop. The threads are not interrupted, so a sleeping thread can still post one
        // message, which the isExecute check ignores.
        isExecute = false;
        flag = false;
    }
}
