/*
 * Connects MainActivity's layout to its two fields, a BtmIndView and a CustomViewPager looked up
 * by id and type-checked; with no clicks bound, unbind only clears those two fields and then
 * refuses any second call.
 */
package com.evdeno.qqb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.BtmIndView;
import com.evdeno.qqb.widget.CustomViewPager;

/**
 * Fills MainActivity's bottom bar and page holder; no clicks are bound.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bottomNavigation = finder.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BtmIndView.class);
    target.vpNavigation = finder.findRequiredViewAsType(source, R.id.vp_navigation, "field 'vpNavigation'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomNavigation = null;
    target.vpNavigation = null;

    this.target = null;
  }
}
