/*
 * Shows the user's invitations on two swipeable pages, current month and all time, under a tab
 * strip. initView builds the tab titles and the two fragments in the same order and hands the
 * fragments to the pager. initMagic then makes the tab strip read those titles and follow the
 * pager. Tabs and pages are matched by index, so the title list and the fragment list must keep
 * the same order and length. Tapping the top-left row closes the screen.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.ui.home.fragment.InviteAllFragment;
import com.evdeno.qqb.ui.home.fragment.InviteMontyFragment;
import com.evdeno.qqb.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyInviteActivity extends BaseActivity {
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;

    private CustomVpAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private InviteMontyFragment inviteMontyFragment;
    private InviteAllFragment inviteAllFragment;
    /**
     * Static, so every instance of this activity shares it, and initView reassigns it each time.
     */
    private static String[] CHANNELS;
    /**
     * Fixed-size list backed by CHANNELS. Its size is the tab count the strip reports.
     */
    private List<String> mDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_z;
    }

    @Override
    public void initView() {
        activityName = "我的邀请";
        topViewTitle.setText("我的邀请");
        // The titles at index 0 and 1 name the pages added at the same positions below.
        CHANNELS = new String[]{"当月邀请", "全部邀请"};
        mDataList = Arrays.asList(CHANNELS);
        inviteMontyFragment = new InviteMontyFragment();
        inviteAllFragment = new InviteAllFragment();
        // Cleared first so a repeated initView does not append a second copy of each fragment and
        // push the pages out of step with the titles.
        mFragments.clear();
        mFragments.add(inviteMontyFragment);
        mFragments.add(inviteAllFragment);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        vpPager.setPagingEnabled(true);
        // With a limit of 2 and only two pages, the pager keeps both fragments alive instead of
        // recreating the page it scrolled away from.
        vpPager.setOffscreenPageLimit(2);
        // Runs after the adapter is set because the end of initMagic binds the tab strip to this
        // pager.
        initMagic();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // MyInviteActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.top_relative_left)
    public void onViewClicked() {
        finish();
    }

    private void initMagic() {
        //初始化指示器
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while mDataList is unset, so the strip draws no tabs instead of
                // failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Colour-transition titles blend between the normal and selected colours as the
                // pager scrolls from one tab to the next.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each tab's listener keeps its own position: tapping
                        // tab 1 shows page 1.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than the full tab
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#ff693a"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the strip, so the underline and
        // the title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }
}
