/*
 * Runs a phone-number login screen that checks an SMS code, with a second login path through
 * WeChat via UMShareAPI. initView starts fetching a session id into sid, and the code request,
 * code check, login and captcha image all send it. One text watcher on both fields keeps phoneStr,
 * noteStr, isPhone and isNote current, and those values gate the buttons. A code request can come
 * back -1, which opens an image-captcha dialog and retries with the typed text; a successful send
 * starts a 60-second countdown thread that posts ticks to handler. A verified code leads to
 * loginIn, and both loginIn and judgeWeixin turn the returned memberInfo into a UserBean, store it
 * with sid and token through ShUtils, and open MainActivity.
 */
package com.evdeno.qqb.ui.home.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.card.PhoneActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：登陆界面
 **/

public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.login_edit_note)
    EditText loginEditNote;
    /**
     * Session id set only by the getSid reply, and null until a reply with code "1" arrives. It is
     * sent with every code, verify and login request and is placed in the captcha image URL.
     */
    private String sid;
    /**
     * True when the trimmed phone text is non-empty, and set only in setImage. It does not check
     * the number's format; only the code button checks that, through Utils.isMobileNO.
     */
    private boolean isPhone;
    /**
     * True when the trimmed code text is non-empty, and set only in setImage.
     */
    private boolean isNote;
    /**
     * Trimmed text of the phone field, read again after every edit to either field; it stays null
     * until the first edit.
     */
    private String phoneStr;
    private String noteStr;
    /**
     * Acts both as the "get code" button and as the countdown label that handler rewrites each
     * second.
     */
    @BindView(R.id.login_text_num)
    TextView loginTextNum;
    /**
     * Keeps the countdown thread looping. The thread clears it once the count passes zero, and
     * onDestroy clears it when the screen goes.
     */
    private boolean flag = false;
    @BindView(R.id.login_image_phone_close)
    ImageView loginImagePhoneClose;
    @BindView(R.id.login_image_note_close)
    ImageView loginImageNoteClose;
    @BindView(R.id.login_line_phone)
    TextView loginLinePhone;
    @BindView(R.id.login_line_key)
    TextView loginLineKey;
    @BindView(R.id.login_image_login)
    ImageView loginImageLogin;
    @BindView(R.id.login_view_deal)
    TextView loginViewDeal;
    /**
     * Bound to login_text_phone; a click on it starts the WeChat authorisation in onClick.
     */
    @BindView(R.id.login_text_phone)
    ImageView loginTextPhone;
    /**
     * Assigned in initView; the WeChat click and onActivityResult both use it.
     */
    private UMShareAPI umShareAPI = null;
    /**
     * tokenStr, nameStr and imageStr are filled from the WeChat profile map and passed to
     * PhoneActivity when the server answers code "2".
     */
    private String tokenStr;
    private String nameStr;
    private String imageStr;
    /**
     * The progress dialog currently shown; showDialog replaces it and the onFinish callbacks
     * dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Image-captcha dialog from the latest showAlertDia call, or null if none has been shown.
     */
    private Dialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any @BindView field is read.
        ButterKnife.bind(this);
        setStatudBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown thread, which reads flag after each tick.
        flag = false;
        // Drops any queued countdown ticks so that none reach loginTextNum after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_z;
    }

    /**
     * Clears the first-launch marker through ShUtils, attaches the one shared watcher to both
     * fields, and starts the sid request so that later calls have a session id.
     */
    @Override
    public void initView() {
        activityName = "登陆页面";
        ShUtils.setisFirst(this, false);
        /**
         * weixin
         */
        umShareAPI = UMShareAPI.get(this);
        loginEditPhone.addTextChangedListener(textWatcher);
        loginEditNote.addTextChangedListener(textWatcher);
        getSid();
    }

    @OnClick({R.id.login_image_phone_close, R.id.login_image_note_close,  R.id.login_text_num, R.id.login_image_login, R.id.login_view_deal, R.id.login_text_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_image_phone_close:
                loginEditPhone.setText("");
                break;
            case R.id.login_image_note_close:
                LogUtils.error("============login_image_note_close=============");
                loginEditNote.setText("");
                break;
            case R.id.login_text_num:
                // A code is requested only for a non-empty phone that passes Utils.isMobileNO. The
                // empty argument means no image captcha has been entered yet; a -1 reply leads to
                // a second call with the captcha text.
                if (isPhone && Utils.isMobileNO(phoneStr)) {
                    getCode("");
                } else {
                    ToastUtils.showShortToast(this, "请填写正确的手机号码");
                }
                break;
            case R.id.login_image_login:
                // Login checks that the phone field is filled, then the code field, and only then
                // asks the server to verify the code. The phone format is not checked again here.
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
            case R.id.login_view_deal:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("saleUrl", "http://terms.service-two.example/loginagreement");
                startActivity(intent);
                break;
            case R.id.login_text_phone:
                LogUtils.error("===========微信登陆===========");
                // Starts WeChat OAuth. The outcome comes back through onActivityResult into
                // umAuthListener.
                umShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }


    /**
     * Shared by both fields, so an edit in either one reads both again. This keeps the two strings
     * and flags from lagging behind the other field.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneStr = loginEditPhone.getText().toString().trim();
            noteStr = loginEditNote.getText().toString().trim();
            setImage();
        }
    };

    /**
     * 请求验证码
     */
    private void getCode(String numStr) {
        new LoginManager(this).getNote(sid, numStr, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    switch (code) {
                        case 1://发送验证码
                            // Null when no captcha dialog has been shown, so a plain first send
                            // skips the dismiss.
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ToastUtils.showShortToast(LoginActivity.this, "验证码发送成功，请注意查收");
                            startRockon();
                            break;
                        case -1://显示图片验证码
                            // showAlertDia must run first, because it assigns the imageView that
                            // getImage loads into.
                            showAlertDia();
                            getImage();
                            break;
                        default:
                            ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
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
     * 校验验证码
     */
    private void verifyNote() {
        new LoginManager(this).verifyNote(sid, noteStr, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        loginIn();
                    } else {
                        ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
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
     * 登陆
     */
    private void loginIn() {
        showDialog();
        new LoginManager(LoginActivity.this).login(sid, phoneStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {

                        JSONObject jo = response.getJSONObject("data");
                        // The returned sid is stored through ShUtils. The local variable shadows
                        // the field, so this activity's sid is left unchanged.
                        if (jo.has("sid")){
                            String sid = jo.getString("sid");
                            ShUtils.setSid(LoginActivity.this, sid);
                        }

                        // memberInfo has to be present: getJSONObject throws if it is missing, and
                        // the catch then skips storing the user and opening MainActivity.
                        JSONObject momJson = jo.getJSONObject("memberInfo");
                        if (momJson.has("ryToken")){
                            String token = momJson.getString("ryToken");
                            ShUtils.setToken(LoginActivity.this, token);
                        }
                        // Each profile key is copied only if present, so a missing key leaves that
                        // UserBean field at its default.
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
                        if (momJson.has("company")) {
                            String company = momJson.getString("company");
                            user.setCompany(company);
                        }
                        if (momJson.has("position")) {
                            String position = momJson.getString("position");
                            user.setPosition(position);
                        }
                        if (momJson.has("name")) {
                            String name = momJson.getString("name");
                            user.setName(name);
                        }
                        if (momJson.has("account")) {
                            String account = momJson.getString("account");
                            user.setAccount(account);
                        }
                        if (momJson.has("qrimage")) {
                            String qrimage = momJson.getString("qrimage");
                            user.setQrimage(qrimage);
                        }
                        // Bank fields are read only when bankAuth is true. frozentime is read as a
                        // long and the others as strings.
                        if (momJson.has("bankAuth")) {
                            boolean bankAuth = momJson.getBoolean("bankAuth");
                            user.setBankAuth(bankAuth);
                            if (bankAuth){
                                if (momJson.has("frozenmoney")) {
                                    user.setFrozenmoney(momJson.getString("frozenmoney"));
                                }
                                if (momJson.has("frozentime")) {
                                    user.setFrozentime(momJson.getLong("frozentime"));
                                }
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
                        // The user is stored before MainActivity starts; this activity itself is
                        // not finished here.
                        ShUtils.setUser(LoginActivity.this,user);
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));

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
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取sid
     */
    private void getSid() {
        // On code "1" it stores data.sid in the field; any other reply leaves sid as it was. The
        // log line shows only whether sid is non-null.
        new LoginManager(this).getSid(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        sid = object.getString("sid");
                        LogUtils.error("===========sid received==========" + (sid != null));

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
     * 加载图片验证码，code 为随机数防止缓存
     */
    private ImageView imageView;

    /**
     * Math.random() is in [0,1), so the code runs from 1 to 100000; for example, 0.5 gives (int)(1
     * + 50000.0) = 50001. Glide needs the imageView that showAlertDia assigns.
     */
    private void getImage() {
        String url = getString(R.string.server_url) + "verify/img?sid=" + sid + "&code=" + (int) (1 + Math.random() * (100000));
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * Posts the WeChat unionid. Code "1" means a linked account and is unpacked the same way
     * loginIn unpacks it. Code "2" opens PhoneActivity with the WeChat id, name and avatar. Any
     * other code only closes the progress dialog.
     */
    private void judgeWeixin(final String token) {
        showDialog();
        new LoginManager(LoginActivity.this).bindingWeixin(token, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {

                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("sid")){
                            String sid = jo.getString("sid");
                            ShUtils.setSid(LoginActivity.this, sid);
                        }

                        JSONObject momJson = jo.getJSONObject("memberInfo");
                        if (momJson.has("ryToken")){
                            String token = momJson.getString("ryToken");
                            ShUtils.setToken(LoginActivity.this, token);
                        }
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
                        if (momJson.has("company")) {
                            String company = momJson.getString("company");
                            user.setCompany(company);
                        }
                        if (momJson.has("position")) {
                            String position = momJson.getString("position");
                            user.setPosition(position);
                        }
                        if (momJson.has("name")) {
                            String name = momJson.getString("name");
                            user.setName(name);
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
                            if (bankAuth){
                                if (momJson.has("frozenmoney")) {
                                    user.setFrozenmoney(momJson.getString("frozenmoney"));
                                }
                                if (momJson.has("frozentime")) {
                                    user.setFrozentime(momJson.getLong("frozentime"));
                                }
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
                        ShUtils.setUser(LoginActivity.this,user);
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));

                    } else if (code.equals("2")) {
                        // Sends the fields rather than the token parameter; when the call comes
                        // from umAuthListener both hold the same unionid.
                        Intent intent = new Intent(LoginActivity.this, PhoneActivity.class);
                        intent.putExtra("tokenStr", tokenStr);
                        intent.putExtra("nameStr", nameStr);
                        intent.putExtra("imageStr", imageStr);
                        startActivity(intent);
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
     * 验证码弹框
     */
    private void showAlertDia() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view.findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView titleView =(TextView) view.findViewById(R.id.alert_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });
        TextView negativeButton = (TextView) view.findViewById(R.id.alert_negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView positiveButton = (TextView) view.findViewById(R.id.alert_positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                String numStr = editText.getText().toString();
                if (numStr.length() == 0) {
                    ToastUtils.showShortToast(LoginActivity.this, "图片验证码无效!");
                } else {
                    getCode(numStr);
                }
            }
        });

        alertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        // Touches outside the dialog no longer dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 判断文字框是否有内容 控制控件显示与隐藏
     */
    private void setImage() {
        if (null != phoneStr && !phoneStr.equals("")) {
            loginImagePhoneClose.setVisibility(View.VISIBLE);
            loginLinePhone.setBackgroundColor(getResources().getColor(R.color.sweet_bg_color));
            isPhone = true;
        } else {
            loginImagePhoneClose.setVisibility(View.GONE);
            loginLinePhone.setBackgroundColor(getResources().getColor(R.color.login_hint_color));
            isPhone = false;
        }
        if (null != noteStr && !noteStr.equals("")) {
            loginImageNoteClose.setVisibility(View.VISIBLE);
            loginLineKey.setBackgroundColor(getResources().getColor(R.color.sweet_bg_color));
            isNote = true;
        } else {
            loginImageNoteClose.setVisibility(View.GONE);
            loginLineKey.setBackgroundColor(getResources().getColor(R.color.login_hint_color));
            isNote = false;
        }
        if (isPhone && isNote) {
            loginImageLogin.setImageResource(R.mipmap.bt_click);
        } else {
            loginImageLogin.setImageResource(R.mipmap.bg_normal);
        }
    }


    /**
     * 显示对话框
     */
    private Dialog showDialog() {
        // Cancels the previous progress dialog so that only one is tracked in dialog. Callers
        // ignore the returned value.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(LoginActivity.this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    /**
     * Disables the code button and starts a background thread that posts one message a second,
     * with arg1 1 and arg2 the remaining seconds. The values run 60, 59, ..., 1, 0, which is 61
     * messages; the 0 message restores the label and enables the button again. Clearing flag from
     * onDestroy stops the loop after its current sleep.
     */
    private void startRockon() {
        flag = true;
        loginTextNum.setClickable(false);
        loginTextNum.setBackgroundResource(R.drawable.bg_note_nomal);
        new Thread() {
            @Override
            public void run() {
                super.run();
                int second = 60;
                while (flag) {
                    // Each tick needs a new Message, because a message that has been sent belongs
                    // to the queue.
                    Message message = new Message();
                    message.arg1 = 1;
                    message.arg2 = second;
                    handler.sendMessage(message);
                    try {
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

    // 验证码倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                    if (msg.arg2 > 0) {
                        loginTextNum.setText(msg.arg2 + "s");
                    } else {
                        loginTextNum.setText("获取验证码");
                        loginTextNum.setBackgroundResource(R.drawable.bg_note_z);
                        loginTextNum.setClickable(true);
                    }
                    break;
            }
        }

    };


    /**
     * weixin
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, which returns the WeChat authorisation
        // started in onClick this way.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The authorisation map itself is not used. A second call fetches the WeChat profile,
            // and its unionid, screen_name and profile_image_url fill the three fields before
            // judgeWeixin sends the unionid.
            umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    LogUtils.error("=====getPlatformInfo=====map=========" + (map == null ? null : map.keySet()));
                    LogUtils.error("=====getPlatformInfo=====i=========" + i);
                    tokenStr = map.get("unionid");
                    nameStr = map.get("screen_name");
                    imageStr = map.get("profile_image_url");
                    judgeWeixin(tokenStr);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels only show a toast; nothing retries.
            Toast.makeText(getApplicationContext(), "授权错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
}
