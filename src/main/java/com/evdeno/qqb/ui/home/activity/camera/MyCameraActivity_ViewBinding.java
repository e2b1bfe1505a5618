/*
 * Connects the views of MyCameraActivity's layout to that activity's fields and sends clicks on
 * six of them to its single onViewClicked handler. The constructor does all lookups at once: each
 * view is found in source by id, cast to the field's type and written into target, and each
 * clickable view also gets a listener and is kept in a private field. unbind reverses this by
 * nulling the activity's fields, detaching every kept listener and then dropping target, and it
 * may run only once per binding.
 */
package com.evdeno.qqb.ui.home.activity.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class MyCameraActivity_ViewBinding<T extends MyCameraActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * The close button, kept so unbind can remove its listener; the five fields below do the same
     * for the flash, rotate, open, confirm and again buttons, in that order.
     */
    private View view2131558700;

    private View view2131558705;

    private View view2131558706;

    private View view2131558707;

    private View view2131558710;

    private View view2131558709;

    /**
     * Every lookup here is required, so a layout missing any of these ids makes binding fail
     * instead of leaving a field null, and the description string names the field in that failure.
     */
    public MyCameraActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view, because the same found view has to go into the
        // activity's field and into the listener slot kept for unbind.
        View view;
        target.surfaceView = finder.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        view = finder.findRequiredView(source, R.id.camera_image_close, "field 'cameraImageClose' and method 'onViewClicked'");
        target.cameraImageClose = finder.castView(view, R.id.camera_image_close, "field 'cameraImageClose'", ImageView.class);
        view2131558700 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession; every
        // button hands the clicked view on, so onViewClicked must tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like surfaceView, cameraLinearOpen and the last three views, waterImage is bound without
        // a listener, so clicks on it never reach onViewClicked.
        target.waterImage = finder.findRequiredViewAsType(source, R.id.water_image, "field 'waterImage'", ImageView.class);
        view = finder.findRequiredView(source, R.id.camera_image_flash, "field 'cameraImageFlash' and method 'onViewClicked'");
        target.cameraImageFlash = finder.castView(view, R.id.camera_image_flash, "field 'cameraImageFlash'", ImageView.class);
        view2131558705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_image_rotate, "field 'cameraImageRotate' and method 'onViewClicked'");
        target.cameraImageRotate = finder.castView(view, R.id.camera_image_rotate, "field 'cameraImageRotate'", ImageView.class);
        view2131558706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_image_open, "field 'cameraImageOpen' and method 'onViewClicked'");
        target.cameraImageOpen = finder.castView(view, R.id.camera_image_open, "field 'cameraImageOpen'", ImageView.class);
        view2131558707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cameraLinearOpen = finder.findRequiredViewAsType(source, R.id.camera_linear_open, "field 'cameraLinearOpen'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.camera_image_confirm, "field 'cameraImageConfirm' and method 'onViewClicked'");
        target.cameraImageConfirm = finder.castView(view, R.id.camera_image_confirm, "field 'cameraImageConfirm'", ImageView.class);
        view2131558710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_image_again, "field 'cameraImageAgain' and method 'onViewClicked'");
        target.cameraImageAgain = finder.castView(view, R.id.camera_image_again, "field 'cameraImageAgain'", ImageView.class);
        view2131558709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cameraRelativeOpen = finder.findRequiredViewAsType(source, R.id.camera_relative_open, "field 'cameraRelativeOpen'", RelativeLayout.class);
        target.cameraImageOrient = finder.findRequiredViewAsType(source, R.id.camera_image_orient, "field 'cameraImageOrient'", ImageView.class);
        target.cameraImageVerti = finder.findRequiredViewAsType(source, R.id.camera_image_verti, "field 'cameraImageVerti'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the null check and all the clears below work on one reference.
        T target = this.target;
        // A second unbind, or one after target was cleared, stops here instead of failing on null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After these clears the activity holds no references to the old views.
        target.surfaceView = null;
        target.cameraImageClose = null;
        target.waterImage = null;
        target.cameraImageFlash = null;
        target.cameraImageRotate = null;
        target.cameraImageOpen = null;
        target.cameraLinearOpen = null;
        target.cameraImageConfirm = null;
        target.cameraImageAgain = null;
        target.cameraRelativeOpen = null;
        target.cameraImageOrient = null;
        target.cameraImageVerti = null;

        // Each listener captures target, so it is detached before its field is cleared; otherwise
        // a view that is still held could reach the activity through its listener.
        view2131558700.setOnClickListener(null);
        view2131558700 = null;
        view2131558705.setOnClickListener(null);
        view2131558705 = null;
        view2131558706.setOnClickListener(null);
        view2131558706 = null;
        view2131558707.setOnClickListener(null);
        view2131558707 = null;
        view2131558710.setOnClickListener(null);
        view2131558710 = null;
        view2131558709.setOnClickListener(null);
        view2131558709 = null;

        // Cleared last, because this null is what the check at the top of unbind tests.
        this.target = null;
    }
}
