/*
 * Lets ButterKnife bind WebActivity: bind builds a WebActivity_ViewBinding for the target and
 * returns it as the Unbinder that undoes the binding.
 */
package com.evdeno.qqb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.WebActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.WebActivity target,
      Object source) {
    return new com.evdeno.qqb.ui.home.activity.WebActivity_ViewBinding<>(target, finder, source);
  }
}
