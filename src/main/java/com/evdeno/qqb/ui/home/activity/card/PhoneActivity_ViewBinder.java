/*
 * Hands Butter Knife a new PhoneActivity_ViewBinding for each bind call, passing target, finder
 * and source straight through.
 */
package com.evdeno.qqb.ui.home.activity.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneActivity_ViewBinder implements ViewBinder<PhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneActivity target, Object source) {
    return new PhoneActivity_ViewBinding<>(target, finder, source);
  }
}
