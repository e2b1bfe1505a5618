/*
 * Wires an AddFlockFragment's views for ButterKnife. The constructor looks up four required views
 * by id and stores them in the fragment's fields. It also attaches a debounced click handler on
 * the save view that calls onViewClicked. unbind reverses all of this, and it may run only once
 * per instance.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class AddFlockFragment_ViewBinding<T extends AddFlockFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's own field so unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View fragViewSaveView;

  public AddFlockFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragRecyclerView = finder.findRequiredViewAsType(source, R.id.frag_recycler_view, "field 'fragRecyclerView'", RecyclerView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.frag_view_save, "field 'fragViewSave' and method 'onViewClicked'");
    target.fragViewSave = finder.castView(view, R.id.frag_view_save, "field 'fragViewSave'", TextView.class);
    fragViewSaveView = view;
    // Debounced so that quick repeated taps do not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fragRelativeUpdate = finder.findRequiredViewAsType(source, R.id.frag_relative_update, "field 'fragRelativeUpdate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with IllegalStateException because the target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragRecyclerView = null;
    target.fragMaterView = null;
    target.fragViewSave = null;
    target.fragRelativeUpdate = null;

    fragViewSaveView.setOnClickListener(null);
    fragViewSaveView = null;

    this.target = null;
  }
}
