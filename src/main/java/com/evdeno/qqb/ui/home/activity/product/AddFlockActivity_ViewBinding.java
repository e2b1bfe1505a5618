/*
 * Connects AddFlockActivity's annotated view fields and its onViewClicked handler to views found
 * by id, and reverses that on unbind. The constructor looks up each required view, casts it and
 * assigns it to the target. The three clickable views also get a debouncing listener that forwards
 * to onViewClicked. Those three views are kept in private fields so unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class AddFlockActivity_ViewBinding<T extends AddFlockActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from these three views.
   */
  private View fragViewSaveView;

  private View topRelativeLeftView;

  private View topRelativeRightView;

  /**
   * findRequiredView throws when an id is missing from the layout, naming the field and method
   * from the description string.
   */
  public AddFlockActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.frag_view_save, "field 'fragViewSave' and method 'onViewClicked'");
    target.fragViewSave = finder.castView(view, R.id.frag_view_save, "field 'fragViewSave'", TextView.class);
    fragViewSaveView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous tap has been
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragRelativeUpdate = finder.findRequiredViewAsType(source, R.id.frag_relative_update, "field 'fragRelativeUpdate'", RelativeLayout.class);
    target.fragRecyclerView = finder.findRequiredViewAsType(source, R.id.frag_recycler_view, "field 'fragRecyclerView'", RecyclerView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_relative_right, "field 'topRelativeRight' and method 'onViewClicked'");
    target.topRelativeRight = finder.castView(view, R.id.top_relative_right, "field 'topRelativeRight'", RelativeLayout.class);
    topRelativeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's six view fields and the three listeners. A second call finds target null
   * and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragViewSave = null;
    target.fragRelativeUpdate = null;
    target.fragRecyclerView = null;
    target.fragMaterView = null;
    target.topRelativeLeft = null;
    target.topRelativeRight = null;

    fragViewSaveView.setOnClickListener(null);
    fragViewSaveView = null;
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    topRelativeRightView.setOnClickListener(null);
    topRelativeRightView = null;

    this.target = null;
  }
}
