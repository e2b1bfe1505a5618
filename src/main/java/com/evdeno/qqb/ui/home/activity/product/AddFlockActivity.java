/*
 * Lists group entries from the server in a three-column grid and lets the user upload a cropped
 * image under a chosen name. The save button asks for camera and storage permission, opens a
 * bottom popup, and starts the camera or gallery. onActivityResult sends the chosen image to the
 * cropper and passes the crop to a background thread, which writes a scaled PNG and posts its path
 * to the main-thread handler. The handler opens the naming dialog, whose upload button calls
 * uploadFlock. The camera file, the scaled PNG and cleanCanch all use one external-storage
 * directory, and photoPath carries the camera file's path from takePicture to onActivityResult.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.WXFlockBean;
import com.evdeno.qqb.ui.home.adapter.AddFlockAdapter;
import com.evdeno.qqb.utils.ImageSizeView;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CardStateDialog;
import com.evdeno.qqb.widget.ProgressDialog;
import com.evdeno.qqb.widget.UpLoadDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AddFlockActivity extends BaseActivity {

    @BindView(R.id.frag_view_save)
    TextView fragViewSave;
    @BindView(R.id.frag_relative_update)
    RelativeLayout fragRelativeUpdate;
    @BindView(R.id.frag_recycler_view)
    RecyclerView fragRecyclerView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.top_relative_right)
    RelativeLayout topRelativeRight;
    /**
     * Created in initView and used only when the save button is tapped.
     */
    private RxPermissions rxPermissions;
    private GridLayoutManager gridLayoutManager;
    /**
     * page counts load-more steps, and total with pageSize decides whether load-more is offered;
     * with 10 > 6 it starts disabled.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total = 6;
    private AddFlockAdapter adapter;
    /**
     * The adapter gets this same list instance; responses append to it and pull-to-refresh clears
     * it, so the grid shows whatever it holds.
     */
    private ArrayList<WXFlockBean> array = new ArrayList<>();
    private LayoutInflater inflater;
    private LinearLayout headView;
    /**
     * imageView is the header's placeholder, shown only while the list is empty; lineImage is the
     * header divider and stays hidden.
     */
    private ImageView imageView, lineImage;
    private PopupWindow window;
    /**
     * photoPath is set by takePicture before the camera starts and read back on return; cropPath
     * holds the last cropped file's path.
     */
    private String photoPath, cropPath;
    /**
     * Both request codes must differ from each other and from the cropper's request code, because
     * onActivityResult checks all three on every result.
     */
    public static final int takePhotoCode = 16;//拍照请求码
    public static final int pickPhotoCode = 17;//相册请求码
    private ProgressDialog progressDialog;
    private CardStateDialog cardStateDialog;
    /**
     * Held in a field so its own close and upload callbacks, and onDestroy, can dismiss it.
     */
    private UpLoadDialog dialog;

    /**
     * Layout resource this screen supplies to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_addflock_z;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // AddFlockActivity_ViewBinding; initView and the listeners dereference those fields.
        ButterKnife.bind(this);

    }

    /**
     * Sets up the grid and its header, starts the first load, then attaches the refresh listeners.
     */
    @Override
    public void initView() {
        activityName = "加群";
        rxPermissions = new RxPermissions(this);
        fragRelativeUpdate.setVisibility(View.VISIBLE);
        fragRecyclerView.setBackgroundColor(getResources().getColor(R.color.sweet_bg_color));
        // Three columns, vertical scrolling, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        fragRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AddFlockAdapter(this, array);
        fragRecyclerView.setAdapter(adapter);
        //添加头部视图
        inflater = LayoutInflater.from(this);
        // Inflated with no parent because the adapter, not a layout, becomes its owner through
        // addHeaderView.
        headView = (LinearLayout) inflater.inflate(R.layout.kiting_head_z, null);
        imageView = ButterKnife.findById(headView, R.id.kiting_head_image);
        lineImage = ButterKnife.findById(headView, R.id.kiting_image_line);
        lineImage.setVisibility(View.GONE);
        // The header is added before any data arrives, so the placeholder image can be shown or
        // hidden once the first response finishes.
        adapter.addHeaderView(headView);
        initDate();
        setListeners();
    }

    /**
     * Sets the load-more switch, then requests the group list asynchronously and appends the
     * results to array.
     */
    private void initDate() {
        //判断是否开启上拉加载
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }
        new LoginManager(this).getWXGroup(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is parsed; any other code leaves the list and the grid
                    // unchanged.
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Each element becomes one bean. A missing or mistyped key throws
                        // JSONException and skips the rest of the loop and setDateChange, so beans
                        // already added stay in array but the adapter is not told about them.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            WXFlockBean bean = new WXFlockBean();
                            bean.setId(jo.getInt("id"));
                            bean.setTitle(jo.getString("title"));
                            bean.setName(jo.getString("name"));
                            bean.setImages(jo.getString("images"));
                            bean.setType(jo.getString("type"));
                            // Appends rather than replaces, so a second call without clearing
                            // array adds the same entries again.
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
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
                if (array.size() > 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler for three views; the binding forwards each tap here through a debouncing
     * listener.
     */
    @OnClick({R.id.top_relative_left, R.id.top_relative_right, R.id.frag_view_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.top_relative_right:
                showCardDialog();
                break;
            case R.id.frag_view_save:
                // RxPermissions asks for both permissions together and emits a single boolean that
                // is true only if both are granted; on false nothing happens.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            showPopWindow();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Works in two stages: camera and gallery results go to the cropper, and the cropper's own
     * result goes to upLoadFile. Both stages check every result, so the request codes must stay
     * distinct.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.error("============requestCode============" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case pickPhotoCode:
                    if (data != null) {
                        // The gallery returns the chosen image's URI in the result intent.
                        Uri uri = data.getData();
                        LogUtils.error("============uri============" + uri);
                        startCropImageActivity(uri);
                    }

                    break;
                case takePhotoCode:
                    // The camera result is found through photoPath, not through data. The exists
                    // check skips the crop when no file was written.
                    File file = new File(photoPath);
                    LogUtils.error("============file============" + file);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        startCropImageActivity(uri);
                    }
                    break;
            }
        }
        // Checked outside the RESULT_OK block, so a crop error can still be reported.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped image's URI is a local file, so its path can be read straight from
                // disk by upLoadFile.
                cropPath = result.getUri().getPath();
                LogUtils.error("============cropPath============" + cropPath);
                upLoadFile(cropPath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.showShortToast(this, "Cropping failed: " + result.getError());
            }
        }
    }

    //裁剪图片
    private void startCropImageActivity(Uri imageUri) {

        // A null URI gets the failure toast instead of the cropper.
        if (imageUri != null && !imageUri.equals("")) {
            // Default crop options; the result comes back to onActivityResult under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri)
                    .start(this);
        } else {
            ToastUtils.showShortToast(this, "图片上传失败!");
        }
    }

    //展示提交图片信息信息框
    private void showDialog(final String path) {
        dialog = new UpLoadDialog.Builder(this)
                .setPath(path)
                .setOnClick(new UpLoadDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        LogUtils.error("===========close=============");
                        dialog.dismiss();
                    }

                    @Override
                    public void upload(String name) {
                        LogUtils.error("===========name=============" + name);
                        uploadFlock(name, path);
                        dialog.dismiss();
                    }
                })
                .create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen width, cut to an int, e.g. 1080 → 864; only the width is
        // applied to the window.
        int widthA = Utils.getScreenWidth(this);
        double doublePintA = widthA * 0.8;
        int width = (int) doublePintA;
        double doublePint = width * 1.348;
        int dialogHeight = (int) doublePint;
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        // With outside taps ignored, the dialog closes only through its close or upload buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs the decode and write on a new thread, then reports to the main-thread handler: what
     * 1001 carries the new PNG path, and what 1002 means failure.
     */
    private void upLoadFile(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Same directory that takePicture and pickPhoto use, and that cleanCanch deletes
                // on destroy.
                File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin" + "/code");//本地目录
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The PNG is named by the current formatted date and time, so two calls within the
                // same time unit would share one file.
                File headFile = new File(dir.getAbsolutePath() + "/" + Utils.getFormatedDateTime() + ".png");
                // The message comes from handler, so it is delivered to that handler on the main
                // thread.
                Message msg = handler.obtainMessage();
                try {
                    if (!headFile.exists())
                        headFile.createNewFile();
                    ImageSizeView.writeFile(headFile.getAbsolutePath(), ImageSizeView.decodeBitmap(path, 200));
                    String imagePath = headFile.getAbsolutePath();
                    msg.what = 1001;
                    msg.obj = imagePath;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Built while the activity is constructed, so it binds to the main looper; handleMessage can
     * therefore show dialogs and toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    String path = (String) msg.obj;
                    showDialog(path);
                    break;
                case 1002:
                    ToastUtils.showShortToast(AddFlockActivity.this, "上传图片错误");
                    break;
            }
        }
    };

    /**
     * Shows the progress dialog and sends the name and image path to the server; a code "1" reply
     * shows a success toast.
     */
    private void uploadFlock(String name, String path) {
        showProgressDialog();
        new LoginManager(this).uploadFlock(name, path, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        ToastUtils.showShortToast(AddFlockActivity.this, "群二维码上传成功!");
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
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 调取照相机与相册
     */
    private void showPopWindow() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.take_photo_pop, null);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                mDisplayMetrics);
        int mScreenHeight = mDisplayMetrics.heightPixels;
        int popupHeight = mScreenHeight / 3;
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Utils.backgroundAlpha(0.5f, this);
        // Being focusable with a background drawable lets the popup take key input and close on
        // back or outside touches.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 很重要
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // Only the anchor's window token is used here; Gravity.BOTTOM with offset 0,0 pins the
        // popup to the screen bottom.
        window.showAtLocation(fragViewSave, Gravity.BOTTOM, 0, 0);
        // Restores full alpha on every dismissal path: button, back or outside tap.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(1.0f, AddFlockActivity.this);
            }
        });
        //相册
        view.findViewById(R.id.btn_take_photo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhoto();
                        window.dismiss();
                    }
                });
        //拍照
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        takePicture();
                    }
                });

        //取消
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
    }

    //拍照
    private void takePicture() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory()
                    + "/quanmin/code");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            //设置将拍摄的拍照图片保存
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            photoPath = f.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri u = FileProvider.getUriForFile(this, "com.evdeno.qqb.fileprovider", f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                // Grants the camera app access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri u = Uri.fromFile(f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, takePhotoCode);
        } else {
            Toast.makeText(this, "无内置内存卡", Toast.LENGTH_LONG).show();
        }
    }

    // 选择相册图片
    private void pickPhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory()
                    + "/quanmin/code");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            Uri imageUri = Uri.fromFile(f);
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, pickPhotoCode);
        }
    }

    //清除裁剪图片
    private void cleanCanch() {
        File file, dir;
        File[] files = null;
        dir = new File(Environment.getExternalStorageDirectory() + "/quanmin" + "/code");//Caches
        if (dir.exists()) {
            files = dir.listFiles();
        }
        if (files != null && files.length > 0) {
            for (File aFile : files) {
                file = aFile;
                if (file.exists()) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * Shows an information dialog whose close and set buttons both only dismiss it.
     */
    private void showCardDialog() {
        cardStateDialog = new CardStateDialog.Builder(this)
                .setMargin(60)
                .setBackImage(R.mipmap.dialog_super_back)
                .setOnClick(new CardStateDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        cardStateDialog.dismiss();
                    }

                    @Override
                    public void set() {
                        cardStateDialog.dismiss();
                    }
                })
                .create();
        Window dialogWindow = cardStateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen and height 1.277 times that, e.g. 1080 → 864 wide → 1103
        // high.
        int widthA = Utils.getScreenWidth(this);
        double doublePintA = widthA * 0.8;
        int width = (int) doublePintA;
        double doublePint = width * 1.277;
        int height = (int) doublePint;
        lp.width = width; // 宽度
        lp.height = height; // 高度
        dialogWindow.setAttributes(lp);
        cardStateDialog.show();
        cardStateDialog.setCanceledOnTouchOutside(false);
    }

    //显示进度框
    private Dialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        progressDialog.startAnim();
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Deletes the files in the shared image directory and dismisses every dialog this screen may
     * still have open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空裁剪图片
        cleanCanch();
        if (cardStateDialog != null) {
            cardStateDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Pull-to-refresh reloads from scratch. Pull-up either loads again or turns load-more off.
     * Both stop their spinner after a fixed 1000 ms, whether or not the response has arrived.
     */
    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing array before the reload keeps initDate from appending duplicates.
                page = 1;
                array.clear();
                initDate();
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view field can be nulled by the binding's unbind before the delayed
                        // task runs.
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======", "------one-----上拉加载-----------");
                // all = total / pageSize uses integer division. With 6 / 10 = 0, page 2 > 1, so
                // load-more is switched off and the toast shows. With total 25, all is 2, and
                // pages 2 and 3 trigger initDate.
                page = page + 1;
                int all = total / pageSize;
                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(AddFlockActivity.this, "已经拉到最底部了");
                }
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {
                            fragMaterView.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }


}
