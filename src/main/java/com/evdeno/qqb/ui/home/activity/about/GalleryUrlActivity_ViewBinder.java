/*
 * ButterKnife entry for GalleryUrlActivity: bind hands the target, finder and source to a new
 * GalleryUrlActivity_ViewBinding, which performs the lookups.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryUrlActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.about.GalleryUrlActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.about.GalleryUrlActivity target,
      Object source) {
    return new GalleryUrlActivity_ViewBinding<>(target, finder, source);
  }
}
