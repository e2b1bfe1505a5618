/*
 * Unlike the library, which draws a Material-style progress header (and a footer when loading
 * more) and reads its own XML styling attributes, this stub draws no indicator and passes the
 * attributes only to FrameLayout, so its only visible feedback is the child's translation. Both
 * finish calls do the same thing: they clear the refreshing flag and animate the child back to
 * zero.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the MaterialRefreshLayout library, which the Maven registry doesn't serve.
 * Holds one scrolling child. Pulling down past a threshold while the child is at its top calls
 * onRefresh; pulling up while it is at its bottom (and load-more is on) calls onRefreshLoadMore.
 * The child stays shifted by the threshold until the matching finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float threshold;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    start(threshold);
                }
            }
        });
    }

    public void finishRefresh() {
        settle();
    }

    public void finishRefreshLoadMore() {
        settle();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void start(float shift) {
        refreshing = true;
        View child = content();
        if (child != null) {
            child.animate().translationY(shift).setDuration(150);
        }
        if (listener != null) {
            if (shift > 0) {
                listener.onRefresh(this);
            } else {
                listener.onRefreshLoadMore(this);
            }
        }
    }

    private void settle() {
        refreshing = false;
        View child = content();
        if (child != null) {
            child.animate().translationY(0).setDuration(150);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = content();
        if (refreshing || child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !child.canScrollVertically(-1)
                        || dy < -touchSlop && loadMore && !child.canScrollVertically(1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (refreshing || child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Damped by half, capped, and only towards an edge the child has reached.
                offset = dy / 2;
                if (offset > 0 && child.canScrollVertically(-1)
                        || offset < 0 && (!loadMore || child.canScrollVertically(1))) {
                    offset = 0;
                }
                offset = Math.max(-2 * threshold, Math.min(2 * threshold, offset));
                child.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(offset) >= threshold) {
                    start(offset > 0 ? threshold : -threshold);
                } else {
                    settle();
                }
                offset = 0;
                return true;
        }
        return false;
    }
}
