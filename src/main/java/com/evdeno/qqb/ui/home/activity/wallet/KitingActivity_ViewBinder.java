/*
 * Butter Knife entry point for KitingActivity: bind creates a KitingActivity_ViewBinding, whose
 * constructor fills the activity's view fields and click handlers.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class KitingActivity_ViewBinder implements ViewBinder<KitingActivity> {
  @Override public Unbinder bind(Finder finder, KitingActivity target, Object source) {
    return new KitingActivity_ViewBinding<>(target, finder, source);
  }
}
