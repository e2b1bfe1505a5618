/*
 * Lets ButterKnife bind an InviteMontyFragment by building an InviteMontyFragment_ViewBinding over
 * the given source and returning it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteMontyFragment_ViewBinder implements ViewBinder<InviteMontyFragment> {
  @Override public Unbinder bind(Finder finder, InviteMontyFragment target, Object source) {
    return new InviteMontyFragment_ViewBinding<>(target, finder, source);
  }
}
