/*
 * Looks up every AddBankActivity view by id and wires the back, bank-row and submit views to
 * onViewClicked through debouncing listeners; unbind undoes both. The three clickable views are
 * also kept in private fields so their listeners can be removed after the target's fields are
 * cleared. Lookups run in the order the constructor lists them. The first missing or wrongly typed
 * view stops binding with an exception that names the field.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

// Generated code from Butter Knife. Do not modify!
public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Back view, kept so unbind can detach its listener.
   */
  private View view2131558579;

  /**
   * Bank selection row, kept for the same reason.
   */
  private View view2131558588;

  /**
   * Submit view, kept for the same reason.
   */
  private View view2131558594;

  public AddBankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.addbank_relative_left, "field 'addbankRelativeLeft' and method 'onViewClicked'");
    target.addbankRelativeLeft = finder.castView(view, R.id.addbank_relative_left, "field 'addbankRelativeLeft'", RelativeLayout.class);
    view2131558579 = view;
    // A fast repeat tap is dropped, so one double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addbankEditName = finder.findRequiredViewAsType(source, R.id.addbank_edit_name, "field 'addbankEditName'", EditText.class);
    // Bound as a TextView; the layout view must be a TextView or a subclass of it, such as
    // EditText.
    target.addbankEditBank = finder.findRequiredViewAsType(source, R.id.addbank_edit_bank, "field 'addbankEditBank'", TextView.class);
    view = finder.findRequiredView(source, R.id.addbank_relative_bank, "field 'addbankRelativeBank' and method 'onViewClicked'");
    target.addbankRelativeBank = finder.castView(view, R.id.addbank_relative_bank, "field 'addbankRelativeBank'", RelativeLayout.class);
    view2131558588 = view;
    // A fast repeat tap is dropped, so one double tap does not start BankActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addbankEditNumber = finder.findRequiredViewAsType(source, R.id.addbank_edit_number, "field 'addbankEditNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.addbank_view_quest, "field 'addbankViewQuest' and method 'onViewClicked'");
    target.addbankViewQuest = finder.castView(view, R.id.addbank_view_quest, "field 'addbankViewQuest'", TextView.class);
    view2131558594 = view;
    // Clicks here reach the submit branch of onViewClicked, which checks the bank choice and the
    // card validity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners only need typed lookups.
    target.addbankEditCard = finder.findRequiredViewAsType(source, R.id.addbank_edit_card, "field 'addbankEditCard'", EditText.class);
    target.addbankRelativeCard = finder.findRequiredViewAsType(source, R.id.addbank_relative_card, "field 'addbankRelativeCard'", RelativeLayout.class);
    target.addbankViewLine = finder.findRequiredViewAsType(source, R.id.addbank_view_line, "field 'addbankViewLine'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addbankRelativeLeft = null;
    target.addbankEditName = null;
    target.addbankEditBank = null;
    target.addbankRelativeBank = null;
    target.addbankEditNumber = null;
    target.addbankViewQuest = null;
    target.addbankEditCard = null;
    target.addbankRelativeCard = null;
    target.addbankViewLine = null;

    // Detaching the listeners removes the path from these views back to the activity.
    view2131558579.setOnClickListener(null);
    view2131558579 = null;
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;

    this.target = null;
  }
}
