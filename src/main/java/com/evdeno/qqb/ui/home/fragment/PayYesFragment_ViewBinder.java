/*
 * Builds a PayYesFragment_ViewBinding that binds the fragment's views, found in source through
 * finder, and returns it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayYesFragment_ViewBinder implements ViewBinder<PayYesFragment> {
  @Override public Unbinder bind(Finder finder, PayYesFragment target, Object source) {
    return new PayYesFragment_ViewBinding<>(target, finder, source);
  }
}
