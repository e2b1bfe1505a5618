/*
 * Builds one full-size ImageView per ViewPager page from the url list held by BasePagerAdapter and
 * loads each with Glide. The tap and long-press handlers on each page read the listener fields
 * when the event fires, so listeners set after the pages exist still take effect.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Gallery pages, one image per url. A tap calls the click listener, a long press the long-click
 * listener with the page index.
 */
public class UrlPagerAdapter extends BasePagerAdapter {
    /**
     * Both listeners may be null; the page handlers check before calling.
     */
    private OnLongClickListeners onLongClick;
    private OnClickListeners onClick;

    public interface OnLongClickListeners {
        void onLongClick(int position);
    }

    public interface OnClickListeners {
        void onClick();
    }

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    public void setOnLongClick(OnLongClickListeners listener) {
        onLongClick = listener;
    }

    public void setOnClick(OnClickListeners listener) {
        onClick = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the page stays empty until the image arrives.
        Glide.with(context).load(resources.get(position)).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClick != null) {
                    // position is final, so each page's long press reports the index that page was
                    // built for.
                    onLongClick.onLongClick(position);
                }
                // Returning true consumes the long press even with no listener, so Android does
                // not also deliver a click after it.
                return true;
            }
        });
        // The page adds its own view to the container, and the returned view is the object
        // ViewPager later passes back to identify this page.
        container.addView(image);
        return image;
    }
}
