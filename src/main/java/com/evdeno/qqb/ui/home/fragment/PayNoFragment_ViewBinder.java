/*
 * Creates the binding that attaches PayNoFragment's list and refresh layout, and returns it as the
 * Unbinder the fragment calls later.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayNoFragment_ViewBinder implements ViewBinder<PayNoFragment> {
  @Override public Unbinder bind(Finder finder, PayNoFragment target, Object source) {
    return new PayNoFragment_ViewBinding<>(target, finder, source);
  }
}
