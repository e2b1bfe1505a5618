/*
 * Lets ButterKnife bind a GiveProductActivity: bind returns a GiveProductActivity_ViewBinding that
 * finds its views in source and wires their clicks.
 */
package com.evdeno.qqb.ui.home.activity.product;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiveProductActivity_ViewBinder implements ViewBinder<GiveProductActivity> {
  @Override public Unbinder bind(Finder finder, GiveProductActivity target, Object source) {
    return new GiveProductActivity_ViewBinding<>(target, finder, source);
  }
}
