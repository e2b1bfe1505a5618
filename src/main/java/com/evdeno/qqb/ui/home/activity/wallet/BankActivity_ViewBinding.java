/*
 * Looks up BankActivity's list, refresh layout and back button in the source view, stores them
 * into the activity's fields and wires the back button to onViewClicked. unbind reverses this by
 * nulling those fields, removing the click listener and dropping the target, so a second call
 * throws.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

// Generated code from Butter Knife. Do not modify!
public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the listener after the activity's field has been nulled.
   */
  private View bankRelativeLeftView;

  public BankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // string names the field in that error.
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.bank_relative_left, "field 'bankRelativeLeft' and method 'onViewClicked'");
    target.bankRelativeLeft = finder.castView(view, R.id.bank_relative_left, "field 'bankRelativeLeft'", RelativeLayout.class);
    bankRelativeLeftView = view;
    // The debouncing listener skips clicks that arrive before its posted reset runs, so a rapid
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;
    target.bankRelativeLeft = null;

    bankRelativeLeftView.setOnClickListener(null);
    bankRelativeLeftView = null;

    this.target = null;
  }
}
