/*
 * A plain ViewPager subclass that adds no behaviour; both constructors only pass their arguments
 * on.
 */
package com.evdeno.qqb.widget.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Full-screen pager of the image gallery.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
