/*
 * Creates the RealNameActivity binding: bind passes the finder, target and source to a new
 * RealNameActivity_ViewBinding and returns it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealNameActivity_ViewBinder implements ViewBinder<RealNameActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RealNameActivity target, Object source) {
    return new RealNameActivity_ViewBinding<>(target, finder, source);
  }
}
