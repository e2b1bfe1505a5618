/*
 * Shows a web page in a WebView and lets that page drive native features through a JavaScript
 * object registered as "Ncp": opening other screens, sharing through the Umeng share SDK, saving
 * images to the gallery and logging out. initView tunes the WebView, adds the stored sid to both
 * the user agent and the URL, loads the page and installs the clients and the bridge. Bridge calls
 * that do slow work store their input in a field (saveUrl, baseImage or shareBase) and start a
 * worker thread running one of the Runnable fields. That thread reads the field and posts a
 * numbered Message to handler, which shows toasts, dialogs or the share sheet on the main thread.
 * A stack of page titles keeps the header text in step with back navigation.
 */
package com.evdeno.qqb.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.app.AppManager;
import com.evdeno.qqb.app.MyApp;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.about.GalleryUrlActivity;
import com.evdeno.qqb.ui.home.activity.about.MyInviteActivity;
import com.evdeno.qqb.ui.home.activity.card.CardMessActivity;
import com.evdeno.qqb.ui.home.activity.wallet.MyWalletActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomDialog;
import com.evdeno.qqb.widget.ProgressDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @BindView(R.id.web_image_left)
    ImageView webImageLeft;
    @BindView(R.id.web_text_left)
    TextView webTextLeft;
    @BindView(R.id.web_text_middle)
    TextView webTextMiddle;
    @BindView(R.id.web_text_update)
    TextView webTextUpdate;
    /**
     * Full URL actually loaded, with the sid query parameter already added; its host decides which
     * links stay inside this WebView.
     */
    private String url;
    /**
     * Stack of titles in the order onReceivedTitle reported them; the back handlers pop it to
     * restore the previous header text.
     */
    private List<String> titles;
    private RxPermissions rxPermissions;
    /**
     * Image URL shared by runnable and runnableImage; written just before either thread starts and
     * cleared to "" when storage permission is refused.
     */
    private String saveUrl;
    /**
     * Encoded image string saved by saveimg, read by imageRun.
     */
    private String baseImage;
    /**
     * Encoded image string for a share of type "3", read by baseRun.
     */
    private String shareBase;
    /**
     * Progress dialog shown while a worker thread saves an image; the handler and showAlertDialog
     * dismiss it.
     */
    private ProgressDialog dialog;
    private Dialog alertDialog;
    /**
     * Reused for every lookImages call and cleared first, so each gallery launch holds only the
     * latest image list.
     */
    private List<String> list_img = new ArrayList<>();
    private PushAgent mPushAgent;

    /**
     * Callbacks for every ShareAction opened here; onResult, onError and onCancel each show a
     * matching toast, and onStart only logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.error("===========share_media=============" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(WebActivity.this, "分享成功啦");
            LogUtils.error("===========分享成功啦=============" + share_media);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(WebActivity.this, "分享失败啦");
            LogUtils.error("===========分享失败啦=============" + share_media);
            LogUtils.error("===========分享失败啦=============" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(WebActivity.this, "分享取消了");
            LogUtils.error("===========分享取消了=============" + share_media);

        }
    };

    /**
     * Runs on a worker thread for share type "3": turns shareBase into a Bitmap and posts 1003
     * with the bitmap, or 1004 if the result is null.
     */
    Runnable baseRun = new Runnable() {
        @Override
        public void run() {
            // For share type "3" the bridge describes this string as a base64 image.
            Bitmap bitmap = Utils.stringtoBitmap(shareBase);
            LogUtils.error("====Runnable====bitmap==========" + bitmap);
            Message mess = new Message();
            if (bitmap != null) {
                mess.what = 1003;
                mess.obj = bitmap;
            } else {
                mess.what = 1004;
            }
            // Posts to handler, so the share sheet or the failure toast is handled on the main
            // thread, not on this worker thread.
            handler.sendMessage(mess);
        }
    };


    /**
     * Worker for saveimg: an empty or null baseImage and a null Bitmap both count as failure
     * (1002); success (1001) only after the gallery save call returns.
     */
    Runnable imageRun = new Runnable() {
        @Override
        public void run() {
            Message mess = new Message();
            if (baseImage != null && !baseImage.equals("")) {
                Bitmap bitmap = Utils.stringtoBitmap(baseImage);
                if (bitmap != null) {
                    Utils.saveImageToGallery(WebActivity.this, bitmap);
                    mess.what = 1001;
                } else {
                    mess.what = 1002;
                }
            } else {
                mess.what = 1002;
            }
            handler.sendMessage(mess);
        }
    };

    /**
     * Worker for copyTextAndImg when both text and image are given; it uses codes 1005/1006
     * instead of 1001/1002, so the result ends in the confirmation dialog rather than a toast.
     */
    Runnable runnableImage = new Runnable() {
        @Override
        public void run() {
            Message mess = new Message();
            if (saveUrl != null && !saveUrl.equals("")) {
                // Utils.getBitmap is given the context and a URL; the work runs off the main
                // thread because this call sits in a Runnable started on a new Thread.
                Bitmap bitmap = Utils.getBitmap(WebActivity.this, saveUrl);
                if (bitmap != null) {
                    Utils.saveImageToGallery(WebActivity.this, bitmap);
                    mess.what = 1005;
                } else {
                    mess.what = 1006;
                }
            } else {
                mess.what = 1006;
            }
            handler.sendMessage(mess);
        }
    };

    /**
     * Worker for saveImageWithUrl; it does the same download and save as runnableImage but reports
     * with 1001/1002, which give a plain toast.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message mess = new Message();
            if (saveUrl != null && !saveUrl.equals("")) {
                Bitmap bitmap = Utils.getBitmap(WebActivity.this, saveUrl);
                if (bitmap != null) {
                    Utils.saveImageToGallery(WebActivity.this, bitmap);
                    mess.what = 1001;
                } else {
                    mess.what = 1002;
                }
            } else {
                mess.what = 1002;
            }
            handler.sendMessage(mess);
        }
    };
    /**
     * Made with the no-argument constructor while the activity is being built, so it is bound to
     * that thread's Looper and every case below runs on the UI thread. Codes 1001/1002 report a
     * save by toast, 1003/1004 finish a base64 share, and 1005/1006 open the confirmation dialog,
     * which dismisses the progress dialog itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    ToastUtils.showShortToast(WebActivity.this, "图片保存成功");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case 1002:
                    ToastUtils.showShortToast(WebActivity.this, "图片保存失败");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case 1003:
                    // Only 1003 carries an object; baseRun sets obj to a non-null Bitmap whenever
                    // it sends this code.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    LogUtils.error("====Handler====bitmap==========" + bitmap);
                    shareImageBase(bitmap);

                    break;
                case 1004:
                    ToastUtils.showShortToast(WebActivity.this, "图片分享失败");
                    break;
                case 1005:
                    // Type 0 is the success dialog with a button that opens the messaging app;
                    // type 1 is the failure notice.
                    showAlertDialog(0);
                    break;
                case 1006:
                    showAlertDialog(1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_z;
    }

    @Override
    public void initView() {
        activityName = "web加载页面";
        rxPermissions = new RxPermissions(this);
        titles = new ArrayList<>();

        // Uses the push agent kept on the application object; loginOutApp needs it to remove the
        // user's alias.
        mPushAgent = MyApp.getInstance().mPushAgent;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // 设置可以自适应屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // 开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 关闭数据库存储
        webView.getSettings().setDatabaseEnabled(false);
        // 关闭应用缓存
        webView.getSettings().setAppCacheEnabled(false);
        // Together with the disabled database and app cache, every load goes to the network, so
        // pages always see the current sid.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 获取UserAgent
        String uaStr = webView.getSettings().getUserAgentString();
        String sid = ShUtils.getSid(WebActivity.this);
        LogUtils.error("=========uaStr==========" + uaStr);
        // Adds a marker and the stored sid to the default agent, so the server can recognise the
        // in-app WebView and the session on every request.
        webView.getSettings().setUserAgentString(uaStr + " djb_app_andriod " + sid);
        // The starting intent must carry a non-null "saleUrl" extra, because contains is called on
        // it directly.
        String getUrl = getIntent().getStringExtra("saleUrl");
        boolean isSta = getUrl.contains("?");
        if (isSta) {
            url = getUrl + "&sid=" + sid;
        } else {
            url = getUrl + "?sid=" + sid;
        }
        webView.loadUrl(url);
        LogUtils.error("============WebActivity========url=======" + getUrl);
        // Clients and the "Ncp" bridge are installed right after loadUrl is called on the main
        // thread, before the page loads and runs its scripts.
        initDate();
        setListeners();
    }

    /**
     * Installs the progress/title client, the link-routing client and the JavaScript bridge on the
     * WebView.
     */
    private void initDate() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible and tracks progress below 100, and is hidden only when
                // loading completes.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                    webProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every reported title is pushed, including titles reported again for a page
                // already in the stack.
                titles.add(title);
                webTextMiddle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Refreshes the visibility of the close text each time a page finishes, because
                // only then is the back history up to date.
                setView();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtils.error("======2222===url===" + url);
                // Matches "tel:" anywhere in the link, not just as a prefix.
                if (url.contains("tel:")) {
                    rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // Takes the text after the first colon: "tel:123" gives "123";
                            // anything after a second colon is dropped.
                            String monbile = url.split(":")[1];
                            LogUtils.error("=====web======monbile======" + monbile);
                            Uri uri = Uri.parse("tel:" + monbile);
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);//不会直接拨打电话，打开Dialer 不需要声明CALL_PHONE权限
                            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            callIntent.setData(uri);
                            // The dial screen opens on every callback, since the granted flag
                            // aBoolean is never read.
                            startActivity(callIntent);
                            if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            }
                        }
                    });

                } else if (url.contains("mailto:")) {
                    Uri emailUri = Uri.parse(url);
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
                    startActivity(emailIntent);
                } else if (url.contains("alipays://platformapi")) {
                    // An alipays link is consumed even when that package is missing; then nothing
                    // opens and the page stays put.
                    if (Utils.appInstalled(WebActivity.this, "com.eg.android.AlipayGphone")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                    // 其他站点的页面交给浏览器打开：Ncp 桥和带 sid 的 UserAgent 只给本页的站点
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    // Same-host http links and any other schemes are loaded in this WebView, so
                    // navigation history and the title stack keep growing.
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
        });

        // Pages loaded in this WebView can call the InJavaScriptLocalObj methods as window.Ncp.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "Ncp");
    }

    @OnClick({R.id.web_image_left, R.id.web_text_left, R.id.web_text_update})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow goes back in web history when it can, otherwise clears cookies and closes
            // the screen.
            case R.id.web_image_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                    int size = titles.size();
                    // Pops only when at least two titles exist, e.g. ["A","B","C"] becomes
                    // ["A","B"] and the header shows "B"; with one title the header is left as it
                    // is.
                    if (size > 1) {
                        titles.remove(size - 1);
                        webTextMiddle.setText(titles.get(size - 2));
                    }
                } else {
                    clearWebViewCache();
                    finish();
                }
                break;
            // Close text always leaves the screen, whatever the web history holds; setView keeps
            // it hidden and unclickable until there is history.
            case R.id.web_text_left:
                clearWebViewCache();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the result dialog for copyTextAndImg; type 0 follows a saved image and type 1 a
     * failed one, and any other value gives empty texts.
     */
    private void showAlertDialog(int type) {
        // Skips the dialog if the activity is already finishing, since showing a dialog on a
        // closing window can fail.
        if (isFinishing()) return;
        // The 1005/1006 cases do not dismiss the progress dialog in the handler, so it is closed
        // here.
        if (dialog != null) {
            dialog.dismiss();
        }
        String title = "";
        String message = "";
        String button = "";
        if (type == 0) {
            title = "文字,图片复制保存成功!";
            message = "打开微信朋友圈,可直接粘贴文字并从手机相册选取图片";
            button = "打开微信";
        } else if (type == 1) {
            title = "";
            message = "图片保存失败,文字已经保存到剪切板!";
            button = "确定";
        }
        // Closes any earlier result dialog so two are never stacked.
        if (alertDialog != null) {
            LogUtils.error("============alertDialog.isShowing()=============" + alertDialog.isShowing());
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
        alertDialog = new CustomDialog.Builder(this).
                setBoolean(false).setTitle("提示").setTitle(title).setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the success dialog opens the messaging app's launcher screen; for
                        // type 1 the button just closes the dialog.
                        if (type == 0) {
                            // The component is started only after Utils.isWeixinAvilible says the
                            // app is present; otherwise a toast says it is not installed.
                            if (Utils.isWeixinAvilible(WebActivity.this)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(WebActivity.this, "客户端没有安装微信");
                            }
                        }
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Logs the user out: unregisters the push alias, overwrites the stored user with blank values,
     * clears sid and token, opens the login screen and closes every activity.
     */
    private void loginOutApp() {
        UserBean userBean = ShUtils.getUser(WebActivity.this);
        // The phone is read before the stored user is overwritten below, because the push alias to
        // remove is keyed by it.
        String phone = userBean.getMobilephone();
        mPushAgent.removeAlias(phone, "com.evdeno.qqb", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.error("=====removeAlias=====b==========" + b);
                LogUtils.error("=====removeAlias=====s==========" + s);
            }
        });
        // A fresh bean with every field blanked replaces the stored one, so no earlier profile
        // values remain in storage.
        UserBean bean = new UserBean();
        bean.setQrimage("");
        bean.setBankAuth(false);
        bean.setAccount("");
        bean.setBanklogo("");
        bean.setBankname("");
        bean.setBanknum("");
        bean.setCompany("");
        bean.setFrozenmoney("");
        bean.setFrozentime(0L);
        bean.setIsauth("");
        bean.setMobilephone("");
        bean.setMonthincome("");
        bean.setName("");
        bean.setPicture("");
        bean.setPosition("");
        bean.setServiceTel("");
        bean.setSex("");
        bean.setTotalincome("");
        bean.setWeixinauth("");
        ShUtils.setUser(WebActivity.this, bean);
        ShUtils.setSid(WebActivity.this, "");
        ShUtils.setToken(WebActivity.this, "");
        startActivity(new Intent(WebActivity.this, LoginActivity.class));
        // Runs after the login activity has been started, so AppManager.finishAllActivity closes
        // this screen and the rest of the old stack.
        AppManager.getAppManager().finishAllActivity();

    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void toMoneyVC(String str) {
            LogUtils.error("========我的钱包====str====" + str);
            startActivity(new Intent(WebActivity.this, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void toInviteVC(String str) {
            LogUtils.error("========我的邀请====str====" + str);
            startActivity(new Intent(WebActivity.this, MyInviteActivity.class));
        }

        /**
         * Closes only this activity, without clearing cookies.
         */
        @JavascriptInterface
        public void toRootVC() {
            LogUtils.error("========返回根视图========");
            finish();
        }


        @JavascriptInterface
        public void copyTextAndImg(String content, String image) {
            LogUtils.error("===========content========" + content);
            LogUtils.error("===========image========" + image);
            if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(image)) {
                shareText(content);
            } else if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(image)) {
                shareImage(image);
            } else if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(image)) {
                // Stored before the permission request, because runnableImage reads saveUrl once
                // the callback starts it.
                saveUrl = image;
                Utils.setCmb(WebActivity.this, content);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    showDialog();
                                    // The result arrives as 1005/1006 and ends in showAlertDialog,
                                    // which replaces this progress dialog.
                                    new Thread(runnableImage).start();
                                } else {
                                    ToastUtils.showShortToast(WebActivity.this, "未打开图片保存权限，图片保存失败!");
                                }
                            }
                        });

            } else if (TextUtils.isEmpty(content) && TextUtils.isEmpty(image)) {
                ToastUtils.showShortToast(WebActivity.this, "图片地址为空!");
            }
        }

        @JavascriptInterface
        public void share(String image, String url, String title, String mess, String type) {
            LogUtils.error("==========type==========" + type);
            LogUtils.error("==========image==========" + image);
            LogUtils.error("==========title==========" + title);
            LogUtils.error("==========mess==========" + mess);
            LogUtils.error("==========url==========" + url);

            // type 0:分享链接  1:分享图片 2:分享文本  3:分享base64图片 4:分享链接(带文本)
            if (type.equals("1")) {
                shareImage(image);
            } else if (type.equals("0")) {
                shareUrl(title, mess, url, image);
            } else if (type.equals("3")) {
                // Decoding happens on a worker thread; baseRun posts the bitmap back and
                // shareImageBase opens the sheet on the main thread.
                shareBase = image;
                new Thread(baseRun).start();
            } else if (type.equals("2")) {
                shareText(title);
            } else if (type.equals("4")) {
                // Type "4" shares the same link as "0" and, when mess is not empty, also passes it
                // to Utils.setCmb and shows a toast.
                shareUrl(title, mess, url, image);
                if (!TextUtils.isEmpty(mess)) {
                    Utils.setCmb(WebActivity.this, mess);
                    ToastUtils.showShortToast(WebActivity.this, "文本已复制请前往微信粘贴!");
                }
            }
        }

        @JavascriptInterface
        public void saveimg(final String img) {
            LogUtils.error("==========img==========" + img);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // Set only after permission is granted; a refusal resets it to ""
                                // and shows no message.
                                baseImage = img;
                                showDialog();
                                new Thread(imageRun).start();
                            } else {
                                baseImage = "";
                            }
                        }
                    });

        }

        @JavascriptInterface
        public void lookImages(String images) {
            LogUtils.error("==========images==========" + images);
            // Splits a comma-separated list: "a.jpg,b.jpg" gives ["a.jpg","b.jpg"], while a value
            // without commas becomes a one-item list. Null or empty input opens nothing.
            if (images != null && !images.equals("")) {
                boolean isImages = images.contains(",");
                list_img.clear();
                if (isImages) {
                    String[] strArr = images.split(",");
                    for (int i = 0; i < strArr.length; i++) {
                        list_img.add(i, strArr[i]);
                    }
                } else {
                    list_img.add(0, images);
                }
                Intent intent = new Intent(WebActivity.this, GalleryUrlActivity.class);
                Bundle bundle = new Bundle();
                // The list is put into the Bundle as a Serializable under the key "list_img",
                // which GalleryUrlActivity reads back.
                bundle.putSerializable("list_img", (Serializable) list_img);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }


        @JavascriptInterface
        public void saveImageWithUrl(final String imageUrl) {
            LogUtils.error("==========imageUrl==========" + imageUrl);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                saveUrl = imageUrl;
                                showDialog();
                                new Thread(runnable).start();
                            } else {
                                saveUrl = "";
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void editCard(String edit) {
            LogUtils.error("==========editCard====edit======" + edit);
            startActivity(new Intent(WebActivity.this, CardMessActivity.class));
        }

        @JavascriptInterface
        public void drawMoney(String money) {
            LogUtils.error("==========money==========" + money);
            clearWebViewCache();
            finish();
        }

        @JavascriptInterface
        public void loginOut(String out) {
            LogUtils.error("==========loginOut====out======" + out);
            loginOutApp();
        }
    }

    /**
     * The share helpers differ only in payload (text, web link, image by path or URL, or decoded
     * bitmap); each shows the WEIXIN and WEIXIN_CIRCLE targets and reports to umShareListener.
     */
    private void shareText(String text) {
        new ShareAction(WebActivity.this).withText(text)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * @param title    分享标题
     * @param content  分享内容
     * @param webUrl   分享链接地址
     * @param imageUrl 缩略图地址
     */
    private void shareUrl(String title, String content, String webUrl, String imageUrl) {
        // The image becomes the thumbnail of the shared link card, not separate media.
        UMImage image = new UMImage(WebActivity.this, imageUrl);
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        new ShareAction(WebActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void shareImage(String imagePath) {
        UMImage image = new UMImage(WebActivity.this, imagePath);
        new ShareAction(WebActivity.this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }


    private void shareImageBase(Bitmap bitmap) {
        UMImage image = new UMImage(WebActivity.this, bitmap);
        new ShareAction(WebActivity.this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Cancels any previous progress dialog before making a new one, so repeated saves keep a
     * single dialog reference.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new com.evdeno.qqb.widget.ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }


    private void setListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            int size = titles.size();
            if (size > 1) {
                titles.remove(size - 1);
                webTextMiddle.setText(titles.get(size - 2));
            }
            result = true;
        } else {
            // Cookies are cleared only for the back key, since every key event not handled above
            // reaches this branch.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                clearWebViewCache();
            }
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Called from onPageFinished so the close text is visible and clickable only when the WebView
     * has history to skip.
     */
    private void setView() {
        if (webView.canGoBack()) {
            webTextLeft.setClickable(true);
            webTextLeft.setVisibility(View.VISIBLE);
        } else {
            webTextLeft.setClickable(false);
            webTextLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 清除WebView的Cookie
     */
    @SuppressWarnings("deprecation")
    public void clearWebViewCache() {
        // Creates the sync manager before removing cookies; the deprecated cookie API expects an
        // instance to exist first on older Android versions.
        CookieSyncManager.createInstance(WebActivity.this);
        CookieManager.getInstance().removeAllCookie();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shares done in another app can finish and
        // reach umShareListener.
        UMShareAPI.get(WebActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super.onDestroy; the progress dialog is then dismissed so it
        // does not outlive the activity's window.
        webView.destroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields stay null until
        // this call.
        ButterKnife.bind(this);
    }
}
