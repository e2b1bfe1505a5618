/*
 * ButterKnife ViewBinder for FourFragment: bind builds a FourFragment_ViewBinding from target,
 * finder and source, returned as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FourFragment_ViewBinder implements ViewBinder<FourFragment> {
  @Override
  public Unbinder bind(Finder finder, FourFragment target, Object source) {
    return new FourFragment_ViewBinding<>(target, finder, source);
  }
}
