/*
 * Gives ButterKnife the Unbinder for UserNoFragment by building a UserNoFragment_ViewBinding over
 * the given source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserNoFragment_ViewBinder implements ViewBinder<UserNoFragment> {
  @Override public Unbinder bind(Finder finder, UserNoFragment target, Object source) {
    return new UserNoFragment_ViewBinding<>(target, finder, source);
  }
}
