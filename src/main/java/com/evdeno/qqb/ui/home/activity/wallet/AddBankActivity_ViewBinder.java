/*
 * Butter Knife entry point for AddBankActivity: bind creates an AddBankActivity_ViewBinding, which
 * does the lookups and is returned as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddBankActivity_ViewBinder implements ViewBinder<AddBankActivity> {
  @Override public Unbinder bind(Finder finder, AddBankActivity target, Object source) {
    return new AddBankActivity_ViewBinding<>(target, finder, source);
  }
}
