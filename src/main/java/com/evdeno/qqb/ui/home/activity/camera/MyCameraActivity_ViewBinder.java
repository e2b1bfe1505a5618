package com.evdeno.qqb.ui.home.activity.camera;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife a MyCameraActivity_ViewBinding that fills the camera screen's bound views.
 */
public final class MyCameraActivity_ViewBinder implements ViewBinder<MyCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCameraActivity target, Object source) {
    return new MyCameraActivity_ViewBinding<MyCameraActivity>(target, finder, source);
  }
}
