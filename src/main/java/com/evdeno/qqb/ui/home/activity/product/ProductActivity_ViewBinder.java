/*
 * Lets ButterKnife bind a ProductActivity: bind returns a ProductActivity_ViewBinding that finds
 * its views in source and wires their clicks.
 */
package com.evdeno.qqb.ui.home.activity.product;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductActivity_ViewBinder implements ViewBinder<ProductActivity> {
  @Override public Unbinder bind(Finder finder, ProductActivity target, Object source) {
    return new ProductActivity_ViewBinding<>(target, finder, source);
  }
}
