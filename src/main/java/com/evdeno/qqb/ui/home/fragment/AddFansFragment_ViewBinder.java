/*
 * Makes bind return a new AddFansFragment_ViewBinding, which looks up the fragment's views in
 * source and wires their clicks.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFansFragment_ViewBinder implements ViewBinder<AddFansFragment> {
  @Override
  public Unbinder bind(Finder finder, AddFansFragment target, Object source) {
    return new AddFansFragment_ViewBinding<>(target, finder, source);
  }
}
