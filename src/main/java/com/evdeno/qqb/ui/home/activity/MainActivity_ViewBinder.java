/*
 * Lets ButterKnife bind MainActivity: bind builds a MainActivity_ViewBinding for the target, which
 * does the lookups and is returned as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.MainActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.MainActivity target,
      Object source) {
    return new com.evdeno.qqb.ui.home.activity.MainActivity_ViewBinding<>(target, finder, source);
  }
}
