/*
 * Wires two views, found by id but not stored on target, to one click handler through debouncing
 * listeners; the views are kept only here so that unbind can detach them, and unbind has no target
 * fields to clear, only these two listeners.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Binds no fields; sends clicks on the back and close views to ConversationActivity.onClick.
 */
public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View setLayoutLeftView;

  private View rongImageCloseView;

  public ConversationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names only the method, since no field receives this view; the lookup still
    // fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.set_layout_left, "method 'onClick'");
    setLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_image_close, "method 'onClick'");
    rongImageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first call nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    setLayoutLeftView.setOnClickListener(null);
    setLayoutLeftView = null;
    rongImageCloseView.setOnClickListener(null);
    rongImageCloseView = null;

    this.target = null;
  }
}
