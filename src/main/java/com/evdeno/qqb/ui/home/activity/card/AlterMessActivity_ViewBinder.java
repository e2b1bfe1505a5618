/*
 * Gives ButterKnife the Unbinder for AlterMessActivity by building an
 * AlterMessActivity_ViewBinding over the given finder, target and source.
 */
package com.evdeno.qqb.ui.home.activity.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlterMessActivity_ViewBinder implements ViewBinder<AlterMessActivity> {
    @Override
    public Unbinder bind(Finder finder, AlterMessActivity target, Object source) {
        return new AlterMessActivity_ViewBinding<>(target, finder, source);
    }
}
