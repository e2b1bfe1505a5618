/*
 * Fills a ClassroomFragment's refresh-layout and recycler-view fields from the source views by id,
 * throwing if either view is missing. unbind nulls both fields and clears the target, so a second
 * unbind throws IllegalStateException.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class ClassroomFragment_ViewBinding<T extends ClassroomFragment> implements Unbinder {
  protected T target;

  public ClassroomFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    target.fragRecyclerView = finder.findRequiredViewAsType(source, R.id.frag_recycler_view, "field 'fragRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragMaterView = null;
    target.fragRecyclerView = null;

    this.target = null;
  }
}
