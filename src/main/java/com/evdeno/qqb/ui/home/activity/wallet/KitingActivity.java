/*
 * The form reads the stored user once in initView to fill the card line and to set most, the cap
 * for every request. A tap on the submit view parses the typed text and rejects it unless it is
 * above zero and no more than most. Only then does it call kiting, which hands the trimmed text to
 * LoginManager.setKiting. Of the reply, only a code of "1" has an effect: a toast, then the form
 * closes.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal form: shows the bound card and the balance, and sends the typed amount to the card.
 */
public class KitingActivity extends BaseActivity {
    @BindView(R.id.kiting_relative_left)
    RelativeLayout kitingRelativeLeft;
    @BindView(R.id.kiting_view_bank)
    TextView kitingViewBank;
    @BindView(R.id.kiting_view_most)
    TextView kitingViewMost;
    @BindView(R.id.kiting_edit_number)
    EditText kitingEditNumber;
    @BindView(R.id.kiting_view_quest)
    TextView kitingViewQuest;

    /**
     * The withdrawable balance from the stored user.
     */
    private double most;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kiting_z;
    }

    @Override
    public void initView() {
        activityName = "提现";
        UserBean user = ShUtils.getUser(this);
        // A null card number becomes "", so the tail is also "" and substring is never reached.
        String num = user.getBanknum() == null ? "" : user.getBanknum();
        // Only the last four digits of the card are shown.
        String tail = num.length() > 4 ? num.substring(num.length() - 4) : num;
        kitingViewBank.setText(user.isBankAuth()
                ? "到账银行卡：" + user.getBankname() + "(尾号" + tail + ")" : "未绑定银行卡");
        String account = user.getAccount();
        // A null or empty account gives 0, so every positive amount fails the check in
        // onViewClicked. An account of "12.5" gives 12.5, shown as 12.50 below.
        most = account == null || account.equals("") ? 0 : Double.parseDouble(account);
        kitingViewMost.setText("可提现金额：" + String.format("%.2f", most) + "元");
    }

    @OnClick({R.id.kiting_relative_left, R.id.kiting_view_quest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kiting_relative_left:
                finish();
                break;
            case R.id.kiting_view_quest:
                String amount = kitingEditNumber.getText().toString().trim();
                double value;
                try {
                    // Empty or non-numeric text falls back to 0, so it gets the enter-amount toast
                    // instead of throwing.
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // With most at 10, "10" passes because an equal amount is allowed, and "10.01"
                // gets the over-limit toast.
                if (value <= 0) {
                    ToastUtils.showShortToast(this, "请输入提现金额");
                } else if (value > most) {
                    ToastUtils.showShortToast(this, "提现金额不能大于可提现金额");
                } else {
                    // The trimmed text goes to setKiting as typed, not the parsed double, so
                    // "5.50" is passed on as "5.50".
                    kiting(amount);
                }
                break;
        }
    }

    private void kiting(String amount) {
        new LoginManager(this).setKiting(amount, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any other code leaves the form open with no message. A reply without a code
                    // key throws and is only logged below.
                    if (response.getString("code").equals("1")) {
                        ToastUtils.showShortToast(KitingActivity.this, "提现申请已提交");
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

            }
        });
    }
}
