/*
 * Creates an IncomeFragment_ViewBinding for the given target and source; its Unbinder later clears
 * those bindings.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IncomeFragment_ViewBinder implements ViewBinder<IncomeFragment> {
  @Override
  public Unbinder bind(Finder finder, IncomeFragment target, Object source) {
    return new IncomeFragment_ViewBinding<>(target, finder, source);
  }
}
