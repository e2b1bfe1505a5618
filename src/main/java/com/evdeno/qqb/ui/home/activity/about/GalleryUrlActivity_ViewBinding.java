/*
 * Fills GalleryUrlActivity's viewer and linearStart fields by looking up their ids in source;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets both fields
 * and the target reference to null, and a second call throws IllegalStateException.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.gallery.GalleryViewPager;

public class GalleryUrlActivity_ViewBinding<T extends GalleryUrlActivity> implements Unbinder {
  protected T target;

  public GalleryUrlActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewer = finder.findRequiredViewAsType(source, R.id.viewer, "field 'viewer'", GalleryViewPager.class);
    target.linearStart = finder.findRequiredViewAsType(source, R.id.linear_start, "field 'linearStart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewer = null;
    target.linearStart = null;

    this.target = null;
  }
}
