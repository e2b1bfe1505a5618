/*
 * The activity fills a paging view with the income and withdrawal fragments, then builds a title
 * strip whose labels come from CHANNELS. Clicking a title moves the pager, and ViewPagerHelper
 * feeds pager scrolling back to the strip, so the two stay in step both ways. The strip takes its
 * title count from CHANNELS, not from the adapter, so the array and the fragment list must grow
 * together.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.ui.home.fragment.IncomeFragment;
import com.evdeno.qqb.ui.home.fragment.KitingFragment;
import com.evdeno.qqb.widget.CustomViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The wallet's detail lists: promotion income and withdrawals, two pages under a title strip.
 */
public class WalletListActivity extends BaseActivity {
    @BindView(R.id.walletlist_relative_left)
    RelativeLayout walletlistRelativeLeft;
    @BindView(R.id.walletlist_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.walletlist_vp_pager)
    CustomViewPager vpPager;

    /**
     * Title i selects page i, so this order matches the fragments below.
     */
    private static final String[] CHANNELS = {"推广收入", "提现支出"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_walletlist_z;
    }

    @Override
    public void initView() {
        activityName = "收支明细";
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IncomeFragment());
        fragments.add(new KitingFragment());
        vpPager.setAdapter(new CustomVpAdapter(getSupportFragmentManager(), fragments));
        vpPager.setPagingEnabled(true);
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // tear down the other list.
        vpPager.setOffscreenPageLimit(2);
        // Runs after the pager has its adapter and settings; initMagic binds the strip to this
        // same vpPager at its end.
        initMagic();
    }

    @OnClick(R.id.walletlist_relative_left)
    public void onViewClicked() {
        finish();
    }

    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll,
        // which suits two fixed tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends between the normal and selected colors as the pager
                // scrolls from one page to the next.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#3B3A40"));
                titleView.setSelectedColor(Color.parseColor("#282828"));
                titleView.setText(CHANNELS[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured per title, so title 1 always opens
                        // page 1, the withdrawal list.
                        vpPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ff693a"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The bind forwards the pager's scroll and page events to the strip so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }
}
