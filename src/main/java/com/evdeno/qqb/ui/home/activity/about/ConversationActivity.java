/*
 * Hosts a chat screen whose conversation fragment comes from the RongIM kit, with a custom title
 * bar. initView finds the title views by hand with ButterKnife.findById instead of @BindView, then
 * makes the title background fully opaque. @OnClick maps the left layout to finish and the close
 * image to hiding the title bar. Back presses go to the conversation fragment first, and the
 * activity finishes only if the fragment does not handle them.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_rong_z;
    }

    @Override
    public void initView() {
        activityName = "客服页面";

        // These fields are declared without @BindView and are filled only here, so they stay null
        // until initView runs.
        setLayoutRight = ButterKnife.findById(this, R.id.set_layout_right);
        setLayoutLeft = ButterKnife.findById(this, R.id.set_layout_left);
        rongRelativeTitle = ButterKnife.findById(this, R.id.rong_relative_title);
        rongImageClose = ButterKnife.findById(this, R.id.rong_image_close);
        rongTitle = ButterKnife.findById(this, R.id.rong_title);
        initDate();
    }


    @OnClick({R.id.set_layout_left, R.id.rong_image_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.rong_image_close:

                // GONE removes the title bar from the layout entirely, so it takes no space.
                rongRelativeTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    RelativeLayout setLayoutLeft;
    RelativeLayout setLayoutRight;


    @Override
    public void onBackPressed() {

        // Expects a ConversationFragment under R.id.conversation. A false return from its
        // onBackPressed means it did not handle back, so the screen closes.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);
        if (!fragment.onBackPressed()) {
            finish();

        }
    }
    private void initDate() {
        // mutate gives this view its own drawable state, so setting alpha to 255 (fully opaque)
        // does not affect other views that share the same background drawable.
        rongTitle.getBackground().mutate().setAlpha(255);

     }

     RelativeLayout rongRelativeTitle;
     ImageView rongImageClose;
     RelativeLayout rongTitle;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
