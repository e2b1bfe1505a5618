/*
 * Lets ButterKnife bind ConversationActivity: bind returns a ConversationActivity_ViewBinding for
 * the target, and its unbind undoes whatever bindings that class makes.
 */
package com.evdeno.qqb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationActivity_ViewBinder implements ViewBinder<com.evdeno.qqb.ui.home.activity.about.ConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, com.evdeno.qqb.ui.home.activity.about.ConversationActivity target,
      Object source) {
    return new com.evdeno.qqb.ui.home.activity.about.ConversationActivity_ViewBinding<>(target, finder, source);
  }
}
