/*
 * Shows the signed-in user's profile screen (phone, avatar, verification badge and WeChat-binding
 * row) and opens other screens from its rows. The screen is always drawn by upView from the user
 * stored through ShUtils, never straight from a response. Pull-to-refresh runs initDate, which
 * fetches person info through LoginManager, copies the keys present into a new UserBean, saves it
 * and calls upView. Tapping the WeChat row runs UMShareAPI authorization and then a platform-info
 * lookup, whose unionid, name and avatar weixinLogin posts before saving the returned user the
 * same way. Scrolling fades in the top title text over the first imageHeight pixels.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.AboutMeActivity;
import com.evdeno.qqb.ui.home.activity.about.BackSetActivity;
import com.evdeno.qqb.ui.home.activity.about.MyInviteActivity;
import com.evdeno.qqb.ui.home.activity.about.MyOrderActivity;
import com.evdeno.qqb.ui.home.activity.card.CardMessActivity;
import com.evdeno.qqb.ui.home.activity.wallet.MyWalletActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.widget.ObservableScrollView;
import com.evdeno.qqb.widget.ProgressDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FourFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.frag_image_tou)
    ImageView fragImageTou;
    @BindView(R.id.frag_image_right)
    ImageView fragImageRight;
    @BindView(R.id.frag_relative_mess)
    ImageView fragRelativeMess;
    @BindView(R.id.frag_relative_weixin)
    RelativeLayout fragRelativeWeixin;
    @BindView(R.id.frag_relative_problem)
    RelativeLayout fragRelativeProblem;
    @BindView(R.id.frag_relative_me)
    RelativeLayout fragRelativeMe;
    @BindView(R.id.frag_scroll)
    ObservableScrollView fragScroll;
    @BindView(R.id.frag_view_top)
    TextView fragViewTop;
    @BindView(R.id.frag_mater_refresh)
    MaterialRefreshLayout fragMaterRefresh;
    @BindView(R.id.frag_view_phone)
    TextView fragViewPhone;
    @BindView(R.id.frag_image_lighten)
    ImageView fragImageLighten;
    @BindView(R.id.frag_view_hot)
    ImageView fragViewHot;
    @BindView(R.id.frag_view_order)
    RelativeLayout fragViewOrder;
    @BindView(R.id.frag_view_money)
    RelativeLayout fragViewMoney;
    @BindView(R.id.frag_relative_invite)
    RelativeLayout fragRelativeInvite;
    @BindView(R.id.frag_relative_friend)
    RelativeLayout fragRelativeFriend;
    @BindView(R.id.frag_relative_four)
    RelativeLayout fragRelativeFour;
    @BindView(R.id.frag_view_binding)
    TextView fragViewBinding;
    @BindView(R.id.frag_text_phone)
    TextView fragTextPhone;
    @BindView(R.id.frag_image_weixin_right)
    ImageView fragImageWeixinRight;
    @BindView(R.id.frag_relative_tou)
    RelativeLayout fragRelativeTou;
    Unbinder unbinder;
    /**
     * Avatar height in pixels, read once after the first layout. It stays 0 until then, and
     * onScrollChanged is only hooked up after it is set.
     */
    private int imageHeight;
    /**
     * imageStr, nameStr and tokenStr are filled by the platform-info callback just before
     * weixinLogin reads them. They stay null until a WeChat authorization has completed.
     */
    private String imageStr;
    private String nameStr;
    private String tokenStr;
    /**
     * Created by showDialog for the WeChat login request. It is dismissed in that request's
     * onFinish, and again in onDestroyView if the view goes first.
     */
    private ProgressDialog dialog;//进度条

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's layout_ attributes are not applied against the
        // container when inflating.
        View view = inflater.inflate(R.layout.frag_four_z, null);
        // The Unbinder is kept so that onDestroyView can release the bound views; every @BindView
        // field is only valid between here and there.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragName = "我的";
        // Runs after binding, because setListeners uses the bound avatar, scroll view and refresh
        // layout.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored user on every resume, so a user saved while another screen was
        // open shows up on return.
        upView();
    }

    private void initView() {
        // Must be set before the WeChat row can be tapped, since onViewClicked and umAuthListener
        // both use this instance.
        umShareAPI = UMShareAPI.get(getActivity());
        setListeners();

    }

    private void upView() {
        // Reads the stored user rather than any response; both network paths save first and then
        // call this.
        UserBean bean = ShUtils.getUser(getActivity());
        LogUtils.error("====four===bean.getName()=========" + bean.getName());
        String phone = bean.getMobilephone();
        fragViewPhone.setText(phone);
        //获取名片图标
        String picture = bean.getPicture();
        LogUtils.error("========picture==========" + picture);
        // head_big is shown until the picture loads, and dontAnimate makes the loaded image
        // replace it without a transition.
        Glide.with(getActivity()).load(picture)
                .placeholder(R.mipmap.head_big)
                .dontAnimate()
                .into(fragImageTou);
        String auth = bean.getAuthstatus();
        LogUtils.error("===========auth===========" + auth);
        //认证状态
        if ("authed".equals(auth)) {
            fragImageLighten.setImageResource(R.mipmap.v_lighten);
        } else {
            fragImageLighten.setImageResource(R.mipmap.v_lighten_no);

        }
        //绑定微信
        String weixin = bean.getWeixinauth();
        // A null or empty weixinauth, or any value other than "true" or "false", leaves the row's
        // text, arrow, enabled state and layout rule as they already were.
        if (weixin != null && !weixin.equals("")) {
            if (weixin.equals("true")) {
                fragViewBinding.setText("已绑定");
                // Disabling the row stops further clicks from starting another authorization once
                // the account is bound.
                fragRelativeWeixin.setEnabled(false);
                fragImageWeixinRight.setVisibility(View.GONE);
                // With the arrow GONE, the label is pinned to the parent's right edge to take its
                // place. The not-bound branch takes the rule off again.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragViewBinding.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                fragViewBinding.setLayoutParams(lp);
            } else if (weixin.equals("false")) {
                fragViewBinding.setText("未绑定");
                fragRelativeWeixin.setEnabled(true);
                fragImageWeixinRight.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragViewBinding.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                fragViewBinding.setLayoutParams(lp);

            }
        }
    }

    /**
     * A single handler serves all ten ids. frag_relative_tou and frag_relative_mess both open
     * CardMessActivity.
     */
    @OnClick({R.id.frag_relative_tou, R.id.frag_relative_mess,  R.id.frag_view_order, R.id.frag_view_money, R.id.frag_relative_invite, R.id.frag_relative_friend, R.id.frag_relative_weixin, R.id.frag_relative_problem, R.id.frag_relative_me, R.id.frag_image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_relative_tou:
                Intent iPhoto = new Intent(getActivity(), CardMessActivity.class);
                startActivity(iPhoto);
                break;
            case R.id.frag_relative_mess:
                LogUtils.error("============修改名片信息=============");
                Intent iMess = new Intent(getActivity(), CardMessActivity.class);
                startActivity(iMess);
                break;

            case R.id.frag_view_order:
                LogUtils.error("============我的订单=============");
                Intent intentOrder = new Intent(getActivity(), MyOrderActivity.class);
                // MyOrderActivity receives the string "0" under the "order" key; its meaning is
                // set by that activity.
                intentOrder.putExtra("order","0");
                startActivity(intentOrder);
                break;
            case R.id.frag_view_money:
                LogUtils.error("============我的钱包=============");
                Intent intentMoney = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intentMoney);
                break;
            case R.id.frag_relative_invite:
                LogUtils.error("============我的邀请=============");
                Intent intentInvite = new Intent(getActivity(), MyInviteActivity.class);
                startActivity(intentInvite);
                break;
            case R.id.frag_relative_friend:
                LogUtils.error("============邀请朋友一起赚=============");
                // WebActivity takes the page address under the "saleUrl" key; the common-questions
                // row uses the same key.
                Intent i = new Intent(getActivity(), WebActivity.class);
                String url = "http://app.example/sns/wap/redpack/invite";
                i.putExtra("saleUrl", url);
                startActivity(i);
                break;
            case R.id.frag_relative_weixin:
                LogUtils.error("============绑定微信=============");
                // Only starts authorization; the outcome arrives in umAuthListener, whose success
                // path leads on to weixinLogin.
                umShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            case R.id.frag_relative_problem:
                LogUtils.error("============常见问题=============");
                Intent intentPro = new Intent(getActivity(), WebActivity.class);
                String urlPro = "http://app.example/sns/wap/qa/index";
                intentPro.putExtra("saleUrl", urlPro);
                startActivity(intentPro);
                break;
            case R.id.frag_relative_me:
                LogUtils.error("============关于我们=============");
                Intent intentMe = new Intent(getActivity(), AboutMeActivity.class);
                startActivity(intentMe);
                break;
            case R.id.frag_image_right:
                LogUtils.error("============设置=============");
                Intent intentSet = new Intent(getActivity(), BackSetActivity.class);
                startActivity(intentSet);
                break;
        }
    }

    /**
     * 请求接口
     */
    private void initDate() {

        // Within this file it is only called from the pull-to-refresh listener. The callback may
        // arrive after the view is gone, hence the getView check.
        new LoginManager(getActivity()).getPersoninfo(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A null getView means onDestroyView has run and the bound views are released, so
                // the response is dropped.
                if (getView() == null) return;
                try {
                    String code = response.getString("code");
                    // Only code "1" updates anything. Any other code, like onError, leaves the
                    // stored user and the screen unchanged.
                    if (code.equals("1")) {
                        // A fresh bean is built, so any field missing from data keeps UserBean's
                        // default in the bean that gets saved.
                        UserBean bean = new UserBean();
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("ryToken")) {
                            String token = jo.getString("ryToken");
                            // ryToken is saved on its own through setToken and is not put into the
                            // bean.
                            ShUtils.setToken(getActivity(), token);
                        }
                        if (jo.has("picture")) {
                            String picture = jo.getString("picture");
                            bean.setPicture(picture);
                        }
                        if (jo.has("weixinauth")) {
                            String weixin = jo.getString("weixinauth");
                            bean.setWeixinauth(weixin);
                        }
                        if (jo.has("mobilephone")) {
                            String phone = jo.getString("mobilephone");
                            bean.setMobilephone(phone);
                        }
                        if (jo.has("isauth")) {
                            String isauth = jo.getString("isauth");
                            bean.setIsauth(isauth);
                        }
                        if (jo.has("authstatus")) {
                            String authstatus = jo.getString("authstatus");
                            bean.setAuthstatus(authstatus);
                        }
                        if (jo.has("sex")) {
                            String sex = jo.getString("sex");
                            bean.setSex(sex);
                        }
                        if (jo.has("company")) {
                            String company = jo.getString("company");
                            bean.setCompany(company);
                        }
                        if (jo.has("position")) {
                            String position = jo.getString("position");
                            bean.setPosition(position);
                        }
                        if (jo.has("name")) {
                            String name = jo.getString("name");
                            bean.setName(name);
                        }
                        if (jo.has("account")) {
                            String account = jo.getString("account");
                            bean.setAccount(account);
                        }
                        if (jo.has("qrimage")) {
                            String qrimage = jo.getString("qrimage");
                            bean.setQrimage(qrimage);
                        }
                        if (jo.has("bankAuth")) {
                            // bankAuth is read as a boolean and frozentime as a long. A value that
                            // cannot be converted throws a JSONException, which drops the whole
                            // update.
                            boolean bankAuth = jo.getBoolean("bankAuth");
                            bean.setBankAuth(bankAuth);
                        }
                        if (jo.has("monthincome")) {
                            String monthincome = jo.getString("monthincome");
                            bean.setMonthincome(monthincome);
                        }
                        if (jo.has("totalincome")) {
                            String totalincome = jo.getString("totalincome");
                            bean.setTotalincome(totalincome);
                        }
                        if (jo.has("frozenmoney")) {
                            String frozenmoney = jo.getString("frozenmoney");
                            bean.setFrozenmoney(frozenmoney);
                        }
                        if (jo.has("frozentime")) {
                            long frozentime = jo.getLong("frozentime");
                            bean.setFrozentime(frozentime);
                        }
                        if (jo.has("bankname")) {
                            String bankname = jo.getString("bankname");
                            bean.setBankname(bankname);
                        }
                        if (jo.has("banklogo")) {
                            String banklogo = jo.getString("banklogo");
                            bean.setBanklogo(banklogo);
                        }
                        if (jo.has("banknum")) {
                            String banknum = jo.getString("banknum");
                            bean.setBanknum(banknum);
                        }
                        if (jo.has("serviceTel")) {
                            String serviceTel = jo.getString("serviceTel");
                            bean.setServiceTel(serviceTel);
                        }
                        // The save has to come before upView, because upView reads the stored
                        // user, not this bean.
                        ShUtils.setUser(getActivity(), bean);
                        upView();

                    }
                } catch (JSONException e) {
                    // Since setUser is the last step, a parse failure anywhere above saves nothing
                    // and leaves the screen as it was.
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

    //微信登陆
    private void weixinLogin() {
        // The progress dialog stays up until this request's onFinish dismisses it.
        showDialog();
        // tokenStr carries the unionid from the platform info, sent together with the WeChat
        // nickname and avatar address.
        new LoginManager(getActivity()).weixinLogin(tokenStr, nameStr, imageStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (getView() == null) return;
                try {
                    String code = response.getString("code");
                    // Reads the same keys as initDate except authstatus, so the saved bean holds
                    // UserBean's default authstatus.
                    if (code.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        UserBean bean = new UserBean();
                        if (jo.has("ryToken")) {
                            String ryToken = jo.getString("ryToken");
                            ShUtils.setToken(getActivity(), ryToken);
                        }
                        if (jo.has("picture")) {
                            String picture = jo.getString("picture");
                            bean.setPicture(picture);
                        }
                        if (jo.has("weixinauth")) {
                            String weixinauth = jo.getString("weixinauth");
                            bean.setWeixinauth(weixinauth);
                        }
                        if (jo.has("mobilephone")) {
                            String mobilephone = jo.getString("mobilephone");
                            bean.setMobilephone(mobilephone);
                        }
                        if (jo.has("isauth")) {
                            String isauth = jo.getString("isauth");
                            bean.setIsauth(isauth);
                        }
                        if (jo.has("sex")) {
                            String sex = jo.getString("sex");
                            bean.setSex(sex);
                        }
                        if (jo.has("name")) {
                            String name = jo.getString("name");
                            bean.setName(name);
                        }
                        if (jo.has("company")) {
                            String company = jo.getString("company");
                            bean.setCompany(company);
                        }
                        if (jo.has("position")) {
                            String position = jo.getString("position");
                            bean.setPosition(position);
                        }
                        if (jo.has("qrimage")) {
                            String qrimage = jo.getString("qrimage");
                            bean.setQrimage(qrimage);
                        }
                        if (jo.has("account")) {
                            String account = jo.getString("account");
                            bean.setAccount(account);
                        }
                        if (jo.has("bankAuth")) {
                            boolean bankAuth = jo.getBoolean("bankAuth");
                            bean.setBankAuth(bankAuth);
                        }
                        if (jo.has("monthincome")) {
                            String monthincome = jo.getString("monthincome");
                            bean.setMonthincome(monthincome);
                        }
                        if (jo.has("totalincome")) {
                            String totalincome = jo.getString("totalincome");
                            bean.setTotalincome(totalincome);
                        }
                        if (jo.has("frozenmoney")) {
                            String frozenmoney = jo.getString("frozenmoney");
                            bean.setFrozenmoney(frozenmoney);
                        }
                        if (jo.has("frozentime")) {
                            long frozentime = jo.getLong("frozentime");
                            bean.setFrozentime(frozentime);
                        }
                        if (jo.has("bankname")) {
                            String bankname = jo.getString("bankname");
                            bean.setBankname(bankname);
                        }
                        if (jo.has("banklogo")) {
                            String banklogo = jo.getString("banklogo");
                            bean.setBanklogo(banklogo);
                        }
                        if (jo.has("banknum")) {
                            String banknum = jo.getString("banknum");
                            bean.setBanknum(banknum);
                        }
                        if (jo.has("serviceTel")) {
                            String serviceTel = jo.getString("serviceTel");
                            bean.setServiceTel(serviceTel);
                        }
                        ShUtils.setUser(getActivity(), bean);
                        upView();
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
                // The null check covers the dialog field never having been set; normally
                // showDialog set it before this request started.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //===========================微信===========================
    private UMShareAPI umShareAPI = null;
    /**
     * The first stage of the WeChat flow. A completed authorization triggers getPlatformInfo, and
     * that callback fills the three fields and calls weixinLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The map passed to the outer onComplete is not used; the user's details come from
            // this second call.
            umShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    LogUtils.error("=====getPlatformInfo=====i=========" + i);
                    // The map is read by key: unionid, screen_name and profile_image_url. A
                    // missing key gives null, which is then sent as is.
                    tokenStr = map.get("unionid");//微信专用属性unionid
                    nameStr = map.get("screen_name");
                    imageStr = map.get("profile_image_url");
                    weixinLogin();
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
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancels from authorization show a toast, while errors and cancels from
            // the inner platform-info call show nothing.
            Toast.makeText(getActivity(), "授权错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
    //===========================微信===========================

    private Dialog showDialog() {
        // Cancelling the previous dialog first keeps at most one progress dialog on screen.
        if (dialog != null) {
            dialog.cancel();
        }
        // startAnim is called before show, so the animation is running when the dialog first
        // appears.
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    private void setListeners() {
        // ViewTreeObserver带有一个可以添加的listener（OnGlobalLayoutListener）使我们获得已经被渲染出的控件布局的回调。
        ViewTreeObserver vto = fragImageTou.getViewTreeObserver();
        // A global layout listener fires once the views have been measured and laid out, which is
        // the earliest point a real height can be read.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first call means imageHeight is measured once and the
                // scroll listener is attached once.
                fragImageTou.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Before layout getHeight returns 0. Here it is the laid-out height used as the
                // fade range.
                imageHeight = fragImageTou.getHeight();
                // Attaching the scroll listener only now ensures imageHeight is already measured
                // when onScrollChanged first runs.
                fragScroll.setScrollViewListener(FourFragment.this);//画面滑动事件
            }
        });
        //刷新
        fragMaterRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reloads the person info; a successful reply saves the user and redraws the
                // screen through upView.
                initDate();
                // The spinner closes after a fixed 1000 ms whether or not initDate has answered.
                // Late data still appears through upView while the view is there; the null check
                // covers the view having been unbound in the meantime.
                fragMaterRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterRefresh != null) {
                            fragMaterRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At or above the top, the text is made transparent again. Past imageHeight nothing
        // changes, so a fast fling can skip the last few values.
        if (y <= 0) {
            fragViewTop.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= imageHeight) {
            // Casting to float first avoids integer division, which would give 0 for every y below
            // imageHeight. For example, with imageHeight 200 and y 50, scale is 0.25, alpha is
            // 63.75 and the colour gets alpha 63.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            // Only the alpha changes; the text stays white (255, 255, 255) and goes from invisible
            // to fully opaque over the fade range.
            fragViewTop.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields must not be touched again; callbacks arriving later check
        // getView or null before using them.
        unbinder.unbind();
        if (dialog != null) {
            // The dialog is dismissed so that its window does not outlive the fragment's view.
            dialog.dismiss();
        }
    }
}
