/*
 * Connects HomeActivity's layout to its fields: the constructor looks up three views by id in
 * source through finder and stores them on target, wiring two of them to one shared click handler.
 * The binder keeps the clickable views so that unbind can still detach their listeners after
 * target's fields are cleared; unbind must follow construction and runs only once.
 */
package com.evdeno.qqb.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Fills HomeActivity's bound fields and sends clicks on the image and the skip text to
 * onViewClicked.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View viewMainImage;

  private View viewMainDown;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no
    // main_image view, so a layout change that drops it shows up at bind time rather than on first
    // use.
    view = finder.findRequiredView(source, R.id.main_image, "field 'mainImage' and method 'onViewClicked'");
    target.mainImage = finder.castView(view, R.id.main_image, "field 'mainImage'", ImageView.class);
    viewMainImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainText = finder.findRequiredViewAsType(source, R.id.main_text, "field 'mainText'", TextView.class);
    view = finder.findRequiredView(source, R.id.main_down, "field 'mainDown' and method 'onViewClicked'");
    target.mainDown = finder.castView(view, R.id.main_down, "field 'mainDown'", TextView.class);
    viewMainDown = view;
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
    // A second unbind throws here, before any of the view fields below, already nulled by the
    // first call, would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainImage = null;
    target.mainText = null;
    target.mainDown = null;

    viewMainImage.setOnClickListener(null);
    viewMainImage = null;
    viewMainDown.setOnClickListener(null);
    viewMainDown = null;

    this.target = null;
  }
}
