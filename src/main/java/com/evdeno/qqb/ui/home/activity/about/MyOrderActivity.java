/*
 * Shows the user's orders on three swipeable pages, served by PayNoFragment, PayYesFragment and
 * SurrenderFragment, under a tab strip. initView pairs three titles with three fragments by index
 * and hands the fragments to the pager. It then builds the tab strip through initMagic and picks
 * the starting page from the "order" string extra of the launching intent. Tapping the top-left
 * row closes the screen.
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
import com.evdeno.qqb.ui.home.fragment.PayNoFragment;
import com.evdeno.qqb.ui.home.fragment.PayYesFragment;
import com.evdeno.qqb.ui.home.fragment.SurrenderFragment;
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

public class MyOrderActivity extends BaseActivity {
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
    private PayNoFragment payNoFragment;
    private PayYesFragment payYesFragment;
    private SurrenderFragment surrenderFragment;
    /**
     * Static, so every instance shares it, and each initView overwrites it.
     */
    private static String[] CHANNELS;
    private List<String> mDataList;

    @Override
    public int getLayoutId() {
        // Same layout as MyInviteActivity, which is why this activity's binding looks up the same
        // four IDs.
        return R.layout.activity_invite_z;
    }

    @Override
    public void initView() {
        activityName = "我的订单";
        topViewTitle.setText("我的订单");
        // Three titles, matching the three fragments added below in the same order.
        CHANNELS = new String[]{"待支付", "已支付", "已退保"};
        mDataList = Arrays.asList(CHANNELS);
        payNoFragment = new PayNoFragment();
        payYesFragment = new PayYesFragment();
        surrenderFragment = new SurrenderFragment();
        // Cleared so a repeated initView cannot leave six pages against three titles.
        mFragments.clear();
        mFragments.add(payNoFragment);
        mFragments.add(payYesFragment);
        mFragments.add(surrenderFragment);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        vpPager.setPagingEnabled(true);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs never
        // rebuilds a page.
        vpPager.setOffscreenPageLimit(3);
        // Called before the starting page is chosen, so the strip is already bound to the pager
        // when setCurrentItem runs.
        initMagic();
        // "0" opens the first page and "1" the second. Any other value leaves the pager where the
        // new adapter put it, and no value selects the third page here.
        String order = getIntent().getStringExtra("order");
        if (order.equals("0")) {
            vpPager.setCurrentItem(0);
        } else if (order.equals("1")) {
            vpPager.setCurrentItem(1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-row click through MyOrderActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.top_relative_left)
    public void onViewClicked() {
        finish();
    }

    private void initMagic() {
        //初始化指示器
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tabs split the strip's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while mDataList is unset, so the strip draws no tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour moves between the normal and selected colours as the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final index: tapping tab 2 shows the
                        // third page.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is sized to the title text rather than the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#ff693a"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the underline and title colours in step with swipes and with setCurrentItem calls.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }
}
