/*
 * Butter Knife's entry point for WalletListActivity: bind only builds a
 * WalletListActivity_ViewBinding, which does the lookups and click wiring and is returned as the
 * Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WalletListActivity_ViewBinder implements ViewBinder<WalletListActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletListActivity target, Object source) {
    return new WalletListActivity_ViewBinding<>(target, finder, source);
  }
}
