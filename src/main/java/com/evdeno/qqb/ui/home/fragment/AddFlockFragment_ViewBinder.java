/*
 * Makes bind return a new AddFlockFragment_ViewBinding built from the target, the finder and the
 * source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFlockFragment_ViewBinder implements ViewBinder<AddFlockFragment> {
  @Override
  public Unbinder bind(Finder finder, AddFlockFragment target, Object source) {
    return new AddFlockFragment_ViewBinding<>(target, finder, source);
  }
}
