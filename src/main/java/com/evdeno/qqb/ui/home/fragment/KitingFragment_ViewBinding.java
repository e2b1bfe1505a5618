/*
 * Finds KitingFragment's list view and refresh layout in the source view and assigns them to the
 * target's fields, then nulls both on unbind. A missing id or a view of the wrong type fails when
 * the binding is built.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class KitingFragment_ViewBinding<T extends KitingFragment> implements Unbinder {
  protected T target;

  public KitingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
