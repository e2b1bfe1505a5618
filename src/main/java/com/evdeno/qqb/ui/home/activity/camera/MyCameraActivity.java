/*
 * Runs a camera preview on a SurfaceView: creating the surface opens the camera picked by
 * cameraId, destroying it releases the camera, and the rotate button swaps cameras by releasing
 * and reopening. A shutter tap hides the shutter bar; the JPEG callback stores the bytes in
 * pictureData and shows the confirm/retake bar. Retake restarts the preview, while confirm writes
 * pictureData to a new file and finishes with RESULT_OK. camera is set only between surfaceCreated
 * and surfaceDestroyed.
 */
package com.evdeno.qqb.ui.home.activity.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera for the real-name photos. Extra "display" is "0" (ID front), "1" (ID back) or "2"
 * (holding the ID). Confirm saves the JPEG under /quanmin/head and returns its path as "imagePath".
 */
public class MyCameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.camera_image_close)
    ImageView cameraImageClose;
    @BindView(R.id.water_image)
    ImageView waterImage;
    @BindView(R.id.camera_image_flash)
    ImageView cameraImageFlash;
    @BindView(R.id.camera_image_rotate)
    ImageView cameraImageRotate;
    @BindView(R.id.camera_image_open)
    ImageView cameraImageOpen;
    @BindView(R.id.camera_linear_open)
    LinearLayout cameraLinearOpen;
    @BindView(R.id.camera_image_confirm)
    ImageView cameraImageConfirm;
    @BindView(R.id.camera_image_again)
    ImageView cameraImageAgain;
    @BindView(R.id.camera_relative_open)
    RelativeLayout cameraRelativeOpen;
    @BindView(R.id.camera_image_orient)
    ImageView cameraImageOrient;
    @BindView(R.id.camera_image_verti)
    ImageView cameraImageVerti;

    private Camera camera;
    private int cameraId = 0;
    /**
     * Whether the torch is on; reset to false, with the flash icon dimmed, each time a camera is
     * opened.
     */
    private boolean isFlash;
    // JPEG of the last shot, kept until confirm or retake.
    private byte[] pictureData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_z;
    }

    @Override
    public void initView() {
        activityName = "身份证拍照";
        // The card photos use the landscape hint, the hand-held photo the portrait one.
        if ("2".equals(getIntent().getStringExtra("display"))) {
            cameraImageOrient.setVisibility(View.GONE);
        } else {
            // Any other value, including a missing extra (null, which "2".equals rejects), lands
            // here and keeps the landscape hint.
            cameraImageVerti.setVisibility(View.GONE);
        }
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the device camera whenever the surface is torn down; surfaceCreated reopens it
        // later with the same cameraId.
        releaseCamera();
    }

    private void openCamera() {
        camera = Camera.open(cameraId);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // getRotation returns 0 to 3 quarter turns, so this yields 0, 90, 180 or 270.
        int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Rotation that makes the picture upright; the front preview is mirrored as well.
        int rotation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        // Worked example with the display at 0: a back camera with orientation 90 gives rotation
        // (90-0+360)%360 = 90 and preview 90; a front camera with orientation 270 gives rotation
        // (270+0)%360 = 270 and preview (360-270)%360 = 90.
        camera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);
        Camera.Parameters parameters = camera.getParameters();
        // The saved JPEG is rotated or tagged with the same rotation, so it comes out upright like
        // the preview.
        parameters.setRotation(rotation);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        isFlash = false;
        cameraImageFlash.setAlpha(0.5f);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    private void releaseCamera() {
        // The null check makes a call before any open, or a second call, do nothing; nulling
        // camera marks it closed.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Turns the torch on or off; a camera without a flash (most front cameras) is left as it is.
     */
    private void setFlash(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // getSupportedFlashModes can return null for a camera with no flash, hence the null test
        // before contains.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            isFlash = on;
            cameraImageFlash.setAlpha(on ? 1f : 0.5f);
        }
    }

    private void savePicture() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
        // The result of mkdirs is not checked; if the folder cannot be made, createTempFile throws
        // and the toast path below runs.
        dir.mkdirs();
        File file;
        try {
            // A new name per shot: photos may come within one second, and Glide caches by path.
            file = File.createTempFile(Utils.getFormatedDateTime() + "_", ".jpg", dir);
            FileOutputStream out = new FileOutputStream(file);
            out.write(pictureData);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(this, "图片保存失败");
            // On failure the screen stays open and pictureData is kept, so confirm can be tapped
            // again.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imagePath", file.getAbsolutePath());
        // The caller reads the absolute path from the "imagePath" extra when the result code is
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.camera_image_close, R.id.camera_image_flash, R.id.camera_image_rotate,
            R.id.camera_image_open, R.id.camera_image_confirm, R.id.camera_image_again})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_image_close:
                finish();
                break;
            case R.id.camera_image_flash:
                setFlash(!isFlash);
                break;
            case R.id.camera_image_rotate:
                // Worked example: with 2 cameras, id 0 becomes 1 and id 1 becomes 0; with a single
                // camera nothing happens.
                int count = Camera.getNumberOfCameras();
                if (count > 1) {
                    // The current camera is closed before the next one opens, so only one of them
                    // holds the preview surface.
                    releaseCamera();
                    cameraId = (cameraId + 1) % count;
                    openCamera();
                }
                break;
            case R.id.camera_image_open:
                // The bar goes at once so a second tap cannot shoot while the first is running.
                cameraRelativeOpen.setVisibility(View.GONE);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        // The preview is stopped after a picture is taken, so the frozen frame
                        // stays on screen while the confirm bar shows.
                        pictureData = data;
                        cameraLinearOpen.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.camera_image_again:
                pictureData = null;
                // The preview has to be restarted here because takePicture stopped it.
                camera.startPreview();
                cameraLinearOpen.setVisibility(View.GONE);
                cameraRelativeOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.camera_image_confirm:
                // Reachable only once the confirm bar is visible, which the JPEG callback sets
                // after storing pictureData.
                savePicture();
                break;
            default:
                break;
        }
    }
}
