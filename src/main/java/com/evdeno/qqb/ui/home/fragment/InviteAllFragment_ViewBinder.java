/*
 * Lets ButterKnife bind an InviteAllFragment by building an InviteAllFragment_ViewBinding over the
 * given source and returning it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteAllFragment_ViewBinder implements ViewBinder<InviteAllFragment> {
  @Override public Unbinder bind(Finder finder, InviteAllFragment target, Object source) {
    return new InviteAllFragment_ViewBinding<>(target, finder, source);
  }
}
