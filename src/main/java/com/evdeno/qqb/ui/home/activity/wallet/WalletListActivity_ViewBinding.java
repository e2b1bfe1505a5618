/*
 * The binding fills the activity's three view fields and routes back-button clicks to
 * onViewClicked. unbind later undoes both, and it can run only once.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

// Generated code from Butter Knife. Do not modify!
public class WalletListActivity_ViewBinding<T extends WalletListActivity> implements Unbinder {
  protected T target;

  private View walletlistRelativeLeftView;

  public WalletListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view throws here, with the field and method named in the message, so a layout
    // without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.walletlist_relative_left, "field 'walletlistRelativeLeft' and method 'onViewClicked'");
    target.walletlistRelativeLeft = finder.castView(view, R.id.walletlist_relative_left, "field 'walletlistRelativeLeft'", RelativeLayout.class);
    walletlistRelativeLeftView = view;
    // Butter Knife's debouncing listener drops a repeated tap that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.walletlist_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.walletlist_vp_pager, "field 'vpPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.walletlistRelativeLeft = null;
    target.magicIndicator = null;
    target.vpPager = null;

    // Clearing the listener stops the view from keeping a reference to the activity through the
    // click callback.
    walletlistRelativeLeftView.setOnClickListener(null);
    walletlistRelativeLeftView = null;

    this.target = null;
  }
}
