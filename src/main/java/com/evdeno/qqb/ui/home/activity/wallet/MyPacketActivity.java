/*
 * Wallet screen that schedules a scrolling status line with the withdrawal threshold when it
 * starts and closes when the left header button is tapped. ButterKnife.bind in onCreate fills its
 * fields through MyPacketActivity_ViewBinding, and all three clickable views route to
 * onViewClicked.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.widget.CustomMarqueeTextView;

public class MyPacketActivity extends BaseActivity{

    @BindView(R.id.packet_relative_left)
    RelativeLayout packetRelativeLeft;
    @BindView(R.id.packet_view_kiting)
    TextView packetViewKiting;
    @BindView(R.id.packet_relative_right)
    RelativeLayout packetRelativeRight;
    @BindView(R.id.packet_view_money)
    TextView packetViewMoney;
    @BindView(R.id.packet_view_dialog)
    TextView packetViewDialog;
    @BindView(R.id.packet_view_state)
    CustomMarqueeTextView packetViewState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_packet_z;
    }

    @Override
    public void initView() {
        // The threshold is fixed at "30" here, and showViewState builds the displayed text from
        // it.
        showViewState("30");
    }
    private void showViewState(final String money) {
        // Text, color and scrolling are applied only after 300 ms, so the line stays empty until
        // then.
        packetViewState.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For money "30" the shown string is the prefix, then 30, then the suffix, joined
                // with no spaces.
                packetViewState.setText("满"+money+"元即可提现");
                packetViewState.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                packetViewState.init(getWindowManager());
                packetViewState.startScroll();
                // Disabled after scrolling starts, so the line does not respond to taps.
                packetViewState.setEnabled(false);
            }
        }, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and click handlers through MyPacketActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.packet_relative_left, R.id.packet_relative_right, R.id.packet_view_kiting})
    public void onViewClicked(View view) {
        // Dispatches by id because one method serves all three bound views.
        switch (view.getId()) {
            case R.id.packet_relative_left:
                // The left header button closes the screen.
                finish();
                break;
            case R.id.packet_relative_right:
                break;
            case R.id.packet_view_kiting:
                break;
        }
    }
}
