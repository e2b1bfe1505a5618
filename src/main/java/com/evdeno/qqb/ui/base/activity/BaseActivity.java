package com.evdeno.qqb.ui.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.evdeno.qqb.app.AppManager;
import com.evdeno.qqb.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of every screen: sets the layout, binds the views, then calls initView. It also keeps the
 * activity in AppManager and reports the page to the analytics SDK.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Page name for the analytics SDK, set by subclasses in initView; may stay null.
     */
    protected String activityName;
    private boolean canExit = false;
    private long exitTime = 0;
    private int defaultStatusColor;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // The window takes the theme's colour once the content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            defaultStatusColor = getWindow().getStatusBarColor();
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityName != null) {
            MobclickAgent.onPageStart(activityName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityName != null) {
            MobclickAgent.onPageEnd(activityName);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * When true, Back pressed twice within 2 s closes the whole app.
     */
    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    @Override
    public void onBackPressed() {
        if (!canExit) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShortToast(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    /**
     * Sets the status bar to a colour resource.
     */
    public void SetStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * Puts back the theme's status bar colour.
     */
    public void SetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(defaultStatusColor);
        }
    }

    /**
     * false lays the screen out under a see-through status bar; true restores the normal bar.
     */
    public void setStatudBarVisible(boolean visible) {
        View decor = getWindow().getDecorView();
        if (visible) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SetStatusBarColor();
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
