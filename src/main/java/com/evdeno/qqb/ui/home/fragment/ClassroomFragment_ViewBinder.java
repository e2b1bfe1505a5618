/*
 * Lets ButterKnife bind a ClassroomFragment by creating a ClassroomFragment_ViewBinding over the
 * given finder and source.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassroomFragment_ViewBinder implements ViewBinder<ClassroomFragment> {
  @Override public Unbinder bind(Finder finder, ClassroomFragment target, Object source) {
    return new ClassroomFragment_ViewBinding<>(target, finder, source);
  }
}
