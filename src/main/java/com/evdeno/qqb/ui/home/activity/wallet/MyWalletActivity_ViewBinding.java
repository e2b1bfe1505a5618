/*
 * Connects MyWalletActivity's annotated fields to views. The constructor looks up each required id
 * through the Finder, casts it and stores it on the target; for the six clickable views it also
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses this by clearing
 * all sixteen target fields, detaching the six listeners and dropping the target, and it can
 * succeed only once.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomMarqueeTextView;

/**
 * Generic over MyWalletActivity subtypes, so the same binding can serve a subclass target.
 */
public class MyWalletActivity_ViewBinding<T extends MyWalletActivity>
  implements Unbinder
{
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  protected T target;
  /**
   * Each of these six fields holds a clickable view, so unbind can remove its listener without
   * another lookup.
   */
  private View view2131558757;
  private View view2131558758;
  private View view2131558764;
  private View view2131558775;
  private View view2131558776;
  private View view2131558766;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with an exception that names the
   * field when the id is absent or the view has the wrong type. A layout that lacks one of these
   * ids therefore stops binding at that field.
   */
  public MyWalletActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    // The description names both the field and onViewClicked, so a failure message points at both
    // uses of the id.
    View view = finder.findRequiredView(source, R.id.act_relative_left, "field 'actRelativeLeft' and method 'onViewClicked'");
    target.actRelativeLeft = ((RelativeLayout)finder.castView(view, R.id.act_relative_left, "field 'actRelativeLeft'", RelativeLayout.class));
    view2131558757 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run
    // onViewClicked twice and start two activities.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_relative_right, "field 'actRelativeRight' and method 'onViewClicked'");
    target.actRelativeRight = ((RelativeLayout)finder.castView(view, R.id.act_relative_right, "field 'actRelativeRight'", RelativeLayout.class));
    view2131558758 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call, since they need no listener or saved view
    // reference.
    target.walletViewMoney = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_money, "field 'walletViewMoney'", TextView.class));
    target.walletViewYue = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_yue, "field 'walletViewYue'", TextView.class));
    target.walletViewAdd = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_add, "field 'walletViewAdd'", TextView.class));
    view = finder.findRequiredView(source, R.id.wallet_relative_list, "field 'walletRelativeList' and method 'onViewClicked'");
    target.walletRelativeList = ((RelativeLayout)finder.castView(view, R.id.wallet_relative_list, "field 'walletRelativeList'", RelativeLayout.class));
    view2131558764 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.walletImageState = ((ImageView)finder.findRequiredViewAsType(source, R.id.wallet_image_state, "field 'walletImageState'", ImageView.class));
    target.walletImageBank = ((ImageView)finder.findRequiredViewAsType(source, R.id.wallet_image_bank, "field 'walletImageBank'", ImageView.class));
    target.walletViewNumber = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_number, "field 'walletViewNumber'", TextView.class));
    target.walletViewPhone = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_phone, "field 'walletViewPhone'", TextView.class));
    view = finder.findRequiredView(source, R.id.wallet_view_modify, "field 'walletViewModify' and method 'onViewClicked'");
    target.walletViewModify = ((TextView)finder.castView(view, R.id.wallet_view_modify, "field 'walletViewModify'", TextView.class));
    view2131558775 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_view_kiting, "field 'walletViewKiting' and method 'onViewClicked'");
    target.walletViewKiting = ((TextView)finder.castView(view, R.id.wallet_view_kiting, "field 'walletViewKiting'", TextView.class));
    view2131558776 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_relative_bind, "field 'walletRelativeBind' and method 'onViewClicked'");
    target.walletRelativeBind = ((RelativeLayout)finder.castView(view, R.id.wallet_relative_bind, "field 'walletRelativeBind'", RelativeLayout.class));
    view2131558766 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.walletRelativeBank = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.wallet_relative_bank, "field 'walletRelativeBank'", RelativeLayout.class));
    target.walletViewState = ((CustomMarqueeTextView)finder.findRequiredViewAsType(source, R.id.wallet_view_state, "field 'walletViewState'", CustomMarqueeTextView.class));
    target.walletViewExplain = ((TextView)finder.findRequiredViewAsType(source, R.id.wallet_view_explain, "field 'walletViewExplain'", TextView.class));
  }

  /**
   * After it returns, the activity's view fields are null and the six views no longer hold
   * listeners that refer to the target.
   */
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.actRelativeLeft = null;
    target.actRelativeRight = null;
    target.walletViewMoney = null;
    target.walletViewYue = null;
    target.walletViewAdd = null;
    target.walletRelativeList = null;
    target.walletImageState = null;
    target.walletImageBank = null;
    target.walletViewNumber = null;
    target.walletViewPhone = null;
    target.walletViewModify = null;
    target.walletViewKiting = null;
    target.walletRelativeBind = null;
    target.walletRelativeBank = null;
    target.walletViewState = null;
    target.walletViewExplain = null;

    // Removing each listener drops the anonymous class that captured target to call onViewClicked.
    this.view2131558757.setOnClickListener(null);
    this.view2131558757 = null;
    this.view2131558758.setOnClickListener(null);
    this.view2131558758 = null;
    this.view2131558764.setOnClickListener(null);
    this.view2131558764 = null;
    this.view2131558775.setOnClickListener(null);
    this.view2131558775 = null;
    this.view2131558776.setOnClickListener(null);
    this.view2131558776 = null;
    this.view2131558766.setOnClickListener(null);
    this.view2131558766 = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
