/*
 * Shows and edits the signed-in user's business card: avatar, name, gender, phone, real-name
 * status, company, job and a QR image. Each onResume reads the stored user for its auth status,
 * then reloads the profile from the server, fills the views and saves a freshly built UserBean
 * through ShUtils. Changing the avatar or QR image runs through a permission request, a bottom
 * popup, the camera or gallery, the crop screen, a worker thread that writes a scaled PNG under
 * /quanmin/head, and finally an upload whose reply replaces the stored user again. The shared
 * field upType is set just before the popup opens and decides which image view gets the preview
 * and which upload call is made.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.utils.ImageSizeView;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.GenderDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Text fields are edited in AlterMessActivity and the real-name check happens in RealNameActivity.
 * Neither passes a result back; new values appear because onResume fetches the profile again when
 * the user returns here.
 */
public class CardMessActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.card_view_name)
    TextView cardViewName;
    @BindView(R.id.card_image_tou)
    ImageView cardImageTou;
    @BindView(R.id.card_view_phone)
    TextView cardViewPhone;
    @BindView(R.id.card_image_state)
    ImageView cardImageState;
    @BindView(R.id.card_view_state)
    TextView cardViewState;
    @BindView(R.id.card_view_company)
    TextView cardViewCompany;
    @BindView(R.id.card_view_job)
    TextView cardViewJob;
    @BindView(R.id.card_view_gender)
    TextView cardViewGender;
    @BindView(R.id.card_relative_gender)
    RelativeLayout cardRelativeGender;
    @BindView(R.id.card_relative_phone)
    RelativeLayout cardRelativePhone;
    @BindView(R.id.card_image_state_right)
    ImageView cardImageStateRight;
    @BindView(R.id.card_relative_state)
    RelativeLayout cardRelativeState;
    @BindView(R.id.card_relative_company)
    RelativeLayout cardRelativeCompany;
    @BindView(R.id.card_relative_job)
    RelativeLayout cardRelativeJob;
    @BindView(R.id.card_view_message)
    TextView cardViewMessage;
    @BindView(R.id.card_relative_name)
    RelativeLayout cardRelativeName;
    @BindView(R.id.card_relative_photo)
    RelativeLayout cardRelativePhoto;
    @BindView(R.id.card_image_message)
    ImageView cardImageMessage;
    /**
     * Kept in a field so the button listeners created inside showPopWindow can dismiss the popup
     * that is currently open.
     */
    private PopupWindow window;
    /**
     * Request codes for the camera and gallery launches, matched in onActivityResult's switch; the
     * crop screen's result is recognised separately by the crop library's own request code.
     */
    public static final int takePhotoCode = 16;
    public static final int pickPhotoCode = 17;
    private boolean isBinding = false;
    /**
     * Absolute path of the file the camera app is asked to write. takePicture sets it before
     * launch, onActivityResult reads it, and onSaveInstanceState keeps it if the activity is
     * recreated while the camera is in front.
     */
    private String photoPath;
    private GenderDialog dialog;
    private String genderStr,nameStr,companyStr,jobStr;
    private String phoneStr,authstatus;
    /**
     * upType is never reset after an upload, so it holds the last choice until the next popup.
     * With "0", upLoadFile neither previews nor uploads.
     */
    private String state, cropPath,upType = "0";//0 为初始状态，1为头像，2为二维码

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_z;
    }

    @Override
    public void initView() {
        activityName = "名片信息";
        // Created here so both image-row click handlers can request runtime permissions through
        // it.
        rxPermissions = new RxPermissions(this);
    }
    private RxPermissions rxPermissions;
    /**
     * Runs on first show and again on every return from the edit screens, so edits made elsewhere
     * show up here. authstatus is first read from the stored user so the state row can react
     * before the network reply arrives; initDate then overwrites it if the reply carries a status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserBean u = ShUtils.getUser(CardMessActivity.this);
        authstatus = u.getAuthstatus();
        initDate();
    }

    /**
     * Fetches the profile. Only code "1" is handled; any other code or an error leaves the views
     * and the stored user as they were. Every key is optional: a present key updates its view and
     * a new UserBean, while an absent key leaves the view untouched and is never set on that bean,
     * which then replaces the stored user. Example: a reply without "company" keeps the company
     * text on screen but saves a user whose company was never set.
     */
    private void initDate() {
        new LoginManager(CardMessActivity.this).getPersoninfo(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        UserBean u=new UserBean();
                        JSONObject jo = response.getJSONObject("data");
                        // The ryToken value is saved by its own ShUtils call, separately from the
                        // user object.
                        if(jo.has("ryToken")){
                            String token = jo.getString("ryToken");
                            ShUtils.setToken(CardMessActivity.this,token);
                        }
                        // Views are filled during parsing, so each one changes as soon as its key
                        // has been read.
                        if (jo.has("picture")) {
                            String picture=jo.getString("picture");
                            u.setPicture(picture);
                            Glide.with(CardMessActivity.this).load(picture).placeholder(R.mipmap.head_big_set).dontAnimate().into(cardImageTou);
                        }
                        if(jo.has("weixinauth")){
                            String weixin=jo.getString("weixinauth");
                            u.setWeixinauth(weixin);
                        }
                        if(jo.has("mobilephone")){
                            String phone=jo.getString("mobilephone");
                            u.setMobilephone(phone);
                            cardViewPhone.setText(phone);
                        }
                        if(jo.has("isauth")){
                            String isauth=jo.getString("isauth");
                            u.setIsauth(isauth);
                        }
                        // This also updates the field that the state-row click reads, so a status
                        // change on the server takes effect without reopening the screen.
                        if(jo.has("authstatus")){
                            authstatus=jo.getString("authstatus");
                            u.setAuthstatus(authstatus);
                            setAuth(authstatus);
                        }
                        if(jo.has("sex")){
                            String sex = jo.getString("sex");
                            u.setSex(sex);
                            setSex(sex);
                        }
                        if(jo.has("company")){
                            String company=jo.getString("company");
                            cardViewCompany.setText(company);
                            u.setCompany(company);
                        }
                        if(jo.has("position")){
                            String position=jo.getString("position");
                            cardViewJob.setText(position);
                            u.setPosition(position);
                        }
                        if(jo.has("name")){
                            String name=jo.getString("name");
                            cardViewName.setText(name);
                            u.setName(name);
                        }
                        if(jo.has("account")){
                            u.setAccount(jo.getString("account"));
                        }
                        if(jo.has("qrimage")){
                            String qrimage=jo.getString("qrimage");
                            u.setQrimage(qrimage);
                            Glide.with(CardMessActivity.this).load(qrimage).placeholder(R.mipmap.me_er).dontAnimate().into(cardImageMessage);
                        }
                        if(jo.has("bankAuth")){
                            // bankAuth is read as a boolean and frozentime as a long. A value that
                            // can't be converted throws JSONException, which skips the remaining
                            // keys and the save, while views already filled keep their new text.
                            u.setBankAuth(jo.getBoolean("bankAuth"));
                        }
                        if(jo.has("monthincome")){
                            u.setMonthincome(jo.getString("monthincome"));
                        }
                        if(jo.has("totalincome")){
                            u.setTotalincome(jo.getString("totalincome"));
                        }
                        if(jo.has("frozenmoney")){
                            u.setFrozenmoney(jo.getString("frozenmoney"));
                        }
                        if(jo.has("frozentime")){
                            u.setFrozentime(jo.getLong("frozentime"));
                        }
                        if(jo.has("bankname")){
                            u.setBankname(jo.getString("bankname"));
                        }
                        if(jo.has("banklogo")){
                            u.setBanklogo(jo.getString("banklogo"));
                        }
                        if(jo.has("banknum")){
                            u.setBanknum(jo.getString("banknum"));
                        }
                        if(jo.has("serviceTel")){
                            u.setServiceTel(jo.getString("serviceTel"));
                        }
                        // Reached only after every present key has parsed without error.
                        ShUtils.setUser(CardMessActivity.this,u);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and the finish callback are ignored, so a failed request leaves whatever was
            // shown before.
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * One handler serves every clickable row. The gender and phone rows are bound but their cases
     * do nothing.
     */
    @OnClick({R.id.top_relative_left, R.id.card_relative_photo, R.id.card_relative_name,R.id.card_relative_gender,
            R.id.card_relative_phone,R.id.card_relative_state,R.id.card_relative_company,R.id.card_relative_job,
            R.id.card_image_message,R.id.card_view_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.card_relative_photo:
                // RxPermissions' request emits true only when every listed permission is granted.
                // upType is set only in that case, so a denial keeps the previous upType and opens
                // nothing.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            upType = "1";
                            showPopWindow();
                        }
                    }
                });
                break;
            case R.id.card_relative_name:
                // Each row passes a type code to the shared edit screen: 3001 from the name row,
                // 3002 from company and 3003 from job.
                Intent nameIntent=new Intent(CardMessActivity.this,AlterMessActivity.class);
                nameIntent.putExtra("type","3001");
                startActivity(nameIntent);
                break;
            case R.id.card_relative_gender:
                break;
            case R.id.card_relative_phone:
                break;
            case R.id.card_relative_state:
                // authstatus comes from the stored user in onResume and is refreshed by initDate.
                // Only "notauth" opens the verification screen; a status other than the three
                // listed does nothing.
                if (authstatus.equals("notauth")) {
                    Intent stateIntent=new Intent(CardMessActivity.this,RealNameActivity.class);
                    stateIntent.putExtra("state","0");
                    startActivity(stateIntent);
                } else if (authstatus.equals("authing")) {
                    ToastUtils.showShortToast(CardMessActivity.this,"已提交 ，正在审核中");
                } else if(authstatus.equals("authed")){
                    ToastUtils.showShortToast(CardMessActivity.this,"已实名认证，无法修改");
                }
                break;
            case R.id.card_relative_company:
                Intent comIntent=new Intent(CardMessActivity.this,AlterMessActivity.class);
                comIntent.putExtra("type","3002");
                startActivity(comIntent);
                break;
            case R.id.card_relative_job:
                Intent jobIntent=new Intent(CardMessActivity.this,AlterMessActivity.class);
                jobIntent.putExtra("type","3003");
                startActivity(jobIntent);
                break;
            case R.id.card_image_message:
                // This is the same flow as the avatar row, but upType "2" sends the crop result to
                // the QR preview and to uploadQrImage.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            upType = "2";
                            showPopWindow();
                        }
                    }
                });
                break;
            case R.id.card_view_message:
                // Opens the QR page in WebActivity, passing the address under the "saleUrl" extra.
                Intent intent = new Intent(CardMessActivity.this, WebActivity.class);
                String url = "http://app.example/getqrcode";
                intent.putExtra("saleUrl", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bottom sheet that chooses between camera and gallery, and dims the activity window
     * to half alpha until the sheet is dismissed.
     */
    private void showPopWindow() {
        final View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.take_photo_pop, null);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int popHeight = mDisplayMetrics.heightPixels / 3;
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Utils.backgroundAlpha(0.5f, CardMessActivity.this);
        // Making the popup focusable and giving it a background drawable lets the back key and
        // outside touches dismiss it. The opaque white drawable also fills the area behind the
        // inflated layout.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // The photo row serves only as the anchor for the window token; the position comes from
        // Gravity.BOTTOM with zero offsets.
        window.showAtLocation(cardRelativePhoto, Gravity.BOTTOM, 0,0);
        // Alpha is restored only here, so every way of closing (buttons, back, outside touch) ends
        // with the window undimmed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(1f, CardMessActivity.this);
            }
        });

        // The btn_take_photo listener runs pickPhoto, the gallery picker, and btn_pick_photo runs
        // takePicture, the camera. Each listener dismisses first so the dimming is cleared before
        // the other activity opens.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                pickPhoto();
            }
        });
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                takePicture();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Maps the three server status strings to a badge icon, a label and a color. The right arrow
     * is hidden only for "authed", where a row click just shows a toast. Any other value leaves
     * the row as it was last drawn.
     */
    private void setAuth(String auth){
        if (auth.equals("authed")) {
            cardImageState.setImageResource(R.mipmap.v_lighten);
            cardViewState.setText("已认证");
            // Reuses the company text's colors so the settled states look like ordinary row text;
            // only "authing" is shown in red.
            cardViewState.setTextColor(cardViewCompany.getTextColors());
            cardImageStateRight.setVisibility(View.GONE);
        } else if (auth.equals("authing")) {
            cardImageState.setImageResource(R.mipmap.v_lighten_no);
            cardViewState.setText("正在审核");
            cardViewState.setTextColor(getResources().getColor(R.color.main_red_color));
            cardImageStateRight.setVisibility(View.VISIBLE);
        } else if (auth.equals("notauth")) {
            cardImageState.setImageResource(R.mipmap.v_lighten_no);
            cardViewState.setText("未认证");
            cardViewState.setTextColor(cardViewCompany.getTextColors());
            cardImageStateRight.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Maps "0" to the keep-private label, "M" to male and "F" to female. Any other value keeps the
     * previous text.
     */
    private void setSex(String sexStr){
        if (sexStr.equals("0")) {
            cardViewGender.setText("保密");
        } else if(sexStr.equals("M")){
            cardViewGender.setText("男");
        }else if(sexStr.equals("F")){
            cardViewGender.setText("女");
        }
    }

    /**
     * Handles three kinds of result: camera, gallery and crop. The first two only start the crop
     * screen, and the crop result starts the upload. A cancelled camera or gallery (a result code
     * other than RESULT_OK) does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentResolver resolver = getContentResolver();
        LogUtils.error("============requestCode============" + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case takePhotoCode:
                    // photoPath was set by takePicture before launch, or restored in
                    // onRestoreInstanceState. The exists check only logs; the crop screen is
                    // started either way.
                    File file = new File(photoPath);
                    if (file.exists()) {
                        LogUtils.error("============file============" + file);
                    }
                    startCropImageActivity(Uri.fromFile(file));
                    break;
                case pickPhotoCode:
                    // A gallery normally returns a Uri. If it returns only a Bitmap under the
                    // "data" extra, that Bitmap is inserted into MediaStore so the crop screen
                    // still receives a Uri.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            LogUtils.error("============uri============" + uri);
                            startCropImageActivity(uri);
                        } else {
                            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                            String bitPath = MediaStore.Images.Media.insertImage(resolver, bitmap, null, null);
                            Uri bitUri = Uri.parse(bitPath);
                            LogUtils.error("============bitUri============" + bitUri);
                            startCropImageActivity(bitUri);
                        }
                    }
                    break;
            }
        }
        // Checked outside the RESULT_OK switch so the crop library's error code can also be
        // reported. The output Uri's path is passed on as a plain file path.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                cropPath = result.getUri().getPath();
                LogUtils.error("============cropPath============"+cropPath);
                upLoadFile(cropPath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.showShortToast(CardMessActivity.this, "Cropping failed: " + result.getError());
            }
        }
    }

    /**
     * Shows the crop screen with guidelines on; a null Uri shows the upload-failed toast instead.
     * The crop screen reports back to onActivityResult under CropImage's request code.
     */
    private void startCropImageActivity(Uri imageUri) {
        if(imageUri==null||imageUri.equals("")){
            ToastUtils.showShortToast(CardMessActivity.this, "头像上传失败!");
        }else{
            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }

    /**
     * Runs on a new thread because decoding and writing the image is blocking file work. The
     * cropped file is decoded through ImageSizeView.decodeBitmap(path, 200.0D) and written as a
     * PNG named by Utils.getFormatedDateTime(). The handler is told to preview before the upload
     * starts, so the preview appears before the server replies.
     */
    private void upLoadFile(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This is the same folder takePicture writes into and cleanCanch empties when the
                // activity is finally destroyed.
                final File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = Utils.getFormatedDateTime() + ".png";
                final File headFile = new File(dir.getAbsolutePath() + "/" + name);
                // Obtained before the try so the success path and the failure path share one
                // message, and each run sends it at most once.
                Message msg = handler.obtainMessage();
                try {
                    if (!headFile.exists()) {
                        headFile.createNewFile();
                    }
                    ImageSizeView.writeFile(headFile.getAbsolutePath(), ImageSizeView.decodeBitmap(path, 200.0D));
                    // The preview loads the cropped source at path, not the PNG written above.
                    msg.obj = path;
                    // what selects the target in the handler: 1001 for the avatar, 1003 for the QR
                    // image. Any other upType leaves what at 0, which the handler ignores.
                    if(upType.equals("1")){
                        msg.what = 1001;
                    }else if(upType.equals("2")){
                        msg.what = 1003;
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                    return;
                }
                // The written PNG is what gets uploaded, under the generated name, and upType
                // again chooses between the two endpoints.
                String imagePath = headFile.getAbsolutePath();
                if(upType.equals("1")){
                    LogUtils.error("==========imagePath=========="+imagePath);
                    uploadImage(name, imagePath);
                }else if(upType.equals("2")){
                    uploadQrImage(name, imagePath);
                }
            }
        }.start();
    }

    /**
     * Sends the PNG to the avatar upload. On code "1" it shows a success toast and replaces the
     * stored user with one built from the reply's "data", using the same optional-key rule as
     * initDate, without touching any views because the avatar already shows the local preview.
     * Other codes and errors are silent, and nothing reverts the preview.
     */
    private void uploadImage(String name, String imagePath) {
        new LoginManager(CardMessActivity.this).uploadImage(name, imagePath, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if(code.equals("1")){
                        ToastUtils.showLongToast(CardMessActivity.this, "头像上传成功!");
                        UserBean u=new UserBean();
                        JSONObject jo = response.getJSONObject("data");
                        if(jo.has("ryToken")){
                            String token = jo.getString("ryToken");
                            ShUtils.setToken(CardMessActivity.this,token);
                        }
                        if (jo.has("picture")) {
                            String picture=jo.getString("picture");
                            u.setPicture(picture);
                        }
                        if(jo.has("weixinauth")){
                            String weixin=jo.getString("weixinauth");
                            u.setWeixinauth(weixin);
                        }
                        if(jo.has("mobilephone")){
                            String phone=jo.getString("mobilephone");
                            u.setMobilephone(phone);
                        }
                        if(jo.has("isauth")){
                            String isauth=jo.getString("isauth");
                            u.setIsauth(isauth);
                        }
                        if(jo.has("sex")){
                            String sex = jo.getString("sex");
                            u.setSex(sex);
                        }
                        if(jo.has("company")){
                            String company=jo.getString("company");
                            u.setCompany(company);
                        }
                        if(jo.has("position")){
                            String position=jo.getString("position");
                            u.setPosition(position);
                        }
                        if(jo.has("name")){
                            String name=jo.getString("name");
                            u.setName(name);
                        }
                        if(jo.has("account")){
                            u.setAccount(jo.getString("account"));
                        }
                        if(jo.has("qrimage")){
                            u.setQrimage(jo.getString("qrimage"));
                        }
                        if(jo.has("monthincome")){
                            u.setMonthincome(jo.getString("monthincome"));
                        }
                        if(jo.has("totalincome")){
                            u.setTotalincome(jo.getString("totalincome"));
                        }
                        if(jo.has("bankAuth")){
                            u.setBankAuth(jo.getBoolean("bankAuth"));
                        }
                        if(jo.has("frozenmoney")){
                            u.setFrozenmoney(jo.getString("frozenmoney"));
                        }
                        if(jo.has("frozentime")){
                            u.setFrozentime(jo.getLong("frozentime"));
                        }
                        if(jo.has("bankname")){
                            u.setBankname(jo.getString("bankname"));
                        }
                        if(jo.has("banklogo")){
                            u.setBanklogo(jo.getString("banklogo"));
                        }
                        if(jo.has("banknum")){
                            u.setBanknum(jo.getString("banknum"));
                        }
                        if(jo.has("serviceTel")){
                            u.setServiceTel(jo.getString("serviceTel"));
                        }
                        // Unlike initDate, this parse does not copy the reply's authstatus, so the
                        // saved user carries none until initDate saves again.
                        ShUtils.setUser(CardMessActivity.this,u);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Same flow as uploadImage but calls the QR upload on LoginManager and shows the QR success
     * toast. The saved user is built from the same keys, again without authstatus.
     */
    private void uploadQrImage(String name, String imagePath) {
        new LoginManager(CardMessActivity.this).uploadQrImage(name, imagePath, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if(code.equals("1")){
                        ToastUtils.showLongToast(CardMessActivity.this, "二维码上传成功!");
                        UserBean u=new UserBean();
                        JSONObject jo = response.getJSONObject("data");
                        if(jo.has("ryToken")){
                            String token = jo.getString("ryToken");
                            ShUtils.setToken(CardMessActivity.this,token);
                        }
                        if (jo.has("picture")) {
                            String picture=jo.getString("picture");
                            u.setPicture(picture);
                        }
                        if(jo.has("weixinauth")){
                            String weixin=jo.getString("weixinauth");
                            u.setWeixinauth(weixin);
                        }
                        if(jo.has("mobilephone")){
                            String phone=jo.getString("mobilephone");
                            u.setMobilephone(phone);
                        }
                        if(jo.has("isauth")){
                            String isauth=jo.getString("isauth");
                            u.setIsauth(isauth);
                        }
                        if(jo.has("sex")){
                            String sex = jo.getString("sex");
                            u.setSex(sex);
                        }
                        if(jo.has("company")){
                            String company=jo.getString("company");
                            u.setCompany(company);
                        }
                        if(jo.has("position")){
                            String position=jo.getString("position");
                            u.setPosition(position);
                        }
                        if(jo.has("name")){
                            String name=jo.getString("name");
                            u.setName(name);
                        }
                        if(jo.has("account")){
                            u.setAccount(jo.getString("account"));
                        }
                        if(jo.has("qrimage")){
                            u.setQrimage(jo.getString("qrimage"));
                        }
                        if(jo.has("monthincome")){
                            u.setMonthincome(jo.getString("monthincome"));
                        }
                        if(jo.has("totalincome")){
                            u.setTotalincome(jo.getString("totalincome"));
                        }
                        if(jo.has("bankAuth")){
                            u.setBankAuth(jo.getBoolean("bankAuth"));
                        }
                        if(jo.has("frozenmoney")){
                            u.setFrozenmoney(jo.getString("frozenmoney"));
                        }
                        if(jo.has("frozentime")){
                            u.setFrozentime(jo.getLong("frozentime"));
                        }
                        if(jo.has("bankname")){
                            u.setBankname(jo.getString("bankname"));
                        }
                        if(jo.has("banklogo")){
                            u.setBanklogo(jo.getString("banklogo"));
                        }
                        if(jo.has("banknum")){
                            u.setBanknum(jo.getString("banknum"));
                        }
                        if(jo.has("serviceTel")){
                            u.setServiceTel(jo.getString("serviceTel"));
                        }
                        ShUtils.setUser(CardMessActivity.this,u);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The handler is created during construction on the main thread, so the no-arg constructor
     * ties it to the main looper, and handleMessage can update views for messages sent from the
     * upload thread. 1001 shows the avatar preview, 1002 shows an error toast and 1003 shows the
     * QR preview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    String path = (String) msg.obj;
                    Glide.with(CardMessActivity.this).load(path).placeholder(R.mipmap.head_big).dontAnimate().into(cardImageTou);
                    break;
                case 1002:
                    ToastUtils.showShortToast(CardMessActivity.this, "上传图片错误");
                    break;
                case 1003:
                    String Qrpath = (String) msg.obj;
                    Glide.with(CardMessActivity.this).load(Qrpath).placeholder(R.mipmap.me_er).dontAnimate().into(cardImageMessage);
                    break;
            }
        }
    };

    /**
     * Saves photoPath so a pending camera capture can still be found if the activity is recreated
     * while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // photoPath is filled only when it is empty, so a value already set in this instance takes
        // priority over the saved one.
        if (savedInstanceState != null && TextUtils.isEmpty(photoPath)) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    /**
     * Requires mounted external storage; otherwise it shows a long toast and launches nothing. It
     * records the target path in photoPath before launch and asks the camera app to write the
     * capture there.
     */
    private void takePicture() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            photoPath = f.getAbsolutePath();
            Uri u = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(CardMessActivity.this, "com.evdeno.qqb.fileprovider", f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                u = Uri.fromFile(f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, takePhotoCode);
        } else {
            Toast.makeText(CardMessActivity.this, "无内置内存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the image gallery. The EXTRA_OUTPUT file Uri and "return-data" are only request
     * extras; the result is still read from the returned data in onActivityResult. When storage
     * isn't mounted nothing happens and no message is shown.
     */
    private void pickPhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            Uri imageUri = Uri.fromFile(f);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, pickPhotoCode);
        }
    }

    /**
     * Deletes every entry directly inside /quanmin/head and then the folder itself, where both
     * camera captures and upLoadFile's PNGs are stored. An absent folder, or one whose listFiles
     * returns null or an empty array, is left as it is.
     */
    private void cleanCanch() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
        File[] files = null;
        if (dir.exists()) {
            files = dir.listFiles();
        }
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * Opens GenderDialog. Either choice writes its label into genderStr and the gender row, then
     * closes the dialog. Outside touches don't close it, and the choice is only shown locally;
     * nothing here sends it to the server.
     */
    private void showDialog() {
        dialog = new GenderDialog(CardMessActivity.this, R.style.Dialog);
        dialog.show();
        dialog.setOnClick(new GenderDialog.ClickListenerInterface() {

            @Override
            public void man() {
                genderStr = "男";
                cardViewGender.setText(genderStr);
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void madam() {
                genderStr = "女";
                cardViewGender.setText(genderStr);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on a configuration change, whose new instance still needs the captured or
        // compressed file in /quanmin/head.
        if (!isChangingConfigurations()) {
            cleanCanch();
        }
    }
}
