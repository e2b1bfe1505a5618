/*
 * Connects AboutMeActivity's layout: the constructor finds three rows by id, stores them on
 * target, and wires each one to the same handler, which must branch on the view's id. The same
 * views are kept in private fields so that unbind can remove their listeners after clearing
 * target's fields; unbind throws if called twice.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Fills AboutMeActivity's three rows; each sends its clicks to target.onViewClicked.
 */
public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  protected T target;

  private View topRelativeLeftView;

  private View aboutRelativeComView;

  private View aboutRelativeFeedbackView;

  public AboutMeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is what the error names if the layout lacks this id or castView finds
    // a type other than RelativeLayout.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    // The debouncing listener drops clicks arriving before it re-enables on the next main-thread
    // loop, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_relative_com, "field 'aboutRelativeCom' and method 'onViewClicked'");
    target.aboutRelativeCom = finder.castView(view, R.id.about_relative_com, "field 'aboutRelativeCom'", RelativeLayout.class);
    aboutRelativeComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_relative_feedback, "field 'aboutRelativeFeedback' and method 'onViewClicked'");
    target.aboutRelativeFeedback = finder.castView(view, R.id.about_relative_feedback, "field 'aboutRelativeFeedback'", RelativeLayout.class);
    aboutRelativeFeedbackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.aboutRelativeCom = null;
    target.aboutRelativeFeedback = null;

    // Removing each listener drops the captured target, so these views no longer keep the activity
    // reachable.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    aboutRelativeComView.setOnClickListener(null);
    aboutRelativeComView = null;
    aboutRelativeFeedbackView.setOnClickListener(null);
    aboutRelativeFeedbackView = null;

    // Nulling target last marks this binder as used; the check at the top relies on it.
    this.target = null;
  }
}
