/*
 * Shows two pages in a CustomViewPager, a UserNoFragment and a UserYesFragment, switched by a
 * MagicIndicator tab bar whose titles come from CHANNELS. initView builds the fragment list and
 * hands it to CustomVpAdapter. It then calls initMagic, which binds the tab bar to the same pager
 * so tab taps and swipes stay in step. The top-left button closes the activity, and the top-right
 * one opens a GiveStateDialog sized from the screen width. Activity results go on to UMShareAPI,
 * and onDestroy dismisses any dialog still held.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.ui.home.fragment.UserNoFragment;
import com.evdeno.qqb.ui.home.fragment.UserYesFragment;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomViewPager;
import com.evdeno.qqb.widget.GiveStateDialog;
import com.umeng.socialize.UMShareAPI;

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

public class GiveProductActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.top_relative_right)
    RelativeLayout topRelativeRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    /**
     * Holds the most recently built dialog so its button callbacks and onDestroy can dismiss it;
     * it stays null until the top-right button is first pressed.
     */
    private GiveStateDialog giveStateDialog;

    /**
     * Page order here is tab order: index 0 is UserNoFragment and index 1 is UserYesFragment,
     * matching CHANNELS[0] and CHANNELS[1].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CustomVpAdapter mAdapter;
    private UserNoFragment userNoFragment;
    private UserYesFragment userYesFragment;
    /**
     * Static, so it is shared by every instance of this activity and is reassigned each time
     * initView runs.
     */
    private static String[] CHANNELS;
    /**
     * Fixed-size list over CHANNELS from Arrays.asList; the navigator adapter reads its size for
     * the tab count and its entries for the titles.
     */
    private List<String> mDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_z;
    }

    @Override
    public void initView() {
        activityName = "免费赠险";
        topViewTitle.setText("免费赠险");
        CHANNELS = new String[]{"未使用", "已使用"};
        mDataList = Arrays.asList(CHANNELS);
        // Cleared first so a repeated initView does not append a second pair of fragments to the
        // list the adapter receives.
        mFragments.clear();
        userNoFragment = new UserNoFragment();
        userYesFragment = new UserYesFragment();
        mFragments.add(userNoFragment);
        mFragments.add(userYesFragment);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        vpPager.setPagingEnabled(true);
        // With only two pages, a limit of 2 keeps both fragments alive, so neither is torn down
        // when switching tabs.
        vpPager.setOffscreenPageLimit(2);
        // mDataList must already be set here, because the navigator adapter built in initMagic
        // reads it for the count and the titles.
        initMagic();
    }

    @OnClick({R.id.top_relative_left, R.id.top_relative_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                this.finish();
                break;
            case R.id.top_relative_right:
                LogUtils.error("========说明=======");
                showDialog();
                break;
        }
    }


    // 初始化
    private void initMagic() {

        // Builds a CommonNavigator over mDataList, installs it on the indicator and then binds the
        // indicator to vpPager so the highlighted tab follows the page.
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of scrolling
        // them; with two titles each gets half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 tabs if mDataList is not set, so the navigator draws no titles instead
                // of failing on null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener can capture it; tapping a title moves the
                        // pager to the page at the same position.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text instead of the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#ff693a"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // colors track swipes.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng share SDK so share or login flows started from this
        // activity receive their callbacks.
        UMShareAPI.get(GiveProductActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void showDialog() {
        // A new dialog is built on every call and replaces the previous reference; both of its
        // buttons only dismiss it.
        giveStateDialog = new GiveStateDialog.Builder(this)
                .setOnClick(new GiveStateDialog.Builder.ClickListenerInterface(){
                    @Override
                    public void close() {
                        giveStateDialog.dismiss();
                    }

                    @Override
                    public void set() {
                        giveStateDialog.dismiss();
                    }
                })
                .create();
        // The window size is set before show so the dialog opens at its final size.
        Window dialogWindow = giveStateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int widthA = Utils.getScreenWidth(this);
        // Width is 80% of the screen and height keeps a 1.316 ratio to it; a 1080-pixel-wide
        // screen gives width 864 and height (int)(864 * 1.316) = 1137.
        int width = (int) (widthA * 0.8);
        int height = (int) (width * 1.316);
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        giveStateDialog.show();
        // Touches outside the dialog leave it open; its own buttons dismiss it.
        giveStateDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // GiveProductActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the dialog was never opened, so nothing is dismissed.
        if (giveStateDialog != null) {
            giveStateDialog.dismiss();
        }
    }
}
