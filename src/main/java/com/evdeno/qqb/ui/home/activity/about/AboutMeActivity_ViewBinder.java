/*
 * Lets ButterKnife bind AboutMeActivity: bind returns an AboutMeActivity_ViewBinding that looks up
 * the views and attaches the click handler, and its unbind undoes that.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutMeActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.about.AboutMeActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.about.AboutMeActivity target,
      Object source) {
    return new com.evdeno.qqb.ui.home.activity.about.AboutMeActivity_ViewBinding<>(target, finder, source);
  }
}
