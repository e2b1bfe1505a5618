/*
 * Lets ButterKnife bind a MyInviteActivity by creating a MyInviteActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInviteActivity_ViewBinder implements ViewBinder<MyInviteActivity> {
  @Override
  public Unbinder bind(Finder finder, MyInviteActivity target, Object source) {
    return new MyInviteActivity_ViewBinding<>(target, finder, source);
  }
}
