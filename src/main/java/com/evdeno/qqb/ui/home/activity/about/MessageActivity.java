/*
 * Message centre: it shows unread markers for four message categories, opens each category as a
 * web list in WebActivity, and starts an online customer-service chat through the RongIM library.
 * initView sets each category's red marker from a "0" or "1" string in the Intent. The service row
 * calls connect, which connects with the stored token and user. On success it sets the current
 * user info, registers listeners that toggle messViewRed and opens the chat. An incorrect token
 * calls upToken, which fetches and stores a new token and then calls connect again.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.app.MyApp;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.mess_relative_system)
    RelativeLayout messRelativeSystem;
    @BindView(R.id.mess_relative_client)
    RelativeLayout messRelativeClient;
    @BindView(R.id.mess_relative_invite)
    RelativeLayout messRelativeInvite;
    @BindView(R.id.mess_relative_proper)
    RelativeLayout messRelativeProper;
    @BindView(R.id.mess_relative_service)
    RelativeLayout messRelativeService;
    @BindView(R.id.mess_view_system)
    TextView messViewSystem;
    @BindView(R.id.mess_view_client)
    TextView messViewClient;
    @BindView(R.id.mess_view_invite)
    TextView messViewInvite;
    @BindView(R.id.mess_view_proper)
    TextView messViewProper;
    @BindView(R.id.mess_view_service)
    TextView messViewService;
    @BindView(R.id.mess_view_red)
    TextView messViewRed;
    @BindView(R.id.invite_view_red)
    TextView inviteViewRed;
    @BindView(R.id.proper_view_red)
    TextView properViewRed;
    @BindView(R.id.client_view_red)
    TextView clientViewRed;
    @BindView(R.id.system_view_red)
    TextView systemViewRed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_z;
    }

    @Override
    public void initView() {
        activityName = "消息中心";
        Intent intent = getIntent();
        // All four extras must be present, because equals is called on each and a missing one
        // throws NullPointerException. "0" hides a marker and "1" shows it; any other value leaves
        // the visibility set in the layout.
        String zcType = intent.getStringExtra("zcType");
        String yqtzType = intent.getStringExtra("yqtzType");
        String khdtType = intent.getStringExtra("khdtType");
        String xtxxType = intent.getStringExtra("xtxxType");
        if (zcType.equals("0")) {
            properViewRed.setVisibility(View.GONE);
        } else if (zcType.equals("1")) {
            properViewRed.setVisibility(View.VISIBLE);
        }
        if (yqtzType.equals("0")) {
            inviteViewRed.setVisibility(View.GONE);
        } else if (yqtzType.equals("1")) {
            inviteViewRed.setVisibility(View.VISIBLE);
        }
        if (khdtType.equals("0")) {
            clientViewRed.setVisibility(View.GONE);
        } else if (khdtType.equals("1")) {
            clientViewRed.setVisibility(View.VISIBLE);
        }
        if (xtxxType.equals("0")) {
            systemViewRed.setVisibility(View.GONE);
        } else if (xtxxType.equals("1")) {
            systemViewRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the back button and five rows. The four category rows each open WebActivity
     * with a list URL in the "saleUrl" extra, and these URLs differ only in the type value: 10,
     * 20, 30 or 40.
     */
    @OnClick({R.id.top_relative_left, R.id.mess_relative_service, R.id.mess_relative_proper,
            R.id.mess_relative_invite, R.id.mess_relative_client, R.id.mess_relative_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.mess_relative_service://在线客服
                connect();
                break;
            case R.id.mess_relative_proper://资产改善
                Intent intentPro = new Intent(this, WebActivity.class);
                String urlPro = "http://app.example/message/list?type=10";
                intentPro.putExtra("saleUrl", urlPro);
                startActivity(intentPro);
                break;
            case R.id.mess_relative_invite://邀请通知
                Intent intentInv = new Intent(this, WebActivity.class);
                String urlInv = "http://app.example/message/list?type=20";
                intentInv.putExtra("saleUrl", urlInv);
                startActivity(intentInv);
                break;
            case R.id.mess_relative_client://客户动态
                Intent intentCli = new Intent(this, WebActivity.class);
                String urlCli = "http://app.example/message/list?type=30";
                intentCli.putExtra("saleUrl", urlCli);
                startActivity(intentCli);
                break;
            case R.id.mess_relative_system://系统消息
                Intent intentSys = new Intent(this, WebActivity.class);
                String urlSys = "http://app.example/message/list?type=40";
                intentSys.putExtra("saleUrl", urlSys);
                startActivity(intentSys);
                break;
        }
    }

    private void connect() {
        // Connects only when the package name equals the name returned by MyApp.getCurProcessName;
        // otherwise the tap does nothing.
        if (getApplicationInfo().packageName.equals(MyApp.getCurProcessName(getApplicationContext()))) {
            String token = ShUtils.getToken(this);
            // The stored user must be non-null. Its name, phone and picture are copied into finals
            // so the connect callback can use them.
            UserBean user = ShUtils.getUser(this);
            LogUtils.error("=============token==============");
            final String name = user.getName();
            final String phone = user.getMobilephone();
            final String picture = user.getPicture();
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误，重新请求 Token 后再连接
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtils.error("=============onTokenIncorrect==============");
                    // upToken calls connect again after a successful refresh, so each further
                    // incorrect token starts another refresh.
                    upToken();
                }

                /**
                 * 连接融云成功
                 * @param s 当前用户 ID
                 */
                @Override
                public void onSuccess(String s) {
                    LogUtils.error("=============s==============" + s);
                    // The phone number serves as the user ID both here and in the customer-service
                    // info below.
                    UserInfo userInfo = new UserInfo(phone, name, Uri.parse(picture));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    if (RongIM.getInstance() != null) {
                        // Two listeners are registered: one without a conversation type and one
                        // for CUSTOMER_SERVICE. Both show or hide messViewRed based on the count.
                        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
                        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.CUSTOMER_SERVICE);
                    }


                    CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                    // The nickname, user ID and portrait come from the stored user, so the chat
                    // opened below, titled "在线客服" (online customer service), shows this user's
                    // details.
                    CSCustomServiceInfo info = builder.nickName(name).skillId("YOUR_CUSTOMER_SERVICE_ID").userId(phone).portraitUrl(picture).build();
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startCustomerServiceChat(MessageActivity.this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", info);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Errors other than an incorrect token are only logged; nothing is shown to
                    // the user.
                    LogUtils.error("=============errorCode==============" + errorCode);
                }
            });
        }
    }

    private void upToken() {
        // Only a response whose code is "1" stores data.rytoken and reconnects. Other codes,
        // request errors and JSON parse failures end without retrying.
        new LoginManager(this).upToken( new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        String token = response.getJSONObject("data").getString("rytoken");
                        ShUtils.setToken(MessageActivity.this, token);
                        connect();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Inner class so that it can reach messViewRed. A count of 0 hides the marker and any other
     * count shows it.
     */
    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {
        @Override
        public void onMessageIncreased(int count) {
            LogUtils.error("-------------base--------------count-->" + count);
            if (count == 0) {
                messViewRed.setVisibility(View.GONE);
            } else {
                messViewRed.setVisibility(View.VISIBLE);
            }
        }
    }
}
