/*
 * Builds the pager and the dot row once in the constructor; setViewUrls then fills both from a url
 * list, installs an adapter and starts the timer. One Handler runnable moves to the next page
 * after INTERVAL ms. Every page selection, from the timer or from a swipe, recolours the dots and
 * re-arms the timer, so the wait restarts from the page just shown. The timer stops on detach,
 * resumes on attach, and runs only while there are at least two images.
 */
package com.evdeno.qqb.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing image banner: a ViewPager of images loaded through an ImageLoader, with one dot per
 * image. A tap reports the image's index in the url list.
 */
public class BannerLayout extends RelativeLayout {
    /**
     * Milliseconds each page stays on screen before the next one is shown.
     */
    private static final long INTERVAL = 3000;
    private ViewPager pager;
    private LinearLayout dots;
    private ImageLoader imageLoader;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Page count from the last setViewUrls. schedule reads it, so with zero or one image the timer
     * never runs and next never divides by zero.
     */
    private int count;
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page: with 3 images on page 2, (2 + 1) % 3 = 0.
            int item = (pager.getCurrentItem() + 1) % count;
            // Jump back to the first image without sliding across the whole list.
            pager.setCurrentItem(item, item != 0);
        }
    };

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for timer moves and swipes alike. next never reposts itself, so re-arming
                // here is what keeps the banner cycling.
                selectDot(position);
                schedule();
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    /**
     * Replaces the images with the given urls and restarts from the first one.
     */
    public void setViewUrls(List<String> urls) {
        // setImageLoader must be called before this method, because the loader is used for every
        // url below.
        final List<ImageView> views = new ArrayList<>();
        dots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // Captured per image so that a tap reports that image's index in the url list.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), urls.get(i), image);
            views.add(image);
            // One dot per image, created without a background until selectDot paints it.
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, params);
        }
        count = views.size();
        // A single image needs no dots.
        dots.setVisibility(count > 1 ? VISIBLE : GONE);
        // A fresh adapter on each call replaces the old pages. It hands out the prebuilt views and
        // uses each view as its own key, so isViewFromObject compares identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Paints the first dot and arms the timer directly rather than waiting for a page-change
        // callback.
        selectDot(0);
        schedule();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dot at the selected position is opaque white; every other dot is
            // half-transparent white.
            shape.setColor(i == position ? 0xffffffff : 0x80ffffff);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private void schedule() {
        // Removing the pending advance first leaves at most one queued at any time.
        handler.removeCallbacks(next);
        if (count > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(6) = (int)(9 + 0.5) = 9 and dp(3) =
        // (int)(4.5 + 0.5) = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view is attached again after a detach.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while the view is off the window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
