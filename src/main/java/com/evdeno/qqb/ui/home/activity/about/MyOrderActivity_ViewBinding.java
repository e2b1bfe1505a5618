/*
 * Binds MyOrderActivity's four views and sends top-left row clicks to onViewClicked(), which takes
 * no argument. unbind clears those fields, detaches the listener and rejects a second call.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference, so unbind can still remove the listener once target.topRelativeLeft is
   * null.
   */
  private View topRelativeLeftView;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    // Debounced, so a fast double tap on the back row calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
    target.topViewTitle = finder.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding whose target is already null throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.magicIndicator = null;
    target.vpPager = null;
    target.topViewTitle = null;

    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;

    this.target = null;
  }
}
