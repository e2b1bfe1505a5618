/*
 * Connects LoginActivity's layout to its fields: the constructor finds ten views by id in source,
 * stores each on target, and wires six of them to target.onClick, so onClick must tell them apart
 * by view id. The six clickable views are also kept in this binder's private fields because unbind
 * needs them after target's fields are cleared. Construct once per layout, then call unbind
 * exactly once.
 */
package com.evdeno.qqb.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Fills LoginActivity's bound fields and sends clicks on six of them to onClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each view* field holds a clickable view only between construction and unbind, so that its
   * listener can be removed.
   */
  private View viewLoginTextNum;

  private View viewLoginImagePhoneClose;

  private View viewLoginImageNoteClose;

  private View viewLoginImageLogin;

  private View viewLoginViewDeal;

  private View viewLoginTextPhone;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The two edit fields, and the two line views bound further down, are typed lookups only and
    // get no listener.
    target.loginEditPhone = finder.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    target.loginEditNote = finder.findRequiredViewAsType(source, R.id.login_edit_note, "field 'loginEditNote'", EditText.class);
    // Clickable views are looked up untyped first, kept, and then cast, so the same View object
    // carries both the typed field and the listener.
    view = finder.findRequiredView(source, R.id.login_text_num, "field 'loginTextNum' and method 'onClick'");
    target.loginTextNum = finder.castView(view, R.id.login_text_num, "field 'loginTextNum'", TextView.class);
    viewLoginTextNum = view;
    // The listener captures target, so until unbind clears it this view holds a reference to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_image_phone_close, "field 'loginImagePhoneClose' and method 'onClick'");
    target.loginImagePhoneClose = finder.castView(view, R.id.login_image_phone_close, "field 'loginImagePhoneClose'", ImageView.class);
    viewLoginImagePhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_image_note_close, "field 'loginImageNoteClose' and method 'onClick'");
    target.loginImageNoteClose = finder.castView(view, R.id.login_image_note_close, "field 'loginImageNoteClose'", ImageView.class);
    viewLoginImageNoteClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLinePhone = finder.findRequiredViewAsType(source, R.id.login_line_phone, "field 'loginLinePhone'", TextView.class);
    target.loginLineKey = finder.findRequiredViewAsType(source, R.id.login_line_key, "field 'loginLineKey'", TextView.class);
    view = finder.findRequiredView(source, R.id.login_image_login, "field 'loginImageLogin' and method 'onClick'");
    target.loginImageLogin = finder.castView(view, R.id.login_image_login, "field 'loginImageLogin'", ImageView.class);
    viewLoginImageLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_view_deal, "field 'loginViewDeal' and method 'onClick'");
    target.loginViewDeal = finder.castView(view, R.id.login_view_deal, "field 'loginViewDeal'", TextView.class);
    viewLoginViewDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks this view against ImageView, so the layout entry with this id must be an
    // ImageView or a subclass, or binding fails here with the description above.
    view = finder.findRequiredView(source, R.id.login_text_phone, "field 'loginTextPhone' and method 'onClick'");
    target.loginTextPhone = finder.castView(view, R.id.login_text_phone, "field 'loginTextPhone'", ImageView.class);
    viewLoginTextPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call; the check comes first so none of the view fields below, already
    // null after a first unbind, is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target's fields are cleared before the listeners are removed; after this the activity must
    // not touch these views through its fields.
    target.loginEditPhone = null;
    target.loginEditNote = null;
    target.loginTextNum = null;
    target.loginImagePhoneClose = null;
    target.loginImageNoteClose = null;
    target.loginLinePhone = null;
    target.loginLineKey = null;
    target.loginImageLogin = null;
    target.loginViewDeal = null;
    target.loginTextPhone = null;

    // Setting the listener to null drops the anonymous listener that holds target, so the activity
    // can be collected even if a view outlives it.
    viewLoginTextNum.setOnClickListener(null);
    viewLoginTextNum = null;
    viewLoginImagePhoneClose.setOnClickListener(null);
    viewLoginImagePhoneClose = null;
    viewLoginImageNoteClose.setOnClickListener(null);
    viewLoginImageNoteClose = null;
    viewLoginImageLogin.setOnClickListener(null);
    viewLoginImageLogin = null;
    viewLoginViewDeal.setOnClickListener(null);
    viewLoginViewDeal = null;
    viewLoginTextPhone.setOnClickListener(null);
    viewLoginTextPhone = null;

    this.target = null;
  }
}
