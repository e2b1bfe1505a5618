/*
 * Lets ButterKnife bind an ArtifactFragment by creating an ArtifactFragment_ViewBinding over the
 * given finder and source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArtifactFragment_ViewBinder implements ViewBinder<ArtifactFragment> {
  @Override public Unbinder bind(Finder finder, ArtifactFragment target, Object source) {
    return new ArtifactFragment_ViewBinding<>(target, finder, source);
  }
}
