/*
 * Shows a swipeable gallery of image URLs passed in the starting Intent, with a row of dot
 * indicators, and lets a long press save the shown image to the device gallery. initView reads the
 * URL list and start page, attaches a UrlPagerAdapter to the pager, builds one dot per image and
 * then calls setListeners to hook the adapter's tap, long-press and page-change callbacks. A long
 * press records the URL and opens a bottom popup. Its save button shows a progress dialog and
 * requests storage permissions; once they are granted, runnable fetches and saves the bitmap on a
 * new thread and reports back through handler with 1001 or 1002. The isClose flag is false while
 * the popup is up, so a tap then does not close the activity.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.home.adapter.BasePagerAdapter;
import com.evdeno.qqb.ui.home.adapter.UrlPagerAdapter;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;
import com.evdeno.qqb.widget.gallery.GalleryViewPager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

public class GalleryUrlActivity extends BaseActivity {

    @BindView(R.id.viewer)
    GalleryViewPager viewer;

    /**
     * URLs from the "list_img" Serializable extra; must be non-null, since the adapter, dot count
     * and long-press lookup all index into it.
     */
    private List<String> list_imgs;
    /**
     * Page to open at, taken from the "tag" extra; stays 0 when the extra is absent.
     */
    private int my_position = 0;
    private UrlPagerAdapter pagerAdapter;
    @BindView(R.id.linear_start)
    LinearLayout linearStart;
    /**
     * Scratch reference reused for each dot while the indicator row is built.
     */
    private ImageView iv;
    private int size;
    /**
     * Indicator dots, one per image, where index i belongs to page i; size holds their count and
     * is the modulus used on page changes.
     */
    private ImageView[] imageAll;
    private PopupWindow window;
    /**
     * URL of the long-pressed image, set before the popup opens and read later by runnable on its
     * worker thread.
     */
    private String url;
    private RxPermissions rxPermissions;
    /**
     * True while no popup is showing; a single tap finishes the activity only when it is true, and
     * the popup's dismiss listener sets it back.
     */
    private boolean isClose = true;//关闭图层判断
    /**
     * Runs on a worker thread started from the save button. It downloads and saves the bitmap,
     * then posts 1001, or 1002 when url is null or empty, so the toast and dialog dismissal happen
     * through handler rather than on this thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message mess = new Message();
            if (url != null && !url.equals("")) {
                Bitmap bitmap = Utils.getBitmap(GalleryUrlActivity.this, url);
                Utils.saveImageToGallery(GalleryUrlActivity.this, bitmap);
                mess.what = 1001;
            } else {
                mess.what = 1002;
            }
            handler.sendMessage(mess);
        }
    };
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity and its messages are handled there. Both codes show a toast and dismiss the
     * progress dialog; any other code only reaches super.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://保存成功
                    ToastUtils.showShortToast(GalleryUrlActivity.this, "图片保存成功");
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    break;
                case 1002://保存失败
                    ToastUtils.showShortToast(GalleryUrlActivity.this, "图片保存失败");
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Progress spinner for a save. showDialog replaces it each time, and it is dismissed by
     * handler, by a permission refusal or in onDestroy.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_z;
    }

    @Override
    public void initView() {
        // Created here so the popup's save button can request permissions later through this
        // activity.
        rxPermissions = new RxPermissions(this);
        SetStatusBarColor(R.color.one_top_color);
        Intent intent = getIntent();
        // Unchecked cast: the sender must store a List of Strings as a Serializable extra, or a
        // later access fails.
        list_imgs = (List<String>) intent.getSerializableExtra("list_img");
        my_position = intent.getIntExtra("tag", my_position);
        pagerAdapter = new UrlPagerAdapter(this, list_imgs);
        viewer.setOffscreenPageLimit(3);
        viewer.setAdapter(pagerAdapter);
        viewer.setCurrentItem(my_position, true);
        // Clears earlier dots so that rebuilding the row does not add them twice.
        linearStart.removeAllViews();
        size = list_imgs.size();
        imageAll = new ImageView[size];
        // Dots are 35 by 35 raw pixels with 10 pixels of padding on the left and right; with no
        // images the row stays empty.
        for (int i = 0; i < size; i++) {
            iv = new ImageView(this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(35, 35));
            iv.setPadding(10, 0, 10, 0);
            imageAll[i] = iv;
            // Dot 0 starts active and all others normal; onItemChange updates them on later page
            // changes.
            if (i == 0) {
                imageAll[0].setImageResource(R.mipmap.app_active);
            } else {
                imageAll[i].setImageResource(R.mipmap.app_normal);
            }
            linearStart.addView(imageAll[i]);
        }
        setListeners();
    }

    private void setListeners() {
        // isClose is cleared before the popup opens so that a tap while it is up does not finish
        // the activity; position indexes list_imgs directly.
        pagerAdapter.setOnLongClick(new UrlPagerAdapter.OnLongClickListeners() {
            @Override
            public void onLongClick(int position) {
                LogUtils.error("============长按事件============");
                isClose=false;//防止误操作关闭图层
                url = list_imgs.get(position);
                showPopWindow();
            }
        });
        // Finishes the activity only when no popup is showing.
        pagerAdapter.setOnClick(new UrlPagerAdapter.OnClickListeners() {
            @Override
            public void onClick() {
                LogUtils.error("============点击事件=====isClose======="+isClose);
                if (isClose){
                    finish();
                }
            }
        });
        // The position is reduced modulo size. For example, with 4 images position 5 makes dot 1
        // active and resets dots 0, 2 and 3. With no images the loop body never runs, so the
        // modulo by zero is never evaluated.
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                for (int i = 0; i < imageAll.length; i++) {
                    imageAll[position % size].setImageResource(R.mipmap.app_active);
                    if (i != position % size) {
                        imageAll[i].setImageResource(R.mipmap.app_normal);
                    }
                }
            }
        });
    }

    /**
     * Builds a new full-width popup on each long press and dims the activity to half alpha. The
     * dismiss listener restores full alpha and sets isClose back to true, whether the popup was
     * closed by save, by cancel or otherwise.
     */
    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.save_photo_pop, null);
        window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Utils.backgroundAlpha(0.5f, this);
        // A focusable popup with a background drawable closes on Back and on outside touches, and
        // these also fire the dismiss listener.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        window.setBackgroundDrawable(dw);
        // The second call replaces this one, so only SOFT_INPUT_ADJUST_RESIZE takes effect.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // Shown at the bottom edge of the screen, using a freshly inflated copy of the activity
        // layout as the anchor view.
        window.showAtLocation(inflater.inflate(R.layout.activity_gallery_z, null),
                Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClose=true;//关闭图层
                Utils.backgroundAlpha(1f, GalleryUrlActivity.this);
            }
        });
        view.findViewById(R.id.btn_save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog appears before the permission prompt. The handler dismisses
                // it after the save finishes; a refusal dismisses it and the popup at once.
                showDialog();
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // RxPermissions emits true only when both permissions are granted.
                                // The popup closes at once while the save continues on its own
                                // thread.
                                if (aBoolean) {
                                    new Thread(runnable).start();
                                    window.dismiss();
                                } else {
                                    dialog.dismiss();
                                    window.dismiss();
                                }
                            }
                        });
            }
        });
        view.findViewById(R.id.btn_cancel_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Cancels any earlier dialog before creating a new one, so at most one spinner is on screen.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses a dialog that is still showing so it is not left on the window of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields to the views in the layout only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
