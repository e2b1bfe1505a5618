/*
 * Hosts two child pages in a swipeable pager with a title strip above it. onCreateView inflates
 * the layout and binds the views. onViewCreated builds the page list, the pager adapter and then
 * the title strip, and onDestroyView releases the bindings. The strip takes its titles from
 * mDataList and its title clicks move the pager, while ViewPagerHelper passes pager scrolling back
 * to the strip, so the two stay in step both ways. mDataList and mFragments must list the pages in
 * the same order, because index i in one matches index i in the other.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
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

/**
 * Second main tab: the classroom and the tools pages under a title strip.
 */
public class TwoFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound views, so they are
     * not held after the view is gone.
     */
    Unbinder unbinder;

    /**
     * Outlives the view, so initView clears it before refilling. Without that, recreating the view
     * on return from the back stack would leave four pages instead of two.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mDataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_two_z, null);
        // Binding must happen here, before onViewCreated, because initView uses the bound
        // magicIndicator and vpPager.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so both views are already set.
        initView();
    }

    private void initView() {
        // Title i labels page i.
        mDataList = Arrays.asList("产品课堂", "展业获客神器");
        mFragments.clear();
        mFragments.add(new ClassroomFragment());
        mFragments.add(new ArtifactFragment());
        // Pages live in the child fragment manager, since this is itself a fragment.
        vpPager.setAdapter(new CustomVpAdapter(getChildFragmentManager(), mFragments));
        vpPager.setPagingEnabled(true);
        // A limit of 2 keeps both pages alive at once, since there are only two, so swiping never
        // rebuilds either page.
        vpPager.setOffscreenPageLimit(2);
        // Comes last because the title clicks call setCurrentItem on the pager, which by then has
        // its adapter and pages.
        initMagic();
    }

    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode shares the strip width evenly between the titles instead of letting the
        // strip scroll, which suits two titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if mDataList is unset; after initView it is 2, one title per page.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls, driven by the ViewPagerHelper binding below.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title jumps to its own page, and the helper then
                        // updates the strip to match.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the title text rather than the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#ff693a"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator; without it, swiping
        // would neither move the underline nor recolor the titles.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the bound views are cleared once the view hierarchy is torn down.
        unbinder.unbind();
    }
}
