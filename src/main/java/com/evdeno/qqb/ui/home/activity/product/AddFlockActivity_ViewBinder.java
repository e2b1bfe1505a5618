/*
 * Factory that ButterKnife calls to create the view binding for an AddFlockActivity target and its
 * view source.
 */
package com.evdeno.qqb.ui.home.activity.product;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFlockActivity_ViewBinder implements ViewBinder<AddFlockActivity> {
  @Override public Unbinder bind(Finder finder, AddFlockActivity target, Object source) {
    return new AddFlockActivity_ViewBinding<>(target, finder, source);
  }
}
