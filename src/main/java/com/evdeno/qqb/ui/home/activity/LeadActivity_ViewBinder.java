/*
 * Gives ButterKnife a factory for LeadActivity: bind returns a new LeadActivity_ViewBinding, which
 * looks up the views, sets the click listener and later acts as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeadActivity_ViewBinder implements ViewBinder<LeadActivity> {
  @Override
  public Unbinder bind(Finder finder, LeadActivity target, Object source) {
    return new LeadActivity_ViewBinding<LeadActivity>(target, finder, source);
  }
}
