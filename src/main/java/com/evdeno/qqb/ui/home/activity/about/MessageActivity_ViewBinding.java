/*
 * Connects a MessageActivity to its layout. The constructor looks up each view by resource ID,
 * stores it in the activity's matching field and wires click handling, and unbind reverses this.
 * Six rows send their clicks to the activity's single onViewClicked(View): the top-left row and
 * five message rows. Each passes the clicked view, so the activity can tell the rows apart. The
 * other ten views are text fields bound without listeners. The binding keeps its own reference to
 * each clickable view so unbind can remove the listeners after it has nulled the activity's
 * fields.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.topRelativeLeft so unbind can detach the listener after that field has
   * been cleared. The five fields below do the same for the message rows.
   */
  private View topRelativeLeftView;

  private View messRelativeServiceView;

  private View messRelativeProperView;

  private View messRelativeInviteView;

  private View messRelativeClientView;

  private View messRelativeSystemView;

  /**
   * If source lacks any required ID, the lookup throws, and the quoted description names the
   * missing field or method in the error. target is final so the anonymous listeners can capture
   * it.
   */
  public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is fetched once and
    // reused for both.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and reports the field name if the view
    // is some other type.
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    // The debouncing listener ignores a click that lands before the previous one has been handled,
    // so a quick double tap on a row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and type-checked in a single call.
    target.messViewRed = finder.findRequiredViewAsType(source, R.id.mess_view_red, "field 'messViewRed'", TextView.class);
    target.messViewService = finder.findRequiredViewAsType(source, R.id.mess_view_service, "field 'messViewService'", TextView.class);
    view = finder.findRequiredView(source, R.id.mess_relative_service, "field 'messRelativeService' and method 'onViewClicked'");
    target.messRelativeService = finder.castView(view, R.id.mess_relative_service, "field 'messRelativeService'", RelativeLayout.class);
    messRelativeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messViewProper = finder.findRequiredViewAsType(source, R.id.mess_view_proper, "field 'messViewProper'", TextView.class);
    view = finder.findRequiredView(source, R.id.mess_relative_proper, "field 'messRelativeProper' and method 'onViewClicked'");
    target.messRelativeProper = finder.castView(view, R.id.mess_relative_proper, "field 'messRelativeProper'", RelativeLayout.class);
    messRelativeProperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messViewInvite = finder.findRequiredViewAsType(source, R.id.mess_view_invite, "field 'messViewInvite'", TextView.class);
    view = finder.findRequiredView(source, R.id.mess_relative_invite, "field 'messRelativeInvite' and method 'onViewClicked'");
    target.messRelativeInvite = finder.castView(view, R.id.mess_relative_invite, "field 'messRelativeInvite'", RelativeLayout.class);
    messRelativeInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messViewClient = finder.findRequiredViewAsType(source, R.id.mess_view_client, "field 'messViewClient'", TextView.class);
    view = finder.findRequiredView(source, R.id.mess_relative_client, "field 'messRelativeClient' and method 'onViewClicked'");
    target.messRelativeClient = finder.castView(view, R.id.mess_relative_client, "field 'messRelativeClient'", RelativeLayout.class);
    messRelativeClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messViewSystem = finder.findRequiredViewAsType(source, R.id.mess_view_system, "field 'messViewSystem'", TextView.class);
    view = finder.findRequiredView(source, R.id.mess_relative_system, "field 'messRelativeSystem' and method 'onViewClicked'");
    target.messRelativeSystem = finder.castView(view, R.id.mess_relative_system, "field 'messRelativeSystem'", RelativeLayout.class);
    messRelativeSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.properViewRed = finder.findRequiredViewAsType(source, R.id.proper_view_red, "field 'properViewRed'", TextView.class);
    target.inviteViewRed = finder.findRequiredViewAsType(source, R.id.invite_view_red, "field 'inviteViewRed'", TextView.class);
    target.clientViewRed = finder.findRequiredViewAsType(source, R.id.client_view_red, "field 'clientViewRed'", TextView.class);
    target.systemViewRed = finder.findRequiredViewAsType(source, R.id.system_view_red, "field 'systemViewRed'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and every clearing step below act on the same reference.
    T target = this.target;
    // A binding that was already cleared throws IllegalStateException here, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views. Any later use of these
    // fields in the activity sees null.
    target.topRelativeLeft = null;
    target.messViewRed = null;
    target.messViewService = null;
    target.messRelativeService = null;
    target.messViewProper = null;
    target.messRelativeProper = null;
    target.messViewInvite = null;
    target.messRelativeInvite = null;
    target.messViewClient = null;
    target.messRelativeClient = null;
    target.messViewSystem = null;
    target.messRelativeSystem = null;
    target.properViewRed = null;
    target.inviteViewRed = null;
    target.clientViewRed = null;
    target.systemViewRed = null;

    // Uses the saved view references because the target fields above are already null. Each
    // listener is removed before its reference is dropped.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    messRelativeServiceView.setOnClickListener(null);
    messRelativeServiceView = null;
    messRelativeProperView.setOnClickListener(null);
    messRelativeProperView = null;
    messRelativeInviteView.setOnClickListener(null);
    messRelativeInviteView = null;
    messRelativeClientView.setOnClickListener(null);
    messRelativeClientView = null;
    messRelativeSystemView.setOnClickListener(null);
    messRelativeSystemView = null;

    // Cleared last, because this is the marker checked at the start of the next unbind call.
    this.target = null;
  }
}
