/*
 * Shows the user's wallet. On every resume it fetches the profile through
 * LoginManager.getPersoninfo, copies each field present in the reply into a new UserBean, stores
 * it with ShUtils.setUser, and then upView reads it back with ShUtils.getUser to fill the balance,
 * income, bank card and frozen-amount views. upView also caches the card-binding flag and the
 * verification status in fields, and the withdraw click in onViewClicked branches on those cached
 * values. View binding in onCreate comes before onResume starts the first fetch, so upView always
 * writes into bound views.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.card.RealNameActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomMarqueeTextView;
import com.evdeno.qqb.widget.WalletDtateDialog;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    @desc   我的钱包
 */

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.act_relative_left)
    RelativeLayout actRelativeLeft;
    @BindView(R.id.act_relative_right)
    RelativeLayout actRelativeRight;
    @BindView(R.id.wallet_view_money)
    TextView walletViewMoney;
    @BindView(R.id.wallet_view_yue)
    TextView walletViewYue;
    @BindView(R.id.wallet_view_add)
    TextView walletViewAdd;
    @BindView(R.id.wallet_relative_list)
    RelativeLayout walletRelativeList;
    @BindView(R.id.wallet_image_state)
    ImageView walletImageState;
    @BindView(R.id.wallet_image_bank)
    ImageView walletImageBank;
    @BindView(R.id.wallet_view_number)
    TextView walletViewNumber;
    @BindView(R.id.wallet_view_phone)
    TextView walletViewPhone;
    @BindView(R.id.wallet_view_modify)
    TextView walletViewModify;
    @BindView(R.id.wallet_view_kiting)
    TextView walletViewKiting;
    @BindView(R.id.wallet_relative_bind)
    RelativeLayout walletRelativeBind;
    @BindView(R.id.wallet_relative_bank)
    RelativeLayout walletRelativeBank;
    @BindView(R.id.wallet_view_state)
    CustomMarqueeTextView walletViewState;
    @BindView(R.id.wallet_view_explain)
    TextView walletViewExplain;

    /**
     * Cached by upView from the stored user; stays false until the first successful fetch, which
     * sends an authed or authing withdraw click into the add-card branches.
     */
    private boolean bankAuth;
    /**
     * Null until upView runs, so a withdraw click before the first successful fetch matches no
     * branch and does nothing.
     */
    private String authstatus;//认证状态;notauth/authing/authed
    /**
     * Kept so onDestroy can dismiss a dialog still showing; each showClient call replaces it with
     * a new dialog.
     */
    private WalletDtateDialog walletStateDialog;
    /**
     * Last formatted unfreeze time, set only when the stored frozentime is positive.
     */
    private String day;
    /**
     * Raw balance string as last read from the stored user by upView.
     */
    private String money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_z;
    }

    @Override
    public void initView() {
        activityName = "我的钱包";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen comes back, so a card added in AddBankActivity or a
        // changed balance shows without restarting this activity.
        initDate();
    }

    /**
     * Fills every wallet view from the UserBean saved by initDate, and refreshes bankAuth and
     * authstatus for the withdraw click.
     */
    private void upView() {
        UserBean userBean = ShUtils.getUser(this);
        bankAuth = userBean.isBankAuth();
        authstatus = userBean.getAuthstatus();
        // A bound card shows the card panel with its logo and masked number; otherwise only the
        // bind prompt is visible, never both.
        if (bankAuth) {
            walletRelativeBank.setVisibility(View.VISIBLE);
            walletRelativeBind.setVisibility(View.GONE);
            String image = userBean.getBanklogo();
            Glide.with(this)
                    .load(image)
                    .placeholder(R.mipmap.empty_image)
                    .dontAnimate()
                    .into(walletImageBank);
            String bankNum = userBean.getBanknum();
            if (bankNum != null && !bankNum.equals("")) {
                // The lookbehind matches the empty string, so each digit with at least four more
                // digits after it becomes '*' and only the last four stay, e.g. 1234567812345678
                // becomes ************5678.
                String hideNum = bankNum.replaceAll("(?<=\\d{0})\\d(?=\\d{4})", "*");
                String regex = "(.{4})";
                // Appends a space after every full group of four characters, so ************5678
                // becomes "**** **** **** 5678 " with a trailing space; a final group shorter than
                // four gets no space.
                hideNum = hideNum.replaceAll(regex, "$1 ");
                walletViewNumber.setText(hideNum);
            }
        } else {
            walletRelativeBank.setVisibility(View.GONE);
            walletRelativeBind.setVisibility(View.VISIBLE);
        }
        money = userBean.getAccount();
        // Null, empty and exactly "0" show the fixed 50-yuan message and 0.00. Any other text must
        // parse as a number, or Double.parseDouble and BigDecimal throw NumberFormatException,
        // which initDate's JSONException handler does not catch.
        if (money != null && !money.equals("") && !money.equals("0")) {
            double accDouble = Double.parseDouble(money);
            // 50 is the withdrawal threshold; below it, the message shows the result of
            // Utils.sub(50, balance) as the amount still missing.
            if (accDouble < 50) {
                double packet = Utils.sub(50, accDouble);
                walletViewExplain.setText("满50元可提现,还差" + String.valueOf(packet) + "元,加油!");
            } else {
                walletViewExplain.setText("满50元可提现,快去提现吧!");
            }
            //四舍五入
            BigDecimal bg = new BigDecimal(money);
            // Rounds half-up to two places and then goes through double, so 12.345 shows as 12.35,
            // but 12.5 shows as 12.5 and 7 shows as 7.0 rather than with two decimals.
            double monDou = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            walletViewMoney.setText(String.valueOf(monDou));
        } else {
            walletViewExplain.setText("满50元可提现,还差50元,加油!");
            walletViewMoney.setText("0.00");
        }
        String month = userBean.getMonthincome();
        // Monthly income follows the balance's rules: null, empty or "0" show 0.00, and other
        // values are rounded half-up to two places with the same double formatting.
        if (month != null && !month.equals("") && !month.equals("0")) {
            //四舍五入
            BigDecimal bgM = new BigDecimal(month);
            double thDou = bgM.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            walletViewYue.setText(String.valueOf(thDou));
        } else {
            walletViewYue.setText("0.00");
        }
        String total = userBean.getTotalincome();
        // Total income uses the same empty, zero and rounding rules as monthly income.
        if (total != null && !total.equals("") && !total.equals("0")) {
            //四舍五入
            BigDecimal bgTo = new BigDecimal(total);
            double toDou = bgTo.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            walletViewAdd.setText(String.valueOf(toDou));
        } else {
            walletViewAdd.setText("0.00");
        }
        String serviceTel = userBean.getServiceTel();
        // serviceTel is joined as is, so a missing value appears as the text null after the label.
        walletViewPhone.setText("银行客服电话：" + serviceTel);

        String frozen = userBean.getFrozenmoney();
        long time = userBean.getFrozentime();
        LogUtils.error("========time=========" + time);
        // The frozen notice appears only when the unfreeze time is positive and the frozen amount
        // is non-empty; in every other case the marquee is hidden.
        if (time > 0) {
            // Formats the time with the pattern "dd天HH小时" (days and hours) through
            // Utils.timeToDate and keeps it in day.
            day = Utils.timeToDate(time, "dd天HH小时");
            if (frozen != null && !frozen.equals("")) {
                walletViewState.setVisibility(View.VISIBLE);
                showViewState(frozen, day);
            } else {
                walletViewState.setVisibility(View.GONE);
            }
        } else {
            walletViewState.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text and color and starts scrolling 300 ms later on the view's queue, then disables
     * the view. If upView runs again before that, another delayed run is queued and both run.
     */
    private void showViewState(final String frozen, final String day) {
        walletViewState.postDelayed(new Runnable() {
            @Override
            public void run() {
                walletViewState.setText("冻结金额：" + frozen + "元，将于" + day + "后解冻");
                walletViewState.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                walletViewState.init(getWindowManager());
                walletViewState.startScroll();
                walletViewState.setEnabled(false);
            }
        }, 300);
    }

    /**
     * One click handler for the ids listed in the annotation, dispatched by view id.
     */
    @OnClick({R.id.act_relative_left, R.id.act_relative_right,
            R.id.wallet_relative_list, R.id.wallet_relative_bind,
            R.id.wallet_view_modify, R.id.wallet_view_kiting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_relative_left:
                finish();
                break;
            case R.id.act_relative_right:
                showClient();
                break;
            case R.id.wallet_relative_list:
                startActivity(new Intent(this, WalletListActivity.class));
                break;
            case R.id.wallet_relative_bind:
                //添加银行卡
                Intent intent = new Intent(this, AddBankActivity.class);
                // road "0" marks entry from the bind panel; the withdraw paths pass "1".
                intent.putExtra("road", "0");
                startActivity(intent);
                break;
            case R.id.wallet_view_kiting:
                //提现
                if ("authed".equals(authstatus)) {
                    if (bankAuth) {
                        Intent intentArticle = new Intent(this, WebActivity.class);
                        intentArticle.putExtra("saleUrl", "https://wallet.example/sns/wap/account/index");
                        startActivity(intentArticle);
                    } else {
                        Intent intentAdd = new Intent(this, AddBankActivity.class);
                        intentAdd.putExtra("road", "1");
                        startActivity(intentAdd);
                    }
                } else if ("notauth".equals(authstatus)) {
                    Intent stateIntent = new Intent(this, RealNameActivity.class);
                    stateIntent.putExtra("state", "1");
                    startActivity(stateIntent);
                } else if ("authing".equals(authstatus)) {
                    if (bankAuth) {
                        ToastUtils.showShortToast(this, "实名认证正在审核，请稍后提现!");
                    } else {
                        Intent intentAdd = new Intent(this, AddBankActivity.class);
                        intentAdd.putExtra("road", "1");
                        startActivity(intentAdd);
                    }
                }
                break;
        }
    }

    /*
        更新我的资料详情
    */
    private void initDate() {
        // Only a reply whose code is "1" updates anything. The bean starts empty rather than from
        // the stored user, so any key missing from data leaves that property at the bean's default
        // instead of its previous value.
        new LoginManager(this).getPersoninfo(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        UserBean user = new UserBean();
                        JSONObject jo = response.getJSONObject("data");
                        // ryToken is stored on its own through ShUtils.setToken and is not put on
                        // the bean.
                        if (jo.has("ryToken")) {
                            String token = jo.getString("ryToken");
                            ShUtils.setToken(MyWalletActivity.this, token);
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
                            user.setAuthstatus(authstatus);  //认证状态;notauth/authing/authed
                        }
                        if (jo.has("sex")) {
                            String sex = jo.getString("sex");
                            user.setSex(sex);
                        }
                        if (jo.has("company")) {
                            String company = jo.getString("company");
                            user.setCompany(company);
                        }
                        if (jo.has("position")) {
                            String position = jo.getString("position");
                            user.setPosition(position);
                        }
                        if (jo.has("name")) {
                            String name = jo.getString("name");
                            user.setName(name);
                        }
                        if (jo.has("account")) {
                            String account = jo.getString("account");
                            user.setAccount(account);
                        }
                        if (jo.has("qrimage")) {
                            String qrimage = jo.getString("qrimage");
                            user.setQrimage(qrimage);
                        }
                        // getBoolean here and getLong below throw JSONException if the value
                        // cannot be read as that type; the catch then skips both saving and upView
                        // for the whole reply.
                        if (jo.has("bankAuth")) {
                            boolean bankAuth = jo.getBoolean("bankAuth");  //是否绑定银行卡，布尔值 true：绑定 false：未绑定
                            user.setBankAuth(bankAuth);
                        }
                        if (jo.has("monthincome")) {
                            String month = jo.getString("monthincome");
                            user.setMonthincome(month);
                        }
                        if (jo.has("totalincome")) {
                            String total = jo.getString("totalincome");
                            user.setTotalincome(total);
                        }
                        if (jo.has("frozenmoney")) {
                            String frozen = jo.getString("frozenmoney");
                            user.setFrozenmoney(frozen);
                        }
                        if (jo.has("frozentime")) {
                            long frozentime = jo.getLong("frozentime");
                            user.setFrozentime(frozentime);
                        }
                        if (jo.has("bankname")) {
                            String bankName = jo.getString("bankname");
                            user.setBankname(bankName);
                        }
                        if (jo.has("banklogo")) {
                            String bankLogo = jo.getString("banklogo");
                            user.setBanklogo(bankLogo);
                        }
                        if (jo.has("banknum")) {
                            String bankNum = jo.getString("banknum");
                            user.setBanknum(bankNum);
                        }
                        if (jo.has("serviceTel")) {
                            String serviceTel = jo.getString("serviceTel");
                            user.setServiceTel(serviceTel);
                        }
                        // The save must come before upView, because upView reads the user back
                        // from ShUtils rather than from this local bean.
                        ShUtils.setUser(MyWalletActivity.this, user);
                        upView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and non-"1" codes leave the views as they were after the last successful
            // refresh.
            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*
        获取实名信息，跳转添加银行卡
     */
    private void authInfo() {
        // Fetches the name and ID number, then opens AddBankActivity with them as extras; unlike
        // the other add-card paths, it passes no road extra. A missing key throws JSONException,
        // which is printed, and nothing opens.
        new LoginManager(this).acthInfo(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        String name = object.getString("name");
                        String idcard = object.getString("idcard");
                        Intent intent = new Intent(MyWalletActivity.this, AddBankActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("idcard", idcard);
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
            }
        });
    }

    private void showClient() {
        // Both dialog callbacks only dismiss the dialog.
        walletStateDialog = new WalletDtateDialog.Builder(this)
                .setOnClick(new WalletDtateDialog.Builder.ClickListenerInterface() {

                    @Override
                    public void close() {
                        walletStateDialog.dismiss();
                    }

                    @Override
                    public void set() {
                        walletStateDialog.dismiss();
                    }
                })
                .create();
        Window dialogWindow = walletStateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width and height is 1.316 times that width, each truncated to
        // int; a screen width of 1080 gives 864 by 1137.
        int widthA = Utils.getScreenWidth(this);
        int width = (int) (widthA * 0.8);
        int height = (int) (width * 1.316);
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        walletStateDialog.show();
        // Set after show; from then on, touching outside the dialog does not close it.
        walletStateDialog.setCanceledOnTouchOutside(false);//点击外部不让dialog消失
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this runs. onResume, which starts the first fetch,
        // comes after onCreate in the lifecycle, so upView finds them bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // walletStateDialog is null if showClient never ran; otherwise a dialog still showing is
        // dismissed together with the activity.
        if (walletStateDialog!=null){
            walletStateDialog.dismiss();
        }
    }
}
