/*
 * Hands a prebuilt fragment list to FragmentPagerAdapter: the page count is the list size, and
 * getItem returns the same fragment instance for a position each time.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a fixed list of fragments: page i is list.get(i).
 */
public class CustomVpAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public CustomVpAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
