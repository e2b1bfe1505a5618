/*
 * Five views are looked up by id in source and stored on target; four of them get a listener
 * forwarding to one shared handler, so that handler must branch on the view's id. The
 * listener-bearing views are held in this binder because unbind clears target's fields first and
 * still needs them to detach their listeners.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

/**
 * Fills BackSetActivity's views; back, cache, rating and logout send clicks to target.onViewClicked.
 */
public class BackSetActivity_ViewBinding<T extends BackSetActivity> implements Unbinder {
  protected T target;

  private View topRelativeLeftView;

  private View setRelativeCacheView;

  private View setViewExitView;

  private View setRelativeScoreView;

  public BackSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views are fetched untyped, kept, and then cast, so the cast field and the listener sit on
    // the same View object.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_relative_cache, "field 'setRelativeCache' and method 'onViewClicked'");
    target.setRelativeCache = finder.castView(view, R.id.set_relative_cache, "field 'setRelativeCache'", RelativeLayout.class);
    setRelativeCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_view_exit, "field 'setViewExit' and method 'onViewClicked'");
    target.setViewExit = finder.castView(view, R.id.set_view_exit, "field 'setViewExit'", TextView.class);
    setViewExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setViewCache gets a type-checked lookup only and no listener, so it has no private view
    // field here and no entry in the listener removal below.
    target.setViewCache = finder.findRequiredViewAsType(source, R.id.set_view_cache, "field 'setViewCache'", TextView.class);
    // Lookup order does not matter because each view is found by id, but every id must exist in
    // the layout or binding fails.
    view = finder.findRequiredView(source, R.id.set_relative_score, "field 'setRelativeScore' and method 'onViewClicked'");
    target.setRelativeScore = finder.castView(view, R.id.set_relative_score, "field 'setRelativeScore'", RelativeLayout.class);
    setRelativeScoreView = view;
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
    // A second call throws before any field below, nulled by the first call, can be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.setRelativeCache = null;
    target.setViewExit = null;
    target.setViewCache = null;
    target.setRelativeScore = null;

    // Each listener captures target, so removing it lets the activity be freed even if these views
    // live on.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    setRelativeCacheView.setOnClickListener(null);
    setRelativeCacheView = null;
    setViewExitView.setOnClickListener(null);
    setViewExitView = null;
    setRelativeScoreView.setOnClickListener(null);
    setRelativeScoreView = null;

    this.target = null;
  }
}
