/*
 * Shows a two-page swipeable screen whose tab strip and pager stay in step, plus a header button
 * that opens a sized card-state dialog. initView builds the page list and the title list in the
 * same order and gives the pages to the pager. It then calls initMagic, which reads that title
 * list to build the tab strip and binds the strip to the pager. The dialog is rebuilt on every
 * right-button tap and kept in a field so onDestroy can dismiss the last one shown. View fields
 * are filled by ButterKnife.bind in onCreate.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.content.Context;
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
import com.evdeno.qqb.ui.home.fragment.AddFansFragment;
import com.evdeno.qqb.ui.home.fragment.AddFlockFragment;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CardStateDialog;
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
 * @Description 客源加群
 */

public class SuperGainActivity extends BaseActivity {
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.top_relative_right)
    RelativeLayout topRelativeRight;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;

    /**
     * Pages in pager order: AddFansFragment at index 0 and AddFlockFragment at index 1, matching
     * the title order in CHANNELS.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AddFlockFragment addFlockFragment;
    private AddFansFragment addFansFragment;
    private CustomVpAdapter mAdapter;
    private CardStateDialog cardStateDialog;
    /**
     * Tab labels, assigned in initView; being static, the array is shared by every instance of
     * this activity and each initView overwrites it.
     */
    private static String[] CHANNELS ;
    /**
     * List view over CHANNELS read by the tab adapter; entry i labels page i of mFragments.
     */
    private List<String> mDataList ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_z;
    }

    @Override
    public void initView() {
        activityName = "超级获客";
        topViewTitle.setText("超级获客");
        // Title order must match the mFragments order below, since a tap on title i selects page
        // i.
        CHANNELS = new String[]{"客源","加群"};
        mDataList = Arrays.asList(CHANNELS);
        // Cleared first so a repeated initView call does not append a second pair of pages.
        mFragments.clear();
        addFansFragment = new AddFansFragment();
        addFlockFragment = new AddFlockFragment();
        mFragments.add(addFansFragment);
        mFragments.add(addFlockFragment);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        vpPager.setPagingEnabled(true);
        // With two pages, a limit of 2 keeps both fragments alive instead of rebuilding one after
        // swiping away from it.
        vpPager.setOffscreenPageLimit(2);

        // Must run after mDataList is set, because the navigator adapter counts and labels its
        // tabs from it.
        initMagic();
    }

    @OnClick({R.id.top_relative_left, R.id.top_relative_right})
    public void onViewClicked(View view) {
        // Both header views share this handler; the id decides whether to close the screen or open
        // the dialog.
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.top_relative_right:
                showCardDialog();
                break;
        }
    }

    /**
     * 卡券应用状态
     */
    private void showCardDialog() {
                // A fresh dialog is built on each tap and replaces the field; both callbacks only
                // dismiss it, reading the field when the callback fires.
                cardStateDialog = new CardStateDialog.Builder(this)
                        .setBackImage(R.mipmap.dialog_super_back)
                        .setOnClick(new CardStateDialog.Builder.ClickListenerInterface() {
                            @Override
                            public void close() {
                                cardStateDialog.dismiss();
                            }

                            @Override
                            public void set() {
                                cardStateDialog.dismiss();
                            }
                        })
                        .create();
        Window dialogWindow = cardStateDialog.getWindow();
        // 获取对话框当前的参数值、
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width and height is width times 1.277; on a 1080 px wide
        // screen that gives 864 by 1103 after truncation to int.
        int widthA = Utils.getScreenWidth(SuperGainActivity.this);// 宽度
        int width = (int) (widthA * 0.8);// 设置宽度
        int height = (int) (width * 1.277);
        lp.width = width;
        lp.height = height;
        // Written back before show so the first layout of the dialog uses this size.
        dialogWindow.setAttributes(lp);
        cardStateDialog.show();
        // Taps outside the dialog do not close it, so its close and set buttons are the way to
        // dismiss it by touch.
        cardStateDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 指示器
     */
    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until mDataList is assigned, so the strip stays empty rather than
                // failing if it is built early.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the page scroll progresses.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                simplePagerTitleView.setText(mDataList.get(index));
                // index is final so each title's listener jumps to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of the title text rather than of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ff693a"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Feeds pager scroll and selection events to the indicator so the underline and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers from the activity's content view, so the
        // layout must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently created dialog is referenced here; dismissing it keeps its window
        // from outliving the activity.
        if (cardStateDialog != null) {
            cardStateDialog.dismiss();
        }
    }
}
