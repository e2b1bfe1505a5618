/*
 * Shows the about screen with three rows. Back closes the screen, and each of the other two opens
 * WebActivity with a fixed page address passed as the saleUrl extra. onCreate binds the views and
 * the @OnClick handler, and initView only sets the inherited activityName.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.about_relative_com)
    RelativeLayout aboutRelativeCom;
    @BindView(R.id.about_relative_feedback)
    RelativeLayout aboutRelativeFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_z;
    }

    @Override
    public void initView() {
        activityName="关于我们";
    }

    /**
     * Only these three ids are wired to this handler, so the switch needs no default branch.
     */
    @OnClick({R.id.top_relative_left, R.id.about_relative_com, R.id.about_relative_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.about_relative_com:

                Intent intent = new Intent(this, WebActivity.class);

                String url = "http://app.example/sns/wap/aboutus";

                // WebActivity reads the page from the saleUrl extra. Both rows use this key and
                // differ only in the address.
                intent.putExtra("saleUrl", url);
                startActivity(intent);

                break;
            case R.id.about_relative_feedback:

                Intent intentBack = new Intent(this, WebActivity.class);

                String urlBack = "http://app.example/sns/wap/aboutalk";

                intentBack.putExtra("saleUrl", urlBack);
                startActivity(intentBack);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate also attaches onViewClicked to the three rows.
        ButterKnife.bind(this);
    }
}
