/*
 * Binds SuperGainActivity's header, tab indicator and pager views by id and sends clicks on the
 * two header views to onViewClicked; unbind reverses both steps. The constructor does all lookups
 * at once. The two clickable views are also kept in private fields, because unbind still needs
 * them after it has cleared the target's own fields.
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

// Generated code from Butter Knife. Do not modify!
public class SuperGainActivity_ViewBinding<T extends SuperGainActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Left header view, held so unbind can remove its click listener.
   */
  private View view2131558576;

  /**
   * Right header view, held for the same reason.
   */
  private View view2131558639;

  public SuperGainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // binding stops here for a layout without this view.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    view2131558576 = view;
    // A click that arrives before the re-enable posted by the previous click has run is dropped,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_relative_right, "field 'topRelativeRight' and method 'onViewClicked'");
    target.topRelativeRight = finder.castView(view, R.id.top_relative_right, "field 'topRelativeRight'", RelativeLayout.class);
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups: these views get no listener, and a view of another type makes the cast
    // fail with the field description.
    target.topViewTitle = finder.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.topRelativeRight = null;
    target.topViewTitle = null;
    target.magicIndicator = null;
    target.vpPager = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;

    this.target = null;
  }
}
