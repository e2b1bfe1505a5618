/*
 * Subclasses create each page's view and return it as the key object. This base class counts pages
 * from resources and removes pages by that view. It also turns ViewPager's setPrimaryItem calls
 * into a single callback per change of page.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of image sources that reports each change of the page shown.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    protected Context context;
    protected List<String> resources;
    /**
     * Starting at -1 makes the first primary item, even page 0, count as a change and reach the
     * listener.
     */
    private int currentPosition = -1;
    private OnItemChangeListener onItemChangeListener;

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    public BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager may call setPrimaryItem again for the same page, and this check keeps the
        // listener to one call per change.
        if (position != currentPosition) {
            currentPosition = position;
            if (onItemChangeListener != null) {
                onItemChangeListener.onItemChange(position);
            }
        }
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because identity is compared here and destroyItem casts the key to a View, a subclass
        // must return the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
