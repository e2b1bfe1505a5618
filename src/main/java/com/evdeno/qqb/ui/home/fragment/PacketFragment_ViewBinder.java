/*
 * Creates the binding that attaches PacketFragment's list and refresh layout, and returns it as
 * the Unbinder the fragment calls later.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PacketFragment_ViewBinder implements ViewBinder<PacketFragment> {
  @Override public Unbinder bind(Finder finder, PacketFragment target, Object source) {
    return new PacketFragment_ViewBinding<>(target, finder, source);
  }
}
