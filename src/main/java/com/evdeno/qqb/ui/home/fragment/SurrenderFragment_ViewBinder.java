/*
 * Builds a SurrenderFragment_ViewBinding that binds the fragment's views, found in source through
 * finder, and returns it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SurrenderFragment_ViewBinder implements ViewBinder<SurrenderFragment> {
  @Override public Unbinder bind(Finder finder, SurrenderFragment target, Object source) {
    return new SurrenderFragment_ViewBinding<>(target, finder, source);
  }
}
