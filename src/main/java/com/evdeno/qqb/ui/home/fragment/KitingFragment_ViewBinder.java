/*
 * Lets ButterKnife bind a KitingFragment by building a KitingFragment_ViewBinding over the given
 * source and returning it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KitingFragment_ViewBinder implements ViewBinder<KitingFragment> {
  @Override public Unbinder bind(Finder finder, KitingFragment target, Object source) {
    return new KitingFragment_ViewBinding<>(target, finder, source);
  }
}
