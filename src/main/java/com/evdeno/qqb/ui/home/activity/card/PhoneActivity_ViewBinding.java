/*
 * Connects a PhoneActivity to the views of its layout and undoes that connection in unbind. The
 * constructor looks up each required view through the Finder and casts it to its field's type. For
 * the five clickable views it also keeps a private reference and installs a listener that forwards
 * to the activity's single onViewClicked. unbind clears the activity's fields, detaches those
 * listeners and finally drops the target. It can run only once per binding.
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

public class PhoneActivity_ViewBinding<T extends PhoneActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * These private view references exist only so unbind can detach the click listeners later. The
   * activity's own fields are cleared separately.
   */
  private View viewTopRelativeLeft;

  private View viewPhoneViewPhone;

  private View viewAlterImagePhone;

  private View viewPhoneViewCode;

  private View viewAlterImageCode;

  public PhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text is what the error names if the layout lacks this required view.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    viewTopRelativeLeft = view;
    // The listener is ButterKnife's debouncing listener, which drops repeated clicks in quick
    // succession. All five handlers call the same onViewClicked, which must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind only clears the field and has nothing to detach.
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.phone_view_phone, "field 'phoneViewPhone' and method 'onViewClicked'");
    target.phoneViewPhone = finder.castView(view, R.id.phone_view_phone, "field 'phoneViewPhone'", TextView.class);
    viewPhoneViewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_image_phone, "field 'alterImagePhone' and method 'onViewClicked'");
    target.alterImagePhone = finder.castView(view, R.id.alter_image_phone, "field 'alterImagePhone'", ImageView.class);
    viewAlterImagePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEdit = finder.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.phone_view_code, "field 'phoneViewCode' and method 'onViewClicked'");
    target.phoneViewCode = finder.castView(view, R.id.phone_view_code, "field 'phoneViewCode'", TextView.class);
    viewPhoneViewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_image_code, "field 'alterImageCode' and method 'onViewClicked'");
    target.alterImageCode = finder.castView(view, R.id.alter_image_code, "field 'alterImageCode'", ImageView.class);
    viewAlterImageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneRelativeCode = finder.findRequiredViewAsType(source, R.id.phone_relative_code, "field 'phoneRelativeCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.phoneEdit = null;
    target.phoneViewPhone = null;
    target.alterImagePhone = null;
    target.codeEdit = null;
    target.phoneViewCode = null;
    target.alterImageCode = null;
    target.phoneRelativeCode = null;

    // Detaching the listeners releases the anonymous handlers, which capture target, so the views
    // no longer reach the activity.
    viewTopRelativeLeft.setOnClickListener(null);
    viewTopRelativeLeft = null;
    viewPhoneViewPhone.setOnClickListener(null);
    viewPhoneViewPhone = null;
    viewAlterImagePhone.setOnClickListener(null);
    viewAlterImagePhone = null;
    viewPhoneViewCode.setOnClickListener(null);
    viewPhoneViewCode = null;
    viewAlterImageCode.setOnClickListener(null);
    viewAlterImageCode = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
