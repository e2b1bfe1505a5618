/*
 * Builds a OneFragment_ViewBinding for the given OneFragment target and source, and returns it as
 * the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneFragment_ViewBinder implements ViewBinder<OneFragment> {
  @Override public Unbinder bind(Finder finder, OneFragment target, Object source) {
    return new OneFragment_ViewBinding<>(target, finder, source);
  }
}
