/*
 * Six views are looked up by id and stored on target, including two SwitchViews with their label
 * texts; only the back row and the exit text get listeners, both forwarding to one handler that
 * must tell them apart by view id. Those two views are kept here so that unbind can detach their
 * listeners after clearing target's six fields.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.SwitchView;

/**
 * Fills SetActivity's bound fields; the back button and the exit text both call onViewClicked.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View topRelativeLeftView;

  private View setViewExitView;

  public SetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches and their labels get type-checked lookups only; this binder attaches no
    // listener to them.
    target.setSwitchShow = finder.findRequiredViewAsType(source, R.id.set_switch_show, "field 'setSwitchShow'", SwitchView.class);
    target.setViewShow = finder.findRequiredViewAsType(source, R.id.set_view_show, "field 'setViewShow'", TextView.class);
    target.setSwitchMessage = finder.findRequiredViewAsType(source, R.id.set_switch_message, "field 'setSwitchMessage'", SwitchView.class);
    target.setViewMessage = finder.findRequiredViewAsType(source, R.id.set_view_message, "field 'setViewMessage'", TextView.class);
    // castView requires the set_view_exit entry to be a TextView, or binding fails with this
    // description.
    view = finder.findRequiredView(source, R.id.set_view_exit, "field 'setViewExit' and method 'onViewClicked'");
    target.setViewExit = finder.castView(view, R.id.set_view_exit, "field 'setViewExit'", TextView.class);
    setViewExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran; the check comes before any field access.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.setSwitchShow = null;
    target.setViewShow = null;
    target.setSwitchMessage = null;
    target.setViewMessage = null;
    target.setViewExit = null;

    // Detaching the listeners releases the target each of them captured.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    setViewExitView.setOnClickListener(null);
    setViewExitView = null;

    // Clearing target last is what makes a later unbind throw.
    this.target = null;
  }
}
