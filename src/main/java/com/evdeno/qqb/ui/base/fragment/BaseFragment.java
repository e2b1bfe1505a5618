package com.evdeno.qqb.ui.base.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: reports the page to the analytics SDK.
 */
public class BaseFragment extends Fragment {

    /**
     * Page name for the analytics SDK, set by subclasses; may stay null.
     */
    protected String fragName;

    @Override
    public void onResume() {
        super.onResume();
        if (fragName != null) {
            MobclickAgent.onPageStart(fragName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragName != null) {
            MobclickAgent.onPageEnd(fragName);
        }
    }
}
