/*
 * Lets ButterKnife bind a TwoFragment by building a TwoFragment_ViewBinding over the given source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoFragment_ViewBinder implements ViewBinder<TwoFragment> {
  @Override public Unbinder bind(Finder finder, TwoFragment target, Object source) {
    return new TwoFragment_ViewBinding<>(target, finder, source);
  }
}
