/*
 * Runs the home screen: a pager of four fragments switched by a custom bottom indicator, plus
 * push-alias registration and forwarding of share results. onCreate binds the annotated views.
 * initView builds the fragment list in a fixed order and hands it to the adapter, and the
 * indicator's listener maps a tab index to a pager page and a status-bar colour. Each onResume
 * reads the stored user and registers its phone number as an exclusive push alias.
 * onActivityResult passes results on to the share API.
 */
package com.evdeno.qqb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.app.MyApp;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.qqb.ui.home.fragment.FourFragment;
import com.evdeno.qqb.ui.home.fragment.OneFragment;
import com.evdeno.qqb.ui.home.fragment.ThreeFragment;
import com.evdeno.qqb.ui.home.fragment.TwoFragment;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.widget.BtmIndView;
import com.evdeno.qqb.widget.CustomViewPager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; its listener, set in initView, picks the pager page.
     */
    @BindView(R.id.bottom_navigation)
    BtmIndView bottomNavigation;//底下的自定义导航栏
    /**
     * Pager showing mFragments, so page i matches tab i of bottomNavigation.
     */
    @BindView(R.id.vp_navigation)
    CustomViewPager vpNavigation;

    private PushAgent mPushAgent;
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;
    private List<Fragment> mFragments;
    private CustomVpAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        activityName = "主页面";
        // Holds the app-wide push agent that onResume uses to register the alias.
        mPushAgent = MyApp.getInstance().mPushAgent;

        this.setCanExit(true);


        // The order of the adds fixes the page indices: 0 to 3 map to oneFragment through
        // fourFragment. The listener's special case for index 3 therefore means fourFragment.
        mFragments = new ArrayList<Fragment>();
        oneFragment = new OneFragment();
        twoFragment = new TwoFragment();
        threeFragment = new ThreeFragment();
        fourFragment = new FourFragment();
        mFragments.add(oneFragment);
        mFragments.add(twoFragment);
        mFragments.add(threeFragment);
        mFragments.add(fourFragment);
        //设置缓存界面数
        vpNavigation.setOffscreenPageLimit(4);
        // The cast is needed because the adapter takes an ArrayList. It holds because mFragments
        // was created as one just above.
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragments);
        vpNavigation.setAdapter(mAdapter);
        bottomNavigation.setListener(new BtmIndView.IndicatorChangerListener() {

            @Override
            public void changer(int i) {

                // The page switches first, and then the status bar is recoloured.
                vpNavigation.setCurrentItem(i);

                // Only the fourth tab (index 3) uses title_back_color. Tabs 0 to 2 use the
                // no-argument SetStatusBarColor.
                if (i == 3) {
                    SetStatusBarColor(R.color.title_back_color);
                } else {
                    SetStatusBarColor();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error("==================addExclusiveAlias===============");
        // Runs on every resume, so the alias is registered again each time the screen returns. The
        // stored user's phone number is the alias value, and the package name is the alias type.
        UserBean bean = ShUtils.getUser(this);
        String phone = bean.getMobilephone();
        mPushAgent.addExclusiveAlias(phone, "com.evdeno.qqb", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                // The result is only logged, so a failed registration does not affect the screen.
                LogUtils.error("=====addExclusiveAlias=====s==========" + s);
            }
        });
    }

    //友盟分享授权回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so UMShareAPI can complete the authorization or share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the content view is set, or the required-view lookups fail.
        ButterKnife.bind(this);
    }
}
