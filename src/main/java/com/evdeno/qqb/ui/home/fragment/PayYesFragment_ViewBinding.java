/*
 * Fills PayYesFragment's two view fields by id when it is constructed and clears them on unbind.
 * Each lookup is required, so a layout that lacks either id fails in the constructor. After unbind
 * the binding holds no target, and a second unbind throws IllegalStateException.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class PayYesFragment_ViewBinding<T extends PayYesFragment> implements Unbinder {
  protected T target;

  public PayYesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
