/*
 * Creates a MyWalletActivity_ViewBinding for the target, whose constructor performs every view
 * lookup and listener setup.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletActivity_ViewBinder
  implements ViewBinder<MyWalletActivity>
{
  public Unbinder bind(Finder finder, MyWalletActivity target, Object source)
  {
    return new MyWalletActivity_ViewBinding<>(target, finder, source);
  }
}
