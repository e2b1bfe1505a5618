/*
 * Finds each view that GiveProductActivity marks with @BindView in source, casts it to the field's
 * type and assigns it. Both top buttons get debounced click listeners that call onViewClicked.
 * unbind reverses this: it nulls the fields and the listeners and clears target, so a second call
 * throws IllegalStateException.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiveProductActivity_ViewBinding<T extends GiveProductActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the left button after the target fields are
   * cleared.
   */
  private View view2131558576;

  /**
   * Kept so unbind can remove the click listener from the right button.
   */
  private View view2131558639;

  public GiveProductActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method, if source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    view2131558576 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is
    // re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_relative_right, "field 'topRelativeRight' and method 'onViewClicked'");
    target.topRelativeRight = finder.castView(view, R.id.top_relative_right, "field 'topRelativeRight'", RelativeLayout.class);
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
    target.topViewTitle = finder.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.topRelativeRight = null;
    target.magicIndicator = null;
    target.vpPager = null;
    target.topViewTitle = null;

    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;

    this.target = null;
  }
}
