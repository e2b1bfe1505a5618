/*
 * Drives a screen that links a phone number to the token, name and image passed in. It reads those
 * from the starting intent, fetches a sid, sends an SMS code to the entered number, checks the
 * code, then logs in with all of these and opens MainActivity. One TextWatcher keeps phoneStr,
 * noteStr and the isPhone and isNote flags in step with the two edit fields, and the click handler
 * uses those flags to decide which request may run. When the server asks for an image captcha, a
 * dialog collects it and resends the code request. A successful send starts a 60-second countdown
 * thread that reports to a main-thread Handler and stops through the shared flag field.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseActivity {
    /**
     * Session id from getSid, passed with each later request and in the captcha URL. It is null
     * until a response with code "1" has been handled.
     */
    private String sid;
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.alter_image_phone)
    ImageView alterImagePhone;
    @BindView(R.id.alter_image_code)
    ImageView alterImageCode;
    @BindView(R.id.phone_view_code)
    TextView phoneViewCode;
    @BindView(R.id.phone_relative_code)
    RelativeLayout phoneRelativeCode;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.phone_view_phone)
    TextView phoneViewPhone;

    private String phoneStr;//手机号
    private String noteStr;//短信验证码


    /**
     * True when the trimmed phone or code field is non-empty. setImage recomputes them after every
     * edit, and onViewClicked reads them to gate the send and verify actions.
     */
    private boolean isPhone;
    private boolean isNote;

    /**
     * Taken from the starting intent and forwarded unchanged to weixinPhoneLogin; none of them is
     * checked for null here.
     */
    private String tokenStr;
    private String nameStr;
    private String imageStr;
    /**
     * Keeps the countdown thread looping. startRockon sets it true; the thread sets it false once
     * the count passes zero, and onDestroy when the screen goes.
     */
    private boolean flag = false;

    /**
     * Captcha dialog. showAlertDia replaces it with a new one on each call, and a successful code
     * request dismisses the current one.
     */
    private Dialog alertDialog;
    /**
     * Progress spinner shown during weixinPhoneLogin. showDialog cancels an older one before
     * creating the next, and onDestroy dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Captcha image inside the current alertDialog. It stays null until showAlertDia runs, and
     * getImage loads into it, so getImage must follow showAlertDia.
     */
    private ImageView imageView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_z;
    }

    /**
     * Hooks both edit fields to one watcher, so a change in either refreshes both strings and both
     * flags. It then copies the intent extras and starts the sid request.
     */
    @Override
    public void initView() {
        activityName = "手机页面";
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);

        Intent intent = getIntent();
        tokenStr = intent.getStringExtra("tokenStr");
        nameStr = intent.getStringExtra("nameStr");
        imageStr = intent.getStringExtra("imageStr");

        getSid();

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are reread on every change, not just the edited one, so neither string
            // lags behind. Because of the trim, input made only of spaces counts as empty.
            phoneStr = phoneEdit.getText().toString().trim();
            noteStr = codeEdit.getText().toString().trim();
            setImage();
        }
    };

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may update
     * views, while the countdown thread only sends messages. arg1 == 1 marks a countdown tick, and
     * any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // arg2 holds the seconds left. Values from 60 down to 1 show the resend label; the
                // final tick, carrying 0, restores the label, background and clickability that
                // startRockon took away.
                if (msg.arg2 > 0) {
                    phoneViewPhone.setText("重新发送(" + msg.arg2 + "秒)");
                } else {
                    phoneViewPhone.setText("获取验证码");
                    phoneViewPhone.setBackgroundResource(R.drawable.bg_note_z);
                    phoneViewPhone.setClickable(true);
                }

            }
        }
    };


    /**
     * One handler serves five views, told apart by id; Butter Knife attaches it to each id listed
     * here.
     */
    @OnClick({R.id.top_relative_left, R.id.alter_image_phone, R.id.alter_image_code, R.id.phone_view_phone,
            R.id.phone_view_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.phone_view_phone:
                // Sending needs a non-empty number that also passes Utils.isMobileNO, since
                // isPhone alone only means the field is not blank.
                if (!isPhone || !Utils.isMobileNO(phoneStr)) {
                    ToastUtils.showShortToast(this, "请填写正确的手机号码");
                } else {
                    // The first request sends an empty captcha. If the server answers -1, getCode
                    // shows the captcha dialog, and the user's entry goes out in a second request.
                    getCode("");
                }
                break;
            case R.id.alter_image_phone:
                phoneEdit.setText("");
                break;
            case R.id.alter_image_code:
                codeEdit.setText("");
                break;
            case R.id.phone_view_code:
                // Verifying needs both fields non-empty. Because the checks are nested, a missing
                // number is reported before a missing code.
                if (isPhone) {
                    if (isNote) {
                        verifyNote();
                    } else {
                        ToastUtils.showShortToast(this, "请填写验证码");
                    }
                } else {
                    ToastUtils.showShortToast(this, "请输入账号");
                }

                break;
        }

    }

    /**
     * Shows the spinner, then sends the intent extras, sid and phone number. onFinish hides the
     * spinner whatever the outcome.
     */
    public void weixinPhoneLogin() {
        showDialog();
        LoginManager loginManager = new LoginManager(this);
        loginManager.weixinPhoneLogin(tokenStr, nameStr, imageStr, sid, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Only code "1" is handled; any other code does nothing and leaves the user on
                    // this screen.
                    if (code.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        // A returned sid replaces the stored one; without it, the stored value
                        // stays as it was.
                        if (jo.has("sid")) {
                            String sid = jo.getString("sid");
                            ShUtils.setSid(PhoneActivity.this, sid);
                        }
                        // memberInfo is required. If it is missing, getJSONObject throws and the
                        // catch below prints it, so no user is stored and MainActivity is not
                        // opened, although a sid from above may already be saved.
                        JSONObject momJson = jo.getJSONObject("memberInfo");
                        if (momJson.has("ryToken")) {
                            String token = momJson.getString("ryToken");
                            ShUtils.setToken(PhoneActivity.this, token);
                        }

                        // Each member field is copied only when its key is present, so absent keys
                        // leave the UserBean's defaults in place.
                        UserBean user = new UserBean();
                        if (momJson.has("picture")) {
                            String picture = momJson.getString("picture");
                            user.setPicture(picture);
                        }
                        if (momJson.has("weixinauth")) {
                            String weixin = momJson.getString("weixinauth");
                            user.setWeixinauth(weixin);

                        }
                        if (momJson.has("mobilephone")) {
                            String phone = momJson.getString("mobilephone");
                            user.setMobilephone(phone);
                        }
                        if (momJson.has("isauth")) {
                            String isauth = momJson.getString("isauth");
                            user.setIsauth(isauth);
                        }
                        if (momJson.has("sex")) {
                            String sex = momJson.getString("sex");
                            user.setSex(sex);
                        }
                        if (momJson.has("account")) {
                            String account = momJson.getString("account");
                            user.setAccount(account);
                        }
                        if (momJson.has("qrimage")) {
                            String qrimage = momJson.getString("qrimage");
                            user.setQrimage(qrimage);
                        }
                        if (momJson.has("bankAuth")) {
                            boolean bankAuth = momJson.getBoolean("bankAuth");
                            user.setBankAuth(bankAuth);
                            // The bank fields are read only when bankAuth is true; when it is
                            // false, only the flag itself is stored.
                            if (bankAuth) {
                                if (momJson.has("bankname")) {
                                    user.setBankname(momJson.getString("bankname"));
                                }
                                if (momJson.has("banklogo")) {
                                    user.setBanklogo(momJson.getString("banklogo"));
                                }
                                if (momJson.has("banknum")) {
                                    user.setBanknum(momJson.getString("banknum"));
                                }
                                if (momJson.has("serviceTel")) {
                                    user.setServiceTel(momJson.getString("serviceTel"));
                                }
                            }
                        }
                        // The user is saved before MainActivity is started, so the record is
                        // already stored when that screen opens.
                        ShUtils.setUser(PhoneActivity.this, user);
                        startActivity(new Intent(PhoneActivity.this, MainActivity.class));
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Cancels any spinner left from an earlier call so only one is on screen, then creates,
     * animates and shows a new one.
     */
    private Dialog showDialog() {
        if (null != dialog) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }


    /**
     * numStr is the image captcha text, empty on the first try. The response code decides the next
     * step, and any code other than 1, 3 or -1 is ignored.
     */
    private void getCode(final String numStr) {
        LoginManager loginManager = new LoginManager(this);
        loginManager.getNote(sid, numStr, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    LogUtils.error("=======code==========" + code);
                    switch (code) {
                        case 1:
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ToastUtils.showShortToast(PhoneActivity.this, "验证码发送成功，请注意查收");
                            // The send button is locked for 60 seconds only after the server
                            // confirms the send.
                            startRockon();

                            break;
                        case 3:
                            // Code 3 carries a server message, which is shown as is.
                            String message = response.getString("message");
                            ToastUtils.showShortToast(PhoneActivity.this, message);

                            break;
                        case -1:
                            // an image captcha is required before the SMS can be sent
                            showAlertDia();
                            getImage();
                            break;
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

            }
        });
    }


    /**
     * Sends the entered code with sid and phone. Only a "1" reply goes on to weixinPhoneLogin; any
     * other reply shows the server's message.
     */
    private void verifyNote() {
        LoginManager loginManager = new LoginManager(this);
        loginManager.verifyNote(sid, noteStr, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        weixinPhoneLogin();
                    } else {
                        String msg = response.getString("message");
                        ToastUtils.showShortToast(PhoneActivity.this, msg);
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

            }
        });
    }


    /**
     * Called from initView. The sid it stores is read by every later request and by the captcha
     * URL.
     */
    private void getSid() {
        LoginManager loginManager = new LoginManager(this);
        loginManager.getSid(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // sid is left untouched unless code is "1", so a failed request keeps its
                    // previous value.
                    if (code.equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        sid = object.getString("sid");
                        LogUtils.error("===========sid==========");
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

            }
        });
    }

    private void getImage() {
        // random code keeps the captcha image from being cached
        int r = (int) (1 + Math.random() * (100000));
        // The URL carries the current sid and r. Math.random() is in [0, 1), so r runs from 1
        // (when it returns 0) up to 100000 (as the product nears 100000).
        String url = getString(R.string.server_url) + "verify/img?sid=" + sid + "&code=" + r;
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * Builds a fresh captcha dialog on each call and stores its image view in imageView; tapping
     * that image loads a new captcha.
     */
    private void showAlertDia() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view.findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView titleView = (TextView) view.findViewById(R.id.alert_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });
        TextView negativeButton = (TextView) view.findViewById(R.id.alert_negativeButton);
        TextView positiveButton = (TextView) view.findViewById(R.id.alert_positiveButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is checked. An empty entry ends with a toast
                // and no request, while a non-empty entry is resent through getCode.
                alertDialog.dismiss();
                String numStr = editText.getText().toString();
                if (numStr.length() == 0) {
                    ToastUtils.showShortToast(PhoneActivity.this, "图片验证码无效!");
                } else {
                    getCode(numStr);
                }
            }
        });

        alertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        // Taps outside the dialog do not close it; only the two buttons do.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Derives the flags from the trimmed strings. A non-empty number shows the send button and its
     * clear icon, and a non-empty code shows its own clear icon. The verify button switches
     * background only when both are present.
     */
    private void setImage() {
        if (phoneStr != null && !phoneStr.equals("")) {
            phoneViewPhone.setVisibility(View.VISIBLE);
            alterImagePhone.setVisibility(View.VISIBLE);
            isPhone = true;
        } else {
            phoneViewPhone.setVisibility(View.GONE);
            alterImagePhone.setVisibility(View.GONE);
            isPhone = false;
        }

        if (noteStr != null && !noteStr.equals("")) {
            alterImageCode.setVisibility(View.VISIBLE);
            isNote = true;
        } else {
            alterImageCode.setVisibility(View.GONE);
            isNote = false;
        }
        if (isPhone && isNote) {
            phoneViewCode.setBackgroundResource(R.drawable.bg_kiting_z);
        } else {
            phoneViewCode.setBackgroundResource(R.drawable.bg_con_z);
        }
    }

    // 60-second countdown before the SMS code can be requested again
    private void startRockon() {
        // flag must be true before the thread starts, because the loop exits at once if it reads
        // false.
        flag = true;
        phoneViewPhone.setClickable(false);
        phoneViewPhone.setBackgroundResource(R.drawable.bg_note_nomal);

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Trace: ticks go out with 60, 59, ..., 0, one per second. After the 0 tick,
                // second becomes -1, flag turns false and the loop ends, so 61 messages are sent,
                // the last about 60 seconds in.
                int second = 60;
                while (flag) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = second;
                    handler.sendMessage(msg);
                    try {
                        // An interrupt only cuts one sleep short; stopping the loop still depends
                        // on flag.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    second--;
                    if (second < 0) {
                        flag = false;
                    }
                }
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown thread, which reads flag after each tick.
        flag = false;
        // Pending tick messages are removed, so none reaches handleMessage to update views after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);

        if (null != dialog) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
