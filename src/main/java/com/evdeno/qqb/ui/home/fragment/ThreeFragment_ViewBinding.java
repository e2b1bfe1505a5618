/*
 * Connects ThreeFragment's annotated fields to views found in a source and sends clicks on eight
 * rows to the fragment's onViewClicked. The constructor does every lookup at once, failing if a
 * required id is missing or has the wrong type, and keeps each clickable view in its own field.
 * unbind reverses this: it nulls the fragment's fields, detaches the click listeners and drops the
 * target. A second unbind then throws.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that were already released.
   */
  protected T target;

  /**
   * These eight fields hold the clickable rows only so that unbind can remove their listeners;
   * nothing else here reads them.
   */
  private View rightView;

  private View messageView;

  private View giveView;

  private View productView;

  private View accreView;

  private View touriView;

  private View payNoView;

  private View payYesView;

  /**
   * findRequiredView and castView throw, with the quoted description, when an id is missing or its
   * view is not of the cast type, so a layout lacking any of these ids cannot be bound.
   */
  public ThreeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable row is found once, cast into the fragment field, kept in its own field and
    // given a listener; the view local is reused for each row in turn.
    view = finder.findRequiredView(source, R.id.frag_relative_right, "field 'fragRelativeRight' and method 'onViewClicked'");
    target.fragRelativeRight = finder.castView(view, R.id.frag_relative_right, "field 'fragRelativeRight'", RelativeLayout.class);
    rightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then calls doClick with the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so they are found and cast in a single call.
    target.fragViewAccre = finder.findRequiredViewAsType(source, R.id.frag_view_accre, "field 'fragViewAccre'", TextView.class);
    target.fragViewTouri = finder.findRequiredViewAsType(source, R.id.frag_view_touri, "field 'fragViewTouri'", TextView.class);
    target.fragViewMessNum = finder.findRequiredViewAsType(source, R.id.frag_view_mess_num, "field 'fragViewMessNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_message, "field 'fragRelativeMessage' and method 'onViewClicked'");
    target.fragRelativeMessage = finder.castView(view, R.id.frag_relative_message, "field 'fragRelativeMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewGiveNum = finder.findRequiredViewAsType(source, R.id.frag_view_give_num, "field 'fragViewGiveNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_give, "field 'fragRelativeGive' and method 'onViewClicked'");
    target.fragRelativeGive = finder.castView(view, R.id.frag_relative_give, "field 'fragRelativeGive'", RelativeLayout.class);
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewProductNum = finder.findRequiredViewAsType(source, R.id.frag_view_product_num, "field 'fragViewProductNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_product, "field 'fragRelativeProduct' and method 'onViewClicked'");
    target.fragRelativeProduct = finder.castView(view, R.id.frag_relative_product, "field 'fragRelativeProduct'", RelativeLayout.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewPayNo = finder.findRequiredViewAsType(source, R.id.frag_view_pay_no, "field 'fragViewPayNo'", TextView.class);
    target.fragViewPayYes = finder.findRequiredViewAsType(source, R.id.frag_view_pay_yes, "field 'fragViewPayYes'", TextView.class);
    // The refresh layout is bound here too; the fragment's setListeners relies on it being
    // non-null.
    target.fragMaterRefresh = finder.findRequiredViewAsType(source, R.id.frag_mater_refresh, "field 'fragMaterRefresh'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.frag_relative_accre, "field 'fragRelativeAccre' and method 'onViewClicked'");
    target.fragRelativeAccre = finder.castView(view, R.id.frag_relative_accre, "field 'fragRelativeAccre'", RelativeLayout.class);
    accreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_touri, "field 'fragRelativeTouri' and method 'onViewClicked'");
    target.fragRelativeTouri = finder.castView(view, R.id.frag_relative_touri, "field 'fragRelativeTouri'", RelativeLayout.class);
    touriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_pay_no, "field 'fragRelativePayNo' and method 'onViewClicked'");
    target.fragRelativePayNo = finder.castView(view, R.id.frag_relative_pay_no, "field 'fragRelativePayNo'", RelativeLayout.class);
    payNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_pay_yes, "field 'fragRelativePayYes' and method 'onViewClicked'");
    target.fragRelativePayYes = finder.castView(view, R.id.frag_relative_pay_yes, "field 'fragRelativePayYes'", RelativeLayout.class);
    payYesView = view;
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
    // A null target means unbind already ran; calling it twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment fields lets late callbacks in ThreeFragment detect a released view, as
    // its refresh Runnable does with fragMaterRefresh.
    target.fragRelativeRight = null;
    target.fragViewAccre = null;
    target.fragViewTouri = null;
    target.fragViewMessNum = null;
    target.fragRelativeMessage = null;
    target.fragViewGiveNum = null;
    target.fragRelativeGive = null;
    target.fragViewProductNum = null;
    target.fragRelativeProduct = null;
    target.fragViewPayNo = null;
    target.fragViewPayYes = null;
    target.fragMaterRefresh = null;
    target.fragRelativeAccre = null;
    target.fragRelativeTouri = null;
    target.fragRelativePayNo = null;
    target.fragRelativePayYes = null;

    // Each listener is removed before the field is dropped, which breaks the link from the row
    // view back to the fragment.
    rightView.setOnClickListener(null);
    rightView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    giveView.setOnClickListener(null);
    giveView = null;
    productView.setOnClickListener(null);
    productView = null;
    accreView.setOnClickListener(null);
    accreView = null;
    touriView.setOnClickListener(null);
    touriView = null;
    payNoView.setOnClickListener(null);
    payNoView = null;
    payYesView.setOnClickListener(null);
    payYesView = null;

    // Done last, so the guard above rejects any later call.
    this.target = null;
  }
}
