/*
 * Gives ButterKnife the Unbinder for CardMessActivity by creating a CardMessActivity_ViewBinding
 * over the given finder, target and source.
 */
package com.evdeno.qqb.ui.home.activity.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardMessActivity_ViewBinder implements ViewBinder<CardMessActivity> {
    @Override
    public Unbinder bind(Finder finder, CardMessActivity target, Object source) {
        return new CardMessActivity_ViewBinding<>(target, finder, source);
    }
}
