/*
 * The constructor looks up each view by id in source, stores it on target, and gives the clickable
 * ones listeners that forward to a single handler, which must branch on the view id. The remaining
 * six (two edit fields, three watermark images and the example image) are type-checked lookups
 * only. The clickable views are also held in this binder so that unbind, after clearing every
 * target field, can still remove their listeners.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Fills RealNameActivity's fourteen view fields and sends clicks on the back area, clear icons, photo
 * frames, example toggle and save button to target.onViewClicked.
 */
public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields keeps a clickable view from construction until unbind, only so that
   * its listener can be detached.
   */
  private View topRelativeLeftView;

  private View realImageNameView;

  private View realImageCardView;

  private View realViewSaveView;

  private View realImageFrontView;

  private View realImageVersoView;

  private View realImageHalfView;

  private View realImageExampleClickView;

  public RealNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView then checks
    // the RelativeLayout type, so layout edits break at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    // The debouncing listener ignores clicks arriving before it re-enables on the next main-thread
    // loop, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit fields are only looked up and type-checked; this binder attaches nothing to them.
    target.realEditName = finder.findRequiredViewAsType(source, R.id.real_edit_name, "field 'realEditName'", EditText.class);
    view = finder.findRequiredView(source, R.id.real_image_name, "field 'realImageName' and method 'onViewClicked'");
    target.realImageName = finder.castView(view, R.id.real_image_name, "field 'realImageName'", ImageView.class);
    realImageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realEditCard = finder.findRequiredViewAsType(source, R.id.real_edit_card, "field 'realEditCard'", EditText.class);
    view = finder.findRequiredView(source, R.id.real_image_card, "field 'realImageCard' and method 'onViewClicked'");
    target.realImageCard = finder.castView(view, R.id.real_image_card, "field 'realImageCard'", ImageView.class);
    realImageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is cast to TextView; every other clickable view here apart from the back row
    // is an ImageView.
    view = finder.findRequiredView(source, R.id.real_view_save, "field 'realViewSave' and method 'onViewClicked'");
    target.realViewSave = finder.castView(view, R.id.real_view_save, "field 'realViewSave'", TextView.class);
    realViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each photo frame is followed by its watermark image; only the frame gets a listener, and the
    // watermark gets none from this binder.
    view = finder.findRequiredView(source, R.id.real_image_front, "field 'realImageFront' and method 'onViewClicked'");
    target.realImageFront = finder.castView(view, R.id.real_image_front, "field 'realImageFront'", ImageView.class);
    realImageFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realImageFrontWater = finder.findRequiredViewAsType(source, R.id.real_image_front_water, "field 'realImageFrontWater'", ImageView.class);
    view = finder.findRequiredView(source, R.id.real_image_verso, "field 'realImageVerso' and method 'onViewClicked'");
    target.realImageVerso = finder.castView(view, R.id.real_image_verso, "field 'realImageVerso'", ImageView.class);
    realImageVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realImageVersoWater = finder.findRequiredViewAsType(source, R.id.real_image_verso_water, "field 'realImageVersoWater'", ImageView.class);
    view = finder.findRequiredView(source, R.id.real_image_half, "field 'realImageHalf' and method 'onViewClicked'");
    target.realImageHalf = finder.castView(view, R.id.real_image_half, "field 'realImageHalf'", ImageView.class);
    realImageHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realImageHalfWater = finder.findRequiredViewAsType(source, R.id.real_image_half_water, "field 'realImageHalfWater'", ImageView.class);
    // The clickable example view and the plain example image bound next are separate ids, so each
    // needs its own layout entry.
    view = finder.findRequiredView(source, R.id.real_image_example_click, "field 'realImageExampleClick' and method 'onViewClicked'");
    target.realImageExampleClick = finder.castView(view, R.id.real_image_example_click, "field 'realImageExampleClick'", ImageView.class);
    realImageExampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realImageExample = finder.findRequiredViewAsType(source, R.id.real_image_example, "field 'realImageExample'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any view field below, nulled by the first call, is
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen target fields are cleared first; the activity must not touch these views
    // through its fields after unbind.
    target.topRelativeLeft = null;
    target.realEditName = null;
    target.realImageName = null;
    target.realEditCard = null;
    target.realImageCard = null;
    target.realViewSave = null;
    target.realImageFront = null;
    target.realImageFrontWater = null;
    target.realImageVerso = null;
    target.realImageVersoWater = null;
    target.realImageHalf = null;
    target.realImageHalfWater = null;
    target.realImageExampleClick = null;
    target.realImageExample = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the activity reachable.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    realImageNameView.setOnClickListener(null);
    realImageNameView = null;
    realImageCardView.setOnClickListener(null);
    realImageCardView = null;
    realViewSaveView.setOnClickListener(null);
    realViewSaveView = null;
    realImageFrontView.setOnClickListener(null);
    realImageFrontView = null;
    realImageVersoView.setOnClickListener(null);
    realImageVersoView = null;
    realImageHalfView.setOnClickListener(null);
    realImageHalfView = null;
    realImageExampleClickView.setOnClickListener(null);
    realImageExampleClickView = null;

    // Nulling target last is what the check at the top of unbind detects.
    this.target = null;
  }
}
