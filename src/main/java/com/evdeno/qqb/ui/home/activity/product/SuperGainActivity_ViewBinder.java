/*
 * Butter Knife entry point for SuperGainActivity: bind hands the work to
 * SuperGainActivity_ViewBinding, which is also returned as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.product;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SuperGainActivity_ViewBinder implements ViewBinder<SuperGainActivity> {
  @Override public Unbinder bind(Finder finder, SuperGainActivity target, Object source) {
    return new SuperGainActivity_ViewBinding<>(target, finder, source);
  }
}
