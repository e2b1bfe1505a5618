/*
 * ButterKnife entry for MessageActivity: bind returns a new MessageActivity_ViewBinding built from
 * the target, finder and source, as that activity's Unbinder.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.about.MessageActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.about.MessageActivity target,
      Object source) {
    return new MessageActivity_ViewBinding<>(target, finder, source);
  }
}
