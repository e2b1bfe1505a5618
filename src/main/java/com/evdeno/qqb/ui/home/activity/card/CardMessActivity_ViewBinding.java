/*
 * Fills the view fields of a CardMessActivity with views looked up in a source, and sends clicks
 * on ten of them to the target's single onViewClicked method, which tells them apart by the view
 * passed in. The constructor does every lookup at once, so the target's fields can be used as soon
 * as it returns. unbind undoes this work: it clears the nineteen fields, detaches the ten click
 * listeners and drops the target. After that, a second unbind call fails.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class CardMessActivity_ViewBinding<T extends CardMessActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and later uses that null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each of the ten view fields keeps one clickable view, so unbind can still reach it to remove
   * its listener after the target's own fields are nulled.
   */
  private View view2131558576;

  private View view2131558610;

  private View view2131558614;

  private View view2131558618;

  private View view2131558621;

  private View view2131558623;

  private View view2131558628;

  private View view2131558631;

  private View view2131558634;

  private View view2131558636;

  /**
   * Looks up every view through finder in source. The description strings name the field and, for
   * clickable views, the method, and they become the error message if a lookup or cast fails. So a
   * view that is absent from the layout, or has the wrong type, stops binding with that text
   * instead of leaving a null field.
   */
  public CardMessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are bound in two steps: first a plain View lookup, because the listener goes
    // on the untyped view, then a cast into the field's declared type.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    view2131558576 = view;
    // The debouncing listener drops further taps until the main thread has run the re-enable step
    // it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.cardImageTou = finder.findRequiredViewAsType(source, R.id.card_image_tou, "field 'cardImageTou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.card_relative_photo, "field 'cardRelativePhoto' and method 'onViewClicked'");
    target.cardRelativePhoto = finder.castView(view, R.id.card_relative_photo, "field 'cardRelativePhoto'", RelativeLayout.class);
    view2131558610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_relative_name, "field 'cardRelativeName' and method 'onViewClicked'");
    target.cardRelativeName = finder.castView(view, R.id.card_relative_name, "field 'cardRelativeName'", RelativeLayout.class);
    view2131558614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_relative_phone, "field 'cardRelativePhone' and method 'onViewClicked'");
    target.cardRelativePhone = finder.castView(view, R.id.card_relative_phone, "field 'cardRelativePhone'", RelativeLayout.class);
    view2131558618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_relative_gender, "field 'cardRelativeGender' and method 'onViewClicked'");
    target.cardRelativeGender = finder.castView(view, R.id.card_relative_gender, "field 'cardRelativeGender'", RelativeLayout.class);
    view2131558621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardImageState = finder.findRequiredViewAsType(source, R.id.card_image_state, "field 'cardImageState'", ImageView.class);
    view = finder.findRequiredView(source, R.id.card_relative_state, "field 'cardRelativeState' and method 'onViewClicked'");
    target.cardRelativeState = finder.castView(view, R.id.card_relative_state, "field 'cardRelativeState'", RelativeLayout.class);
    view2131558623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_relative_company, "field 'cardRelativeCompany' and method 'onViewClicked'");
    target.cardRelativeCompany = finder.castView(view, R.id.card_relative_company, "field 'cardRelativeCompany'", RelativeLayout.class);
    view2131558628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_relative_job, "field 'cardRelativeJob' and method 'onViewClicked'");
    target.cardRelativeJob = finder.castView(view, R.id.card_relative_job, "field 'cardRelativeJob'", RelativeLayout.class);
    view2131558631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast type must match the field's type in CardMessActivity: here an ImageView, while
    // cardViewMessage below is a TextView.
    view = finder.findRequiredView(source, R.id.card_image_message, "field 'cardImageMessage' and method 'onViewClicked'");
    target.cardImageMessage = finder.castView(view, R.id.card_image_message, "field 'cardImageMessage'", ImageView.class);
    view2131558634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardImageStateRight = finder.findRequiredViewAsType(source, R.id.card_image_state_right, "field 'cardImageStateRight'", ImageView.class);
    view = finder.findRequiredView(source, R.id.card_view_message, "field 'cardViewMessage' and method 'onViewClicked'");
    target.cardViewMessage = finder.castView(view, R.id.card_view_message, "field 'cardViewMessage'", TextView.class);
    view2131558636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six text views get no listener, so unbind only has to null them.
    target.cardViewName = finder.findRequiredViewAsType(source, R.id.card_view_name, "field 'cardViewName'", TextView.class);
    target.cardViewPhone = finder.findRequiredViewAsType(source, R.id.card_view_phone, "field 'cardViewPhone'", TextView.class);
    target.cardViewGender = finder.findRequiredViewAsType(source, R.id.card_view_gender, "field 'cardViewGender'", TextView.class);
    target.cardViewState = finder.findRequiredViewAsType(source, R.id.card_view_state, "field 'cardViewState'", TextView.class);
    target.cardViewCompany = finder.findRequiredViewAsType(source, R.id.card_view_company, "field 'cardViewCompany'", TextView.class);
    target.cardViewJob = finder.findRequiredViewAsType(source, R.id.card_view_job, "field 'cardViewJob'", TextView.class);
  }

  /**
   * Meant to run once per binding. It leaves the activity's view fields null, so code that reads
   * them afterwards gets null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Copying to a local means the check and the clearing below use the same reference. A second
    // call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the bound views.
    target.topRelativeLeft = null;
    target.cardImageTou = null;
    target.cardRelativePhoto = null;
    target.cardRelativeName = null;
    target.cardRelativePhone = null;
    target.cardRelativeGender = null;
    target.cardImageState = null;
    target.cardRelativeState = null;
    target.cardRelativeCompany = null;
    target.cardRelativeJob = null;
    target.cardImageMessage = null;
    target.cardImageStateRight = null;
    target.cardViewMessage = null;
    target.cardViewName = null;
    target.cardViewPhone = null;
    target.cardViewGender = null;
    target.cardViewState = null;
    target.cardViewCompany = null;
    target.cardViewJob = null;

    // Each listener is detached before its field is cleared, because the listener's closure holds
    // target and would otherwise keep calling onViewClicked on it.
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558610.setOnClickListener(null);
    view2131558610 = null;
    view2131558614.setOnClickListener(null);
    view2131558614 = null;
    view2131558618.setOnClickListener(null);
    view2131558618 = null;
    view2131558621.setOnClickListener(null);
    view2131558621 = null;
    view2131558623.setOnClickListener(null);
    view2131558623 = null;
    view2131558628.setOnClickListener(null);
    view2131558628 = null;
    view2131558631.setOnClickListener(null);
    view2131558631 = null;
    view2131558634.setOnClickListener(null);
    view2131558634 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;

    // Cleared last, since this is the value the next unbind call checks.
    this.target = null;
  }
}
