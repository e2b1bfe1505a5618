/*
 * Collects a bank choice and a card number, groups the number as the user types, and sends both to
 * the server to bind a card. The bank row opens BankActivity for a result whose extras set type
 * and the shown bank name. numWatcher regroups the digits, strips spaces into bankStr and sets
 * isCard through Utils.checkBankCard. setImage restyles the submit view from type and isCard, and
 * onViewClicked checks the same two values before addBankCard runs. On a success code the response
 * refreshes the stored user and token, then road and the auth status read at startup decide where
 * to go next.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 添加银行卡
 */

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.addbank_relative_left)
    RelativeLayout addbankRelativeLeft;
    @BindView(R.id.addbank_edit_name)
    EditText addbankEditName;
    @BindView(R.id.addbank_edit_bank)
    TextView addbankEditBank;
    @BindView(R.id.addbank_relative_bank)
    RelativeLayout addbankRelativeBank;
    @BindView(R.id.addbank_edit_number)
    EditText addbankEditNumber;
    @BindView(R.id.addbank_view_quest)
    TextView addbankViewQuest;
    @BindView(R.id.addbank_edit_card)
    EditText addbankEditCard;
    @BindView(R.id.addbank_relative_card)
    RelativeLayout addbankRelativeCard;
    @BindView(R.id.addbank_view_line)
    TextView addbankViewLine;
    /**
     * Set to 1001 before starting BankActivity; onActivityResult matches on the literal 1001, so
     * the two must stay equal.
     */
    private int requestCode;
    /**
     * Bank value returned by BankActivity under the bank extra; null or empty means no bank was
     * chosen, which blocks submission.
     */
    private String type;
    private String bankName;
    private String peopleName, cardNum;
    /**
     * Read once from the stored user in initView; later changes, including the user saved by
     * addBankCard, do not update it.
     */
    private String authstatus;
    private String bankId;
    /**
     * Card number with spaces removed, as sent to the server; refreshed only when the field text
     * is longer than 16 characters.
     */
    private String bankStr;
    /**
     * True only after the last edit produced more than 16 characters and passed
     * Utils.checkBankCard.
     */
    private boolean isCard = false;
    /**
     * Launch mode from the intent's road extra: 0 closes after binding, 1 routes by auth status
     * before closing.
     */
    private String road;
    /**
     * Current progress dialog; replaced by each showDialog call and closed in the request's
     * onFinish.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbank_z;
    }

    @Override
    public void initView() {
        activityName = "添加银行卡";
        UserBean userBean = ShUtils.getUser(this);
        authstatus = userBean.getAuthstatus();
        Intent intent = getIntent();
        road = intent.getStringExtra("road");
        // Attaching here makes every edit of the number field go through grouping and validation.
        addbankEditNumber.addTextChangedListener(numWatcher);
    }

    @OnClick({R.id.addbank_relative_left, R.id.addbank_relative_bank, R.id.addbank_view_quest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addbank_relative_left:
                finish();
                break;
            case R.id.addbank_relative_bank:
                Intent intent = new Intent(AddBankActivity.this, BankActivity.class);
                requestCode = 1001;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.addbank_view_quest:
                // Same checks as setImage, so a tap on the submit view only sends once a bank is
                // chosen and the number is valid; the bank is checked first, so its message wins
                // when both are missing.
                if (type != null && !type.equals("")) {
                    if (isCard) {
                        addBankCard();
                    } else {
                        ToastUtils.showShortToast(this, "请填写正确的银行卡号");
                    }
                } else {
                    ToastUtils.showShortToast(this, "请选择银行");
                }
                break;
        }
    }

    /**
     * 绑定银行卡
     */
    private void addBankCard() {
        showDialog();
        // bankStr is current here, because isCard can only be true right after afterTextChanged
        // has refreshed it.
        new LoginManager(this).bindingBank(type, bankStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is handled; any other code leaves the screen as it is, and the
                    // progress dialog is left to onFinish.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        // A fresh UserBean receives only the keys present in data, so absent keys
                        // keep UserBean's default values in the object that is saved.
                        UserBean user = new UserBean();
                        if (jo.has("ryToken")) {
                            String token = jo.getString("ryToken");
                            // The token is stored apart from the user object.
                            ShUtils.setToken(AddBankActivity.this, token);
                        }
                        if (jo.has("picture")) {
                            String picture = jo.getString("picture");
                            user.setPicture(picture);
                        }
                        if (jo.has("weixinauth")) {
                            String weixin = jo.getString("weixinauth");
                            user.setWeixinauth(weixin);
                        }
                        if (jo.has("mobilephone")) {
                            String phone = jo.getString("mobilephone");
                            user.setMobilephone(phone);
                        }
                        if (jo.has("isauth")) {
                            String isauth = jo.getString("isauth");
                            user.setIsauth(isauth);
                        }
                        if (jo.has("authstatus")) {
                            String authstatus = jo.getString("authstatus");
                            user.setAuthstatus(authstatus);
                        }
                        if (jo.has("sex")) {
                            String sex = jo.getString("sex");
                            user.setSex(sex);
                        }
                        if (jo.has("account")) {
                            String account = jo.getString("account");
                            user.setAccount(account);
                        }
                        if (jo.has("bankAuth")) {
                            // bankAuth is read as a boolean, while the other keys are read as
                            // strings.
                            boolean bankAuth = jo.getBoolean("bankAuth");
                            user.setBankAuth(bankAuth);
                        }
                        if (jo.has("bankname")) {
                            String bankname = jo.getString("bankname");
                            user.setBankname(bankname);
                        }
                        if (jo.has("banklogo")) {
                            String banklogo = jo.getString("banklogo");
                            user.setBanklogo(banklogo);
                        }
                        if (jo.has("banknum")) {
                            String banknum = jo.getString("banknum");
                            user.setBanknum(banknum);
                        }
                        if (jo.has("serviceTel")) {
                            String serviceTel = jo.getString("serviceTel");
                            user.setServiceTel(serviceTel);
                        }
                        ShUtils.setUser(AddBankActivity.this, user);
                        // Compares the launch extra; a road other than 0 or 1 leaves the activity
                        // open after a successful bind.
                        if (road.equals("0")) {
                            finish();
                        } else if (road.equals("1")) {
                            // Uses the field read in initView, not the authstatus in this
                            // response; the local variable above exists only inside its if block.
                            if (authstatus.equals("authed")) {
                                Intent intentArticle = new Intent(AddBankActivity.this, WebActivity.class);
                                intentArticle.putExtra("saleUrl", "https://app.example/sns/wap/account/index");
                                startActivity(intentArticle);
                            } else if (authstatus.equals("authing")) {
                                ToastUtils.showShortToast(AddBankActivity.this, "实名认证正在审核，请稍后提现!");
                            } else if (authstatus.equals("notauth")) {
                                ToastUtils.showShortToast(AddBankActivity.this, "尚未实名认证，不能提现!");
                            }
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; no message is shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String status, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened by showDialog; onResponse and onError do not
                // close it themselves.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled returns are ignored, so backing out of BankActivity keeps the earlier bank
        // choice.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // type drives the submit checks, while bankName is only displayed.
                    type = data.getStringExtra("bank");
                    bankName = data.getStringExtra("name");
                    addbankEditBank.setText(bankName);
                    // Refreshes the submit view, because choosing a bank can complete the
                    // conditions for it.
                    setImage();
                    LogUtils.error("==========type=========" + type);
                    LogUtils.error("==========bankName=========" + bankName);
                    break;
            }
        }
    }

    private void setImage() {
        LogUtils.error("=========peopleName=========" + peopleName);
        LogUtils.error("=========cardNum=========" + cardNum);
        LogUtils.error("=========type=========" + type);
        LogUtils.error("=========isCard=========" + isCard);
        // Active background bg_kiting_z only when a bank is chosen and the number is valid; every
        // other case shows bg_con_z.
        if (type != null && !type.equals("")) {
            if (isCard) {
                addbankViewQuest.setBackgroundResource(R.drawable.bg_kiting_z);
            } else {
                addbankViewQuest.setBackgroundResource(R.drawable.bg_con_z);
            }
        } else {
            addbankViewQuest.setBackgroundResource(R.drawable.bg_con_z);
        }
    }


    /**
     * Keeps the number field grouped in blocks of four with single spaces, and recomputes validity
     * after each edit.
     */
    private TextWatcher numWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rebuilds the text: the character at index 4, 9, 14 or 19 is kept whatever it is, and
            // spaces elsewhere are dropped. Whenever the builder reaches length 5, 10, 15 or 20
            // with a non-space last character, a space is put before that character. Example:
            // typing the fifth digit of 12345 gives 1234 5.
            if (null != s && 0 != s.length()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (4 == i || 9 == i || 14 == i || 19 == i) {
                        sb.append(s.charAt(i));
                        if (sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) {
                            if (sb.charAt(sb.length() - 1) != ' ')
                                sb.insert(sb.length() - 1, ' ');
                        }
                    } else {
                        if (s.charAt(i) != ' ') {
                            sb.append(s.charAt(i));
                            if (sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) {
                                if (sb.charAt(sb.length() - 1) != ' ')
                                    sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Rewrites only when the rebuilt text differs; setText calls back into this
                // method, and text that is already grouped rebuilds to itself, so the second pass
                // stops here.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor target is one past the edit start, adjusted for a space there. Typing
                    // 5 after 1234 (start 4, before 0) puts a space at index 4, so the cursor goes
                    // to 6, the end of 1234 5.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            // For a deletion that lands on a space, the text is first set without
                            // its last character and the cursor steps back one, so it ends up
                            // before the space.
                            addbankEditNumber.setText(sb.subSequence(0, sb.length() - 1));
                            index--;
                        }
                    } else {
                        // Deleting a non-space character puts the cursor back at the edit start.
                        if (before == 1) {
                            index--;
                        }
                    }
                    addbankEditNumber.setText(sb.toString());
                    addbankEditNumber.setSelection(index);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // bankId keeps the spaces; only bankStr has them removed.
            bankId = addbankEditNumber.getText().toString().trim();
            // The length counts spaces: a 16-digit number grouped as 1234 5678 9012 3456 is 19
            // characters and gets checked, while 13 digits grouped into 16 characters set isCard
            // false without a check.
            if (s.length() > 16) {
                bankStr = bankId.replace(" ", "");
                isCard = Utils.checkBankCard(bankStr);
            } else {
                isCard = false;
            }
            // Runs after every edit so the submit view follows the current validity.
            setImage();
        }
    };

    private Dialog showDialog() {
        // Cancels any dialog still open, so only one progress dialog is tracked at a time.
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
        // Fills the @BindView fields and click handlers from the activity's content view, which
        // must already be set when this runs.
        ButterKnife.bind(this);
    }
}
