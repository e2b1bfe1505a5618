/*
 * Butter Knife entry point for MyPacketActivity: bind returns a MyPacketActivity_ViewBinding,
 * which does every view lookup and click wiring in its constructor.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyPacketActivity_ViewBinder implements ViewBinder<MyPacketActivity> {
  @Override public Unbinder bind(Finder finder, MyPacketActivity target, Object source) {
    return new MyPacketActivity_ViewBinding<>(target, finder, source);
  }
}
