/*
 * Looks up LeadActivity's pager, login image and dot row by id, assigns them to the target's
 * fields, and routes taps on the login image to onClick through a debouncing listener. unbind
 * reverses this: it nulls the fields, removes the listener and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.evdeno.qqb.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomViewPager;

public class LeadActivity_ViewBinding<T extends LeadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the login image.
   */
  private View view2131558657;

  public LeadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.leadPager = finder.findRequiredViewAsType(source, R.id.lead_pager, "field 'leadPager'", CustomViewPager.class);
    // One lookup serves both the field and the click handler; the message names both because both
    // need this view.
    view = finder.findRequiredView(source, R.id.lead_image_login, "field 'leadImageLogin' and method 'onClick'");
    target.leadImageLogin = finder.castView(view, R.id.lead_image_login, "field 'leadImageLogin'", ImageView.class);
    view2131558657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.linearStart = finder.findRequiredViewAsType(source, R.id.linear_start, "field 'linearStart'", LinearLayout.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leadPager = null;
    target.leadImageLogin = null;
    target.linearStart = null;

    view2131558657.setOnClickListener(null);
    view2131558657 = null;

    this.target = null;
  }
}
