/*
 * Shows a three-column grid of group entries fetched from the server and lets the user upload a
 * group QR image. getWXGroup results are appended to array and pushed into AddFlockAdapter; a
 * header image appears only when the list stays empty, and pull-to-refresh clears the list and
 * fetches again. The upload runs through a chain of callbacks: onViewClicked asks for camera and
 * storage permissions, the popup launches the camera or the gallery, and onActivityResult sends
 * the image to the cropper. upLoadFile then rescales and saves the cropped image on a worker
 * thread, handler shows the UpLoadDialog, and the dialog's upload callback calls uploadFlock.
 * photoPath is shared across the camera round trip and kept in the saved state.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.WXFlockBean;
import com.evdeno.qqb.ui.home.adapter.AddFlockAdapter;
import com.evdeno.qqb.utils.ImageSizeView;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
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

public class AddFlockFragment extends BaseFragment {

    @BindView(R.id.frag_recycler_view)
    RecyclerView fragRecyclerView;
    @BindView(R.id.frag_view_save)
    TextView fragViewSave;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.frag_relative_update)
    RelativeLayout fragRelativeUpdate;

    /**
     * Current upload dialog; its own callbacks dismiss it, and onDestroy dismisses any that is
     * still open.
     */
    private UpLoadDialog dialog;
    /**
     * page counts loaded pages from 1; pageSize and total set the load-more limit in initDate and
     * onRefreshLoadMore.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total = 6;

    /**
     * Photo-source popup, replaced each time showPopWindow runs.
     */
    private PopupWindow window;

    private AddFlockAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private RxPermissions rxPermissions;
    private ProgressDialog progressDialog;
    /**
     * Backing list shared with the adapter: each response appends to it, and a refresh clears it
     * before fetching again.
     */
    private ArrayList<WXFlockBean> array = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    public static final int takePhotoCode = 16;
    public static final int pickPhotoCode = 17;

    /**
     * Header image that serves as the empty-list picture.
     */
    private ImageView imageView;
    private ImageView lineImage;
    private LayoutInflater inflater;

    private LinearLayout headView;
    Unbinder unbinder;
    /**
     * Absolute path of the file the camera writes to. takePicture sets it before launch,
     * onActivityResult reads it back, and onSaveInstanceState keeps it if the fragment is
     * recreated in between.
     */
    private String photoPath;
    /**
     * Path of the cropped image returned by the cropper, passed to upLoadFile.
     */
    private String cropPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used to resolve the root's layout
        // params.
        View view = inflater.inflate(R.layout.frag_addflock_z, null);
        // unbinder is released in onDestroyView, and the bound fields are null after that.
        unbinder = ButterKnife.bind(this, view);
        // The layout's title bar belongs to AddFlockActivity; the hosting screen has its own.
        view.findViewById(R.id.frag_relative_title).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        fragName = "加群";
        rxPermissions = new RxPermissions(getActivity());
        fragRelativeUpdate.setVisibility(View.VISIBLE);
        fragRecyclerView.setBackgroundColor(getResources().getColor(R.color.sweet_bg_color));

        // Three columns, laid out vertically.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        fragRecyclerView.setLayoutManager(gridLayoutManager);

        // A view made again for this fragment starts from an empty list.
        array.clear();
        adapter = new AddFlockAdapter(getActivity(), array);
        fragRecyclerView.setAdapter(adapter);

        inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent and added to the adapter as a header; its image is the one
        // initDate's onFinish shows or hides.
        headView = (LinearLayout) inflater.inflate(R.layout.kiting_head_z, null);

        imageView = ButterKnife.findById(headView, R.id.kiting_head_image);
        lineImage = ButterKnife.findById(headView, R.id.kiting_image_line);
        lineImage.setVisibility(View.GONE);

        adapter.addHeaderView(headView);

        initDate();
        setListeners();
    }

    private void initDate() {
        // Load-more is enabled only when pageSize does not exceed total; with pageSize 10 and
        // total 6, 10 > 6, so it starts disabled.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }
        // The request passes no page value; each response is appended to whatever array already
        // holds.
        new LoginManager(getActivity()).getWXGroup(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is parsed; other codes leave the list as it is, and a missing
                    // field throws JSONException and ends parsing for this response.
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            WXFlockBean bean = new WXFlockBean();
                            bean.setId(jo.getInt("id"));
                            bean.setTitle(jo.getString("title"));
                            bean.setName(jo.getString("name"));
                            bean.setImages(jo.getString("images"));
                            bean.setType(jo.getString("type"));
                            array.add(bean);
                        }
                        // The adapter is given the same list instance after the appends.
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
                // The header image acts as an empty-state picture: it is visible only when array
                // has no entries.
                if (array.size() > 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.frag_view_save)
    public void onViewClicked() {
        // RxPermissions emits one Boolean, which is true only when both permissions are granted;
        // otherwise no popup is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showPopWindow();
                }
            }
        });
    }

    private void showDialog(final String path) {
        // The dialog reports back through close or upload; upload passes the name it reports,
        // together with the saved image path.
        dialog = new UpLoadDialog.Builder(getActivity())
                .setPath(path).setOnClick(new UpLoadDialog.Builder.ClickListenerInterface() {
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
                }).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    private void uploadFlock(String name, String path) {
        // The progress dialog opened here is dismissed in onFinish.
        showProgressDialog();
        new LoginManager(getActivity()).uploadFlock(name, path, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" gives the success toast; other outcomes show no message.
                    if(response.getString("code").equals("1")) {
                        ToastUtils.showShortToast(getActivity(),"群二维码上传成功!");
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
                if(progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private Dialog showProgressDialog() {
        // Cancelling the previous dialog keeps at most one on screen when uploads start back to
        // back.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        progressDialog.startAnim();
        progressDialog.show();
        return progressDialog;
    }

    private void showPopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.take_photo_pop, null);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int height = mDisplayMetrics.heightPixels / 3;
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the activity to half alpha while the popup is up; the dismiss listener below
        // restores 1f, whichever way the popup closes.
        Utils.backgroundAlpha(0.5f, getActivity());
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // The save button supplies the window to attach to; Gravity.BOTTOM with zero offsets puts
        // the popup at the screen's bottom.
        window.showAtLocation(fragViewSave, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(1f, getActivity());
            }
        });
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                window.dismiss();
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

    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets to the first page and clears array before fetching, so the new
                // list replaces the old one instead of adding to it.
                page = 1;
                array.clear();
                initDate();
                // The spinner stops after a fixed one second, not when the request ends; the null
                // check covers a view already unbound by then.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                // Worked limit: all = 6 / 10 = 0 by integer division, so only page 1 passes page
                // <= 1. The first pull-up makes page 2, which turns load-more off and shows the
                // bottom toast.
                page = page + 1;
                int all = total / pageSize;
                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                // As in onRefresh, the spinner stops on a timer and is skipped for a view that is
                // already unbound.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.error("============requestCode============" + requestCode);
        // Camera and gallery results are handled only on RESULT_OK; a cancelled capture or pick
        // does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case takePhotoCode:
                    //拍照
                    File file = new File(photoPath);
                    LogUtils.error("============file============" + file);
                    if (file.exists()) {
                        //返回的照片uri
                        Uri contentUri = Uri.fromFile(file);
                        startCropImageActivity(contentUri);
                    }
                    break;
                case pickPhotoCode:
                    //相册
                    if (data != null) {
                        // The gallery returns the chosen image's URI in data.
                        Uri uri = data.getData();
                        LogUtils.error("============uri============" + uri);
                        startCropImageActivity(uri);
                    }
                    break;
            }
        }

        // Checked outside the switch because the cropper reports both success and an error code,
        // and the error code is not RESULT_OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The path of the cropper's URI is passed to upLoadFile as a file path.
                cropPath = result.getUri().getPath();
                LogUtils.error("============cropPath============" + cropPath);
                upLoadFile(cropPath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.showShortToast(getActivity(), "Cropping failed: " + result.getError());
            }
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // A null URI gets a failure toast instead of a crop.
        if (imageUri != null && !imageUri.equals("")) {
            // Starting the cropper with this fragment sends its result back to this
            // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri).start(getContext(), this);
        } else {
            ToastUtils.showShortToast(getActivity(),"头像上传失败!");
        }
    }

    private void upLoadFile(final String path) {
        // Decoding and writing run on a new thread. The result goes back through handler: 1001
        // with the saved path, or 1002 on any exception.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This is the directory the camera and gallery code use, so cleanCanch removes
                // these files too.
                File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/code");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Named from the current formatted date-time, with a .png suffix.
                File headFile = new File(dir.getAbsolutePath() + "/" + Utils.getFormatedDateTime() + ".png");
                // The message is taken before the try, so both the success branch and the failure
                // branch can send it.
                Message msg = handler.obtainMessage();
                try {
                    if (!headFile.exists()) {
                        headFile.createNewFile();
                    }
                    // The cropped image is decoded again and written to headFile; any failure
                    // here, including in createNewFile, is reported as 1002.
                    ImageSizeView.writeFile(headFile.getAbsolutePath(),
                            ImageSizeView.decodeBitmap(path, 200));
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
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment. Messages sent from the worker thread are handled there, where the dialog and toast
     * are shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                   String path = (String) msg.obj;
                    // Opens the upload dialog for the saved image; uploadFlock later receives this
                    // same path.
                    showDialog(path);
                    break;
                case 1002:
                    ToastUtils.showShortToast(getActivity(),"上传图片错误");
                    break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target path if the fragment is recreated while the camera app is in
        // front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A path already set in memory wins over the saved one.
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = savedInstanceState.getString("photoPath");
            }
        }
    }

    //启动相机拍照
    private void takePicture() {
        // Needs mounted external storage, because the photo is written there; otherwise a toast is
        // shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //打开本地路径文件
            File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/code");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //调用摄像头
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //照片名称规则
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            // Stored before launch because the camera's result carries no path; onActivityResult
            // reads it back.
            photoPath = f.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri u = FileProvider.getUriForFile(getActivity(), "com.evdeno.qqb.fileprovider", f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri u = Uri.fromFile(f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, takePhotoCode);
        } else {
            Toast.makeText(getActivity(), "无内置内存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册获取
     */
    private void pickPhoto() {
        // Without mounted external storage this returns and shows no message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //打开本地路径文件
            File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/code");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //照片名称规则
            String picName = Utils.getFormatedDateTime() + ".jpg";
            File f = new File(dir, picName);
            // The EXTRA_OUTPUT and return-data extras point at a file in the working directory,
            // but onActivityResult reads the pick from data.getData().
            Uri imageUri = Uri.fromFile(f);
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, pickPhotoCode);
        }
    }

    /**
     * 清空图片缓存目录
     */
    private void cleanCanch() {
        // Deletes each entry in the working directory and then the directory itself; when the
        // directory is missing or empty, nothing is deleted.
        File dir = new File(Environment.getExternalStorageDirectory() + "/quanmin/code");
        File[] files = null;
        //判断文件是否存在
        if (dir.exists()) {
            files = dir.listFiles();
        }

        if ((files != null) && (files.length > 0)) {
            for (File file : files) {
                //删除前判断文件是否存在
                if (file.exists()) {
                    file.delete();
                }
            }

            dir.delete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which the delayed runnables in setListeners
        // check for.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the camera photos and saved PNGs once the fragment is destroyed.
        cleanCanch();

        // Either dialog may still be open if the fragment is destroyed during an upload.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
