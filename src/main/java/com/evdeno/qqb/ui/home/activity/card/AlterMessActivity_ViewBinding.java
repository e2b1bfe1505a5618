/*
 * Fills AlterMessActivity's six annotated view fields from source and sends clicks on the back
 * area, the clear icon and the save button to its onViewClicked. The constructor looks up each
 * view by id as required and keeps the three clickable views in private fields. unbind nulls the
 * activity's fields, removes those three listeners and clears target, and it throws if called a
 * second time.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class AlterMessActivity_ViewBinding<T extends AlterMessActivity> implements Unbinder {
    protected T target;

    /**
     * The back area (top_relative_left); the next two fields hold the clear icon and the save
     * button, all kept only so unbind can detach their listeners.
     */
    private View view2131558576;

    private View view2131558597;

    private View view2131558599;

    public AlterMessActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
        target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
        view2131558576 = view;
        // Rapid repeat clicks are dropped here before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.alterView = finder.findRequiredViewAsType(source, R.id.alter_view, "field 'alterView'", TextView.class);
        target.alterEdit = finder.findRequiredViewAsType(source, R.id.alter_edit, "field 'alterEdit'", EditText.class);
        view = finder.findRequiredView(source, R.id.alter_image, "field 'alterImage' and method 'onViewClicked'");
        target.alterImage = finder.castView(view, R.id.alter_image, "field 'alterImage'", ImageView.class);
        view2131558597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.alterViewState = finder.findRequiredViewAsType(source, R.id.alter_view_state, "field 'alterViewState'", TextView.class);
        view = finder.findRequiredView(source, R.id.alter_view_save, "field 'alterViewSave' and method 'onViewClicked'");
        // The save view gets a click listener here, and the activity's text watcher later switches
        // it on and off with setClickable.
        target.alterViewSave = finder.castView(view, R.id.alter_view_save, "field 'alterViewSave'", TextView.class);
        view2131558599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind here, when the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.topRelativeLeft = null;
        target.alterView = null;
        target.alterEdit = null;
        target.alterImage = null;
        target.alterViewState = null;
        target.alterViewSave = null;

        // The listeners hold the activity, so they are removed before the view references are
        // dropped.
        view2131558576.setOnClickListener(null);
        view2131558576 = null;
        view2131558597.setOnClickListener(null);
        view2131558597 = null;
        view2131558599.setOnClickListener(null);
        view2131558599 = null;

        this.target = null;
    }
}
