/*
 * Fills MyPacketActivity's six view fields from the source view and gives the left button, the
 * right button and the kiting label one debouncing click listener each, all calling onViewClicked
 * with the clicked view. The money, dialog and state views are looked up by type only. unbind
 * nulls all six fields, removes the three listeners through the kept view references and clears
 * target, and it throws if called again.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomMarqueeTextView;

// Generated code from Butter Knife. Do not modify!
public class MyPacketActivity_ViewBinding<T extends MyPacketActivity> implements Unbinder {
  protected T target;

  /**
   * The three private View fields keep the clickable views so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View packetRelativeLeftView;

  private View packetRelativeRightView;

  private View packetViewKitingView;

  public MyPacketActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and the
    // method it feeds.
    view = finder.findRequiredView(source, R.id.packet_relative_left, "field 'packetRelativeLeft' and method 'onViewClicked'");
    target.packetRelativeLeft = finder.castView(view, R.id.packet_relative_left, "field 'packetRelativeLeft'", RelativeLayout.class);
    packetRelativeLeftView = view;
    // The debouncing listener ignores a click that arrives before it has reset after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.packet_relative_right, "field 'packetRelativeRight' and method 'onViewClicked'");
    target.packetRelativeRight = finder.castView(view, R.id.packet_relative_right, "field 'packetRelativeRight'", RelativeLayout.class);
    packetRelativeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that have no click
    // handler.
    target.packetViewMoney = finder.findRequiredViewAsType(source, R.id.packet_view_money, "field 'packetViewMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.packet_view_kiting, "field 'packetViewKiting' and method 'onViewClicked'");
    target.packetViewKiting = finder.castView(view, R.id.packet_view_kiting, "field 'packetViewKiting'", TextView.class);
    packetViewKitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.packetViewDialog = finder.findRequiredViewAsType(source, R.id.packet_view_dialog, "field 'packetViewDialog'", TextView.class);
    // Fails if the view with this id is not a CustomMarqueeTextView.
    target.packetViewState = finder.findRequiredViewAsType(source, R.id.packet_view_state, "field 'packetViewState'", CustomMarqueeTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packetRelativeLeft = null;
    target.packetRelativeRight = null;
    target.packetViewMoney = null;
    target.packetViewKiting = null;
    target.packetViewDialog = null;
    target.packetViewState = null;

    // Listeners are detached so the views hold no reference to the activity after unbind.
    packetRelativeLeftView.setOnClickListener(null);
    packetRelativeLeftView = null;
    packetRelativeRightView.setOnClickListener(null);
    packetRelativeRightView = null;
    packetViewKitingView.setOnClickListener(null);
    packetViewKitingView = null;

    this.target = null;
  }
}
