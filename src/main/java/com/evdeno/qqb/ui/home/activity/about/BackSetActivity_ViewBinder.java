/*
 * Lets ButterKnife bind BackSetActivity: bind returns a BackSetActivity_ViewBinding that looks up
 * the views and wires the click handler, and its unbind undoes that.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackSetActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.about.BackSetActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.about.BackSetActivity target,
      Object source) {
    return new com.evdeno.qqb.ui.home.activity.about.BackSetActivity_ViewBinding<>(target, finder, source);
  }
}
