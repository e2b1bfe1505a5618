/*
 * Binds KitingActivity's back button, two TextViews, an EditText and kitingViewQuest from the
 * source view into the activity's fields. The two clickable views, the back button and
 * kitingViewQuest, both call the same onViewClicked(View) with the clicked view, so the activity
 * must tell them apart by id. unbind clears every field and both listeners through the two kept
 * view references, and a second unbind throws IllegalStateException.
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
public class KitingActivity_ViewBinding<T extends KitingActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove this view's listener.
   */
  private View kitingRelativeLeftView;

  private View kitingViewQuestView;

  public KitingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, castView then checks the type, and the message
    // names both the field and the method bound to it.
    view = finder.findRequiredView(source, R.id.kiting_relative_left, "field 'kitingRelativeLeft' and method 'onViewClicked'");
    target.kitingRelativeLeft = finder.castView(view, R.id.kiting_relative_left, "field 'kitingRelativeLeft'", RelativeLayout.class);
    kitingRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.kitingViewBank = finder.findRequiredViewAsType(source, R.id.kiting_view_bank, "field 'kitingViewBank'", TextView.class);
    target.kitingViewMost = finder.findRequiredViewAsType(source, R.id.kiting_view_most, "field 'kitingViewMost'", TextView.class);
    target.kitingEditNumber = finder.findRequiredViewAsType(source, R.id.kiting_edit_number, "field 'kitingEditNumber'", EditText.class);
    // view is reused for the second clickable lookup, and its listener is attached the same way.
    view = finder.findRequiredView(source, R.id.kiting_view_quest, "field 'kitingViewQuest' and method 'onViewClicked'");
    target.kitingViewQuest = finder.castView(view, R.id.kiting_view_quest, "field 'kitingViewQuest'", TextView.class);
    kitingViewQuestView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kitingRelativeLeft = null;
    target.kitingViewBank = null;
    target.kitingViewMost = null;
    target.kitingEditNumber = null;
    target.kitingViewQuest = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    kitingRelativeLeftView.setOnClickListener(null);
    kitingRelativeLeftView = null;
    kitingViewQuestView.setOnClickListener(null);
    kitingViewQuestView = null;

    this.target = null;
  }
}
