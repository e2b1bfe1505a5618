/*
 * Gives ButterKnife the Unbinder for UserYesFragment by building a UserYesFragment_ViewBinding
 * over the given source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserYesFragment_ViewBinder implements ViewBinder<UserYesFragment> {
  @Override public Unbinder bind(Finder finder, UserYesFragment target, Object source) {
    return new UserYesFragment_ViewBinding<>(target, finder, source);
  }
}
