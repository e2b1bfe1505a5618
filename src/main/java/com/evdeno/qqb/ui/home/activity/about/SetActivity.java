/*
 * Settings screen with two on/off switches, each mirrored into a status label, plus a back row and
 * an exit label. initView attaches a click listener to each switch, and onViewClicked receives
 * clicks from both the back row and the exit label.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.widget.SwitchView;

public class SetActivity extends BaseActivity {
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.set_switch_show)
    SwitchView setSwitchShow;
    @BindView(R.id.set_view_show)
    TextView setViewShow;
    @BindView(R.id.set_switch_message)
    SwitchView setSwitchMessage;
    @BindView(R.id.set_view_message)
    TextView setViewMessage;
    @BindView(R.id.set_view_exit)
    TextView setViewExit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_z;
    }

    @Override
    public void initView() {
        setSwitchShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the switch state at click time, stores it in isShow and shows 已开启 when
                // opened or 已关闭 otherwise.
                isShow = setSwitchShow.isOpened();
                if (isShow) {
                    setViewShow.setText("已开启");
                } else {
                    setViewShow.setText("已关闭");
                }
            }
        });
        setSwitchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the message switch, with the state kept in isMessage.
                isMessage = setSwitchMessage.isOpened();
                if (isMessage) {
                    setViewMessage.setText("已开启");
                } else {
                    setViewMessage.setText("已关闭");
                }
            }
        });

    }

    /**
     * Both start false and change only in the two switch listeners above.
     */
    private boolean isShow, isMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both IDs, and the clicked view's ID decides which case runs.
     */
    @OnClick({R.id.top_relative_left, R.id.set_view_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            default:
                break;
        }
    }
}
