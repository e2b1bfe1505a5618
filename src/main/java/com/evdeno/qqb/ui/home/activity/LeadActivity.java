/*
 * Shows a three-page guide in a swipeable pager, each page a LeadFragment with its own image, with
 * a row of three dot indicators. The page listener marks the current dot active, sets a status-bar
 * colour per page and fades in the login button only on the last page. Tapping that button opens
 * LoginActivity and closes the guide.
 */
package com.evdeno.qqb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.ui.home.fragment.LeadFragment;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity {
    @BindView(R.id.lead_pager)
    CustomViewPager leadPager;
    @BindView(R.id.lead_image_login)
    ImageView leadImageLogin;
    @BindView(R.id.linear_start)
    LinearLayout linearStart;
    private LeadFragment leadFragment1, leadFragment2, leadFragment3;
    /**
     * Holds the three fragments in page order; the cast to ArrayList for the adapter works because
     * the list is created as one.
     */
    private List<Fragment> list = new ArrayList<>();
    private CustomVpAdapter mAdapter;
    private ImageView iv;
    /**
     * Dot indicators indexed like the pages; they are filled in initView before the page listener
     * is attached.
     */
    private ImageView[] imageAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lead_z;
    }

    @Override
    public void initView() {
        activityName = "引导页";
        leadFragment1 = LeadFragment.newInstance(R.mipmap.lead_image_one, "0");
        leadFragment2 = LeadFragment.newInstance(R.mipmap.lead_image_two, "1");
        leadFragment3 = LeadFragment.newInstance(R.mipmap.lead_image_three, "2");
        list.add(leadFragment1);
        list.add(leadFragment2);
        list.add(leadFragment3);
        // A limit of 3 keeps every guide page alive while swiping, so fragments are not rebuilt.
        leadPager.setOffscreenPageLimit(3);
        leadPager.setPagingEnabled(true);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) list);
        linearStart.removeAllViews();
        imageAll = new ImageView[3];
        // Builds one 35 by 35 pixel dot per page with 10 pixels of side padding; only the first
        // starts active, to match the pager's initial page 0.
        for (int i = 0; i < 3; i++) {
            iv = new ImageView(this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(35, 35));
            iv.setPadding(10, 0, 10, 0);
            imageAll[i] = iv;
            if (i == 0) {
                imageAll[0].setImageResource(R.mipmap.app_active);
            } else {
                imageAll[i].setImageResource(R.mipmap.app_normal);
            }
            linearStart.addView(imageAll[i]);
        }
        // The adapter is set after the dots exist, and the listener is attached right after.
        leadPager.setAdapter(mAdapter);
        initialized();
    }

    private void initialized() {
        leadPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Example: selecting position 2 makes dot 2 active and resets dots 0 and 1 to normal.
            // With three pages, position % 3 equals position.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageAll.length; i++) {
                    imageAll[position % 3].setImageResource(R.mipmap.app_active);
                    if (i != position % 3) {
                        imageAll[i].setImageResource(R.mipmap.app_normal);
                    }
                }
                // Only the last page shows the login button, faded in with Utils.showAlpha; pages
                // 0 and 1 hide it again when swiping back.
                if (position == 2) {
                    leadImageLogin.setVisibility(View.VISIBLE);
                    leadImageLogin.setAnimation(Utils.showAlpha());
                    SetStatusBarColor(R.color.lead_image_three);
                } else if (position == 1) {
                    leadImageLogin.setVisibility(View.GONE);
                    SetStatusBarColor(R.color.lead_image_two);
                } else if (position == 0) {
                    leadImageLogin.setVisibility(View.GONE);
                    SetStatusBarColor(R.color.lead_image_one);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both branches open LoginActivity and finish, so a stored sid does not change where the guide
     * leads.
     */
    @OnClick(R.id.lead_image_login)
    public void onClick() {
        String sid = ShUtils.getSid(this);
        if (sid != null && !sid.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatudBarVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the pager, login image, dot row and click handler after super.onCreate.
        ButterKnife.bind(this);
    }
}
