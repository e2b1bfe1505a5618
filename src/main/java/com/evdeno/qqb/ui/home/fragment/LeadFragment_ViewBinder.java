/*
 * Lets ButterKnife bind a LeadFragment by building a LeadFragment_ViewBinding over the given
 * source and returning it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeadFragment_ViewBinder implements ViewBinder<LeadFragment> {
  @Override public Unbinder bind(Finder finder, LeadFragment target, Object source) {
    return new LeadFragment_ViewBinding<>(target, finder, source);
  }
}
