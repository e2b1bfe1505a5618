/*
 * Drives the business-card screens end to end under Robolectric, against the backend that
 * BackendTest provides. Each test signs in a member, edits that backend Member, opens the card
 * from the profile tab, acts through the UI, and then checks both the views and the Member record.
 * Photos reach the screen in one of two ways: as a simulated gallery or capture result followed by
 * an in-process run of CropImageActivity, or as a shot through MyCameraActivity. The device method
 * runs before every test and sets up the storage, permissions and cameras those flows need. Most
 * helpers take the intent the current screen last started and build the next activity from it.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.camera.MyCameraActivity;
import com.evdeno.qqb.ui.home.fragment.ProfileTabTest;
import com.evdeno.qqb.utils.ImageSizeView;
import com.evdeno.qqb.utils.ShUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Member;

import static com.evdeno.qqb.ui.home.fragment.ProfileTabTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business card, reached from the profile tab: profile, pictures, card fields, real-name check. */
public class CardTest extends BackendTest {

    /**
     * Identity number for the real-name check. The check first submits it with its last character
     * replaced by "1" and expects a refusal toast, then submits it unchanged and expects the
     * backend to store it as member.idcard.
     */
    private static final String ID = "11010519491231002X";

    /** The device: storage mounted, camera and storage granted, a back camera with a torch, a front one. */
    @Before
    public void device() {
        // Captured photos and the shrunk copies under quanmin/head both live on external storage,
        // so it must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing first means only the two cameras registered below exist, each with the settings
        // given here.
        ShadowCamera.clearCameraInfo();
        // Id 0 gets facing 0 (the back camera in Camera.CameraInfo) and orientation 90; id 1 gets
        // facing 1 (front) and orientation 270.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            // The camera is opened only to reach its shadow parameters, and released again so the
            // screen under test can open the same id.
            Camera camera = Camera.open(id);
            ShadowCamera.ShadowParameters parameters = shadowOf(camera.getParameters());
            parameters.setSupportedFocusModes("auto", "continuous-picture");
            if (id == 0) {
                // Only the back camera supports flash. cameraButtonsWorkAndCloseReturnsNothing
                // relies on this: after switching to camera 1 the flash button dims to 0.5 and a
                // tap leaves it there.
                parameters.setSupportedFlashModes("off", "torch");
            }
            camera.release();
        }
    }

    /**
     * Returns the text shown in a TextView; an unset view gives an empty string, which openCard
     * uses to tell that nothing has loaded yet.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so placeholders can be
     * checked without comparing pixels.
     */
    private int drawnFrom(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The state text stays empty until the server profile arrives. Waiting for it guarantees every
     * field has been filled before a test reads any of them.
     */
    private ActivityController<CardMessActivity> openCard() throws Exception {
        MainActivity main = ProfileTabTest.openProfileTab();
        click(main, R.id.frag_relative_tou);
        final ActivityController<CardMessActivity> card = next(main, CardMessActivity.class);
        waitFor(() -> !text(card.get(), R.id.card_view_state).isEmpty());
        return card;
    }

    /**
     * getNextStartedActivity consumes the intent, so repeated calls walk through the started
     * activities in order. setup takes the new activity through creation to a resumed, visible
     * state.
     */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Writes a solid-colour 400x300 JPEG, creating any missing parent directories. It returns the
     * same file, so a call can sit inside an expression.
     */
    private File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks a button of the photo-source sheet. */
    private void choose(int button) {
        // The photo-source sheet is a PopupWindow, so the button is looked up in the most recently
        // shown popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    /** Runs the cropper that the screen started and hands its result back. */
    private void crop(Activity activity) {
        // The cropper is built only up to create. Whatever result code and intent it has set by
        // then are delivered back to the screen, as the system would deliver them after the
        // cropper finished.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    /**
     * Reads the whole response body into memory in 8 KB chunks; read returns -1 at the end, which
     * stops the loop.
     */
    private byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The app keeps its shrunk head images and ID photos here; tests count the files and check
     * whether the folder exists.
     */
    private File headDir() {
        return new File(Environment.getExternalStorageDirectory(), "quanmin/head");
    }

    @Test
    public void cardShowsTheServerProfile() throws Exception {
        // signIn returns the backend's live Member, so fields set here are what the card loads
        // when it opens.
        Member member = signIn("13800000011");
        member.name = "老王";
        member.sex = "F";
        member.company = "Evdeno";
        member.position = "经理";
        member.authstatus = "authing";
        CardMessActivity card = openCard().get();
        assertEquals("老王", text(card, R.id.card_view_name));
        assertEquals("13800000011", text(card, R.id.card_view_phone));
        // The server's "F" is shown as 女, and authstatus "authing" as 正在审核.
        assertEquals("女", text(card, R.id.card_view_gender));
        assertEquals("正在审核", text(card, R.id.card_view_state));
        assertEquals("Evdeno", text(card, R.id.card_view_company));
        assertEquals("经理", text(card, R.id.card_view_job));
        // The member has no picture or QR image on the server, so both views keep their
        // placeholder mipmaps.
        assertEquals(R.mipmap.head_big_set, drawnFrom(card, R.id.card_image_tou));
        assertEquals(R.mipmap.me_er, drawnFrom(card, R.id.card_image_message));
        // Loading the card also stores the profile locally through ShUtils.
        assertEquals("老王", ShUtils.getUser(app).getName());

        // While the check is pending, tapping the state row only shows a toast. In
        // realNameCheckUploadsNameNumberAndThreePhotos the same row opens RealNameActivity.
        click(card, R.id.card_relative_state);
        assertEquals("已提交 ，正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromTheGalleryAndQrFromTheCameraAreUploaded() throws Exception {
        final Member member = signIn("13800000012");
        ActivityController<CardMessActivity> controller = openCard();
        CardMessActivity card = controller.get();

        click(card, R.id.card_relative_photo);
        // On this sheet btn_take_photo starts a gallery pick, as the ACTION_PICK assertion below
        // shows.
        choose(R.id.btn_take_photo);
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File chosen = picture(new File(app.getFilesDir(), "gallery.jpg"));
        // The gallery result is a file Uri pointing at the picture just written.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        crop(card);
        waitFor(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.picture.startsWith(backend.url("files/")));
        // Exactly one shrunk .png is kept, and the bytes the server now serves at member.picture
        // equal that file byte for byte.
        File[] shrunk = headDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, shrunk.length);
        assertArrayEquals(Files.readAllBytes(shrunk[0].toPath()), fetch(member.picture));

        click(card, R.id.card_image_message);
        // btn_pick_photo starts the capture intent; the screen chooses the output location itself
        // through EXTRA_OUTPUT.
        choose(R.id.btn_pick_photo);
        Intent capture = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture the camera would have taken is written at the output Uri's path, resolved
        // under external storage.
        picture(new File(Environment.getExternalStorageDirectory(), output.getPath()));
        // The capture returns no data intent, so the screen has to read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(card).receiveResult(capture, Activity.RESULT_OK, null);
        crop(card);
        waitFor(() -> "二维码上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.qrimage.startsWith(backend.url("files/")));

        // Pausing and resuming makes the card reload the profile; the locally stored user then
        // catches up with the new QR image and keeps the avatar URL.
        controller.pause().resume();
        waitFor(() -> member.qrimage.equals(ShUtils.getUser(app).getQrimage()));
        assertEquals(member.picture, ShUtils.getUser(app).getPicture());
    }

    @Test
    public void aPhotoTheCameraTookOutlivesARotation() throws Exception {
        signIn("13800000015");
        ActivityController<CardMessActivity> controller = openCard();
        click(controller.get(), R.id.card_image_message);
        choose(R.id.btn_pick_photo);
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = picture(new File(Environment.getExternalStorageDirectory(), output.getPath()));
        // recreate destroys the activity and builds a new one, as a rotation would; the photo
        // taken before must still be on disk afterwards.
        controller.recreate();
        assertTrue(photo.exists());
    }

    @Test
    public void deniedPermissionsOrAPictureTheCropperCannotOpenUploadNothing() throws Exception {
        signIn("13800000013");
        CardMessActivity card = openCard().get();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        click(card, R.id.card_relative_photo);
        // The permission answer is delivered by hand, with request code 1 and a denial, to every
        // fragment of the support fragment manager. After the denial no photo-source popup may
        // appear.
        for (Fragment asking : card.getSupportFragmentManager().getFragments()) {
            asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertNull(shadowOf(app).getLatestPopupWindow());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(card, R.id.card_relative_photo);
        choose(R.id.btn_take_photo);
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        // This file is never written, so the cropper cannot open it and reports a failure toast.
        File gone = new File(app.getFilesDir(), "gone.jpg");
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        crop(card);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: "));
        // A failed crop leaves no image in the head folder, whether or not the folder exists.
        assertFalse(headDir().exists() && headDir().list().length > 0);
    }

    @Test
    public void smallLongPicturesAreScaledAndAFileThatIsNoPictureGivesNull() throws Exception {
        ImageView view = new ImageView(app);
        // A tall 10x50 picture and a wide 50x10 one must each give a thumbnail when requested at
        // size 300.
        for (int[] size : new int[][]{{10, 50}, {50, 10}}) {
            Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            File file = new File(app.getFilesDir(), "long.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertNotNull(ImageSizeView.getImageThumbnailViewTest(file.getPath(), view, 300));
        }
        // As on a phone, a file that is no picture decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(app.getFilesDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        // Both the plain decoder and the thumbnail helper return null for a file that is not an
        // image.
        assertNull(ImageSizeView.decodeBitmap(text.getPath()));
        assertNull(ImageSizeView.getImageThumbnailViewTest(text.getPath(), view, 300));
    }

    @Test
    public void cardFieldsAreSavedAndSymbolsRefused() throws Exception {
        final Member member = signIn("13800000014");
        member.name = "老王";
        member.company = "Evdeno";
        ActivityController<CardMessActivity> controller = openCard();
        CardMessActivity card = controller.get();

        // The name row opens the edit screen with its state line visible and the save button
        // labelled 提交认证.
        click(card, R.id.card_relative_name);
        AlterMessActivity name = next(card, AlterMessActivity.class).get();
        assertEquals(View.VISIBLE, name.findViewById(R.id.alter_view_state).getVisibility());
        assertEquals("提交认证", text(name, R.id.alter_view_save));

        click(card, R.id.card_relative_job);
        final AlterMessActivity job = next(card, AlterMessActivity.class).get();
        ((EditText) job.findViewById(R.id.alter_edit)).setText("销售2部");
        click(job, R.id.alter_view_save);
        assertEquals("职务只能由汉字和英文组成!", ShadowToast.getTextOfLatestToast());
        assertFalse(job.isFinishing());

        ((EditText) job.findViewById(R.id.alter_edit)).setText("销售Manager");
        click(job, R.id.alter_view_save);
        waitFor(job::isFinishing);
        assertEquals("销售Manager", member.position);
        // Saving the job title leaves the other profile fields on the server unchanged.
        assertEquals("老王", member.name);
        assertEquals("Evdeno", member.company);

        controller.pause().resume();
        // After the card reloads on resume it shows the new job title.
        waitFor(() -> "销售Manager".equals(text(card, R.id.card_view_job)));
    }

    /** Shoots and confirms in the ID camera that the screen started, and returns its result. */
    private void shoot(Activity realName, String display) {
        // The display extra selects the photo slot: "0" for the front, "1" for the back, "2" for
        // the half-length photo.
        ShadowActivity.IntentForResult request = shadowOf(realName).getNextStartedActivityForResult();
        assertEquals(display, request.intent.getStringExtra("display"));
        MyCameraActivity camera = startCamera(request.intent);
        // Tapping open and then confirm must finish the camera; its result is then handed back to
        // the real-name screen.
        click(camera, R.id.camera_image_open);
        click(camera, R.id.camera_image_confirm);
        assertTrue(camera.isFinishing());
        shadowOf(realName).receiveResult(request.intent, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
    }

    /**
     * Robolectric never creates a real surface, so surfaceCreated is called by hand on every
     * registered callback. The callbacks are copied into a new list first, so a callback that
     * changes the holder's list cannot break the loop.
     */
    private MyCameraActivity startCamera(Intent intent) {
        MyCameraActivity camera = Robolectric.buildActivity(MyCameraActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return camera;
    }

    @Test
    public void realNameCheckUploadsNameNumberAndThreePhotos() throws Exception {
        final Member member = signIn("13800000015");
        ActivityController<CardMessActivity> controller = openCard();
        final CardMessActivity card = controller.get();
        // For a member who is not yet checked, the state row opens the real-name screen.
        click(card, R.id.card_relative_state);
        ActivityController<RealNameActivity> realController = next(card, RealNameActivity.class);
        final RealNameActivity real = realController.get();
        ((EditText) real.findViewById(R.id.real_edit_name)).setText("王小明");
        ((EditText) real.findViewById(R.id.real_edit_card)).setText(ID.substring(0, 17) + "1");
        click(real, R.id.real_image_front);
        shoot(real, "0");
        click(real, R.id.real_image_verso);
        shoot(real, "1");
        // Two photos of three: saving stays off.
        assertFalse(real.findViewById(R.id.real_view_save).isClickable());
        click(real, R.id.real_image_half);
        shoot(real, "2");
        assertTrue(real.findViewById(R.id.real_view_save).isClickable());
        assertEquals(3, headDir().list().length);

        click(real, R.id.real_view_save);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) real.findViewById(R.id.real_edit_card)).setText(ID);
        click(real, R.id.real_view_save);
        waitFor(real::isFinishing);
        assertEquals("提交成功，正在审核!", ShadowToast.getTextOfLatestToast());
        assertEquals("authing", member.authstatus);
        assertEquals(ID, member.idcard);
        // The backend records the real name and the ID photos, and each photo name must resolve to
        // an uploaded file.
        assertEquals("王小明", backend.profile.realNames.get(member));
        for (String photo : backend.profile.idPhotos.get(member)) {
            assertTrue(backend.state.file(photo) != null);
        }
        // Destroying the real-name screen deletes the head folder together with the photos in it.
        realController.destroy();
        assertFalse(headDir().exists());

        controller.pause().resume();
        waitFor(() -> "正在审核".equals(text(card, R.id.card_view_state)));
    }

    @Test
    public void cameraButtonsWorkAndCloseReturnsNothing() throws Exception {
        Intent intent = new Intent(app, MyCameraActivity.class).putExtra("display", "2");
        MyCameraActivity camera = startCamera(intent);
        // With display "2" the landscape guide is hidden and the vertical guide is shown.
        assertEquals(View.GONE, camera.findViewById(R.id.camera_image_orient).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_image_verti).getVisibility());
        View flash = camera.findViewById(R.id.camera_image_flash);
        // Turning the flash on sets the back camera to torch and lights the button at full alpha.
        click(camera, R.id.camera_image_flash);
        assertEquals(1f, flash.getAlpha(), 0f);
        assertEquals("torch", Camera.open(0).getParameters().getFlashMode());
        // Rotating switches to camera 1, which has no flash, so the button dims and further taps
        // leave it dimmed.
        click(camera, R.id.camera_image_rotate);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0.5f, flash.getAlpha(), 0f);
        click(camera, R.id.camera_image_flash);
        assertEquals(0.5f, flash.getAlpha(), 0f);

        // The open button swaps the shutter bar for the confirm bar; tapping again swaps them
        // back.
        click(camera, R.id.camera_image_open);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_relative_open).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_linear_open).getVisibility());
        click(camera, R.id.camera_image_again);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_relative_open).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_linear_open).getVisibility());

        // Closing finishes with RESULT_CANCELED and no result intent, so the caller receives no
        // photo.
        click(camera, R.id.camera_image_close);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertNull(shadowOf(camera).getResultIntent());
    }
}
