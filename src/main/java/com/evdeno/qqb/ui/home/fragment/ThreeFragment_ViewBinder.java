/*
 * Lets ButterKnife bind a ThreeFragment by building a ThreeFragment_ViewBinding that finds its
 * views and click handlers in the given source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreeFragment_ViewBinder implements ViewBinder<ThreeFragment> {
  @Override public Unbinder bind(Finder finder, ThreeFragment target, Object source) {
    return new ThreeFragment_ViewBinding<>(target, finder, source);
  }
}
