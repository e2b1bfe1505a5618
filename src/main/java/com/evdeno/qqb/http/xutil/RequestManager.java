/*
 * Builds xUtils requests that carry device and session headers, sends GET, POST, multipart upload
 * and download calls, and turns each reply into ResultCallback calls. Every send method first
 * checks connectivity, then builds RequestParams through addHead, then hands an anonymous
 * CacheCallback to x.http(). JSON replies are routed by their "code" field: 250 logs the user out
 * through loginOutApp, 0 (and 3 for get and post) only shows the server message, and other codes
 * reach onResponse. The isToast flag, set through setToast, is read by the pending callbacks of
 * the instance and gates the "message" toasts.
 */
package com.evdeno.qqb.http.xutil;

import android.content.Context;
import android.content.Intent;

import com.evdeno.qqb.app.AppManager;
import com.evdeno.qqb.app.MyApp;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.LoginActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.UrlEncodedParamsBody;
import org.xutils.x;

public class RequestManager {

    /**
     * Created on the first call to getLoginManager and then kept for the process; later calls
     * return the same object whatever context they pass.
     */
    private static LoginManager loginManager;

    /**
     * Read when a reply arrives, not when the request is sent, so changing it also affects
     * callbacks still in flight; defaults to true.
     */
    private boolean isToast = true;

    public static LoginManager getLoginManager(Context context) {
        if (loginManager == null) {
            loginManager = new LoginManager(context);
        }
        return loginManager;
    }

    /***
     * 是否提示
     */
    public RequestManager setToast(boolean isToast) {
        // Returns this so the call can be chained in front of a request method.
        this.isToast = isToast;
        return this;
    }


    /***
     * post
     */
    protected RequestParams postRequestParams(String uri, Map<String, Object> map, Context context) {
        // 添加公有请求参数 head
        RequestParams params = addHead(uri, context);
        // Each map entry becomes one KeyValue in map iteration order, e.g. {"page": 1} gives
        // page=1 in the url-encoded body.
        List<KeyValue> KeyValueList = new ArrayList<>();
        // A null map sends a POST with no body, carrying only the headers from addHead.
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                KeyValueList.add(new KeyValue(entry.getKey(), entry.getValue()));
            }
            UrlEncodedParamsBody encodedParamsBody;
            // If the body cannot be built, the stack trace is printed and params are returned
            // without a body, so the request still goes out.
            try {
                encodedParamsBody = new UrlEncodedParamsBody(KeyValueList, "utf-8");
                params.setRequestBody(encodedParamsBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /***
     * get
     */
    protected RequestParams getRequestParams(String uri, Map<String, Object> map, Context context) {
        // 添加公有请求参数 head
        RequestParams params = addHead(uri, context);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Values go through toString, so a null value throws NullPointerException before
                // any request is sent; a null map adds nothing.
                params.addBodyParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        return params;
    }


    /***
     * 添加请求头 sid systemType app_Version mac imei android_id
     */
    private RequestParams addHead(String uri, Context context) {
        // A fresh RequestParams is built per call, so headers never carry over between requests.
        RequestParams params = new RequestParams(uri);
        // 设置 utf-8
        params.setCharset("UTF-8");
        //添加公共参数
        String sid = ShUtils.getSid(context);
        String mac = ShUtils.getMac(context);
        String imei = ShUtils.getImei(context);
        String androidid = ShUtils.getAndroidid(context);
        params.addHeader("sid", sid);
        params.addHeader("systemType", "android");
        params.addHeader("app_Version", Utils.getAppVersion(context));
        params.addHeader("mac", mac);
        params.addHeader("imei", imei);
        params.addHeader("android_id", androidid);
        return params;
    }

    /*********************************************************************************************************************************
     * 网络请求
     ***********************************************************************************************************************************/
    /***
     * get
     */
    protected void get(final Context context, final String url, final Map<String, Object> map, final ResultCallback callback) {
        // 判断网络
        if (Utils.isNetworkAvailable(context) == 0) {
            // A result of 0 means no network: the caller gets onError with isException false and
            // then onFinish, and nothing is sent.
            callback.onError("网络异常，", false);
            callback.onFinish();
            ToastUtils.showShortToast(context, "网络异常");
            return;
        }

        RequestParams params = getRequestParams(url, map, context);

        LogUtils.error("===========params============" + params);
        if (params == null) {
            callback.onError("请求异常，", true);
            callback.onFinish();
            ToastUtils.showShortToast(context, "请求异常");
            return;
        }

        x.http().get(params, new Callback.CacheCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.error("url------------>" + url + "onSuccess---->" + result.toString());
                // The code is read as a string, so a numeric 250 in the reply still matches after
                // JSONObject converts it; a missing code throws JSONException, which is only
                // printed, leaving onFinish as the caller's only callback.
                try {
                    //数据处理
                    String code = result.getString("code");
                    LogUtils.error("=======get====code===========" + code);
                    //token 失效
                    if (code.equals("250")) {
                        // Code 250 ends the session; the caller gets no onResponse, only onFinish
                        // from onFinished.
                        loginOutApp(context);
                    } else if (code.equals("0")) {//请求异常
                        // Codes 0 and 3 show the server message only when it exists and isToast is
                        // true; the caller again gets only onFinish.
                        if (result.has("message") && isToast == true) {
                            ToastUtils.showLongToast(context, result.getString("message"));
                        }
                    } else if (code.equals("3")) {//申请异常
                        if (result.has("message") && isToast == true) {
                            ToastUtils.showLongToast(context, result.getString("message"));
                        }
                    } else {
                        // Any other code, success values included, reaches onResponse with the
                        // whole JSON object.
                        callback.onResponse(result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShortToast(context, "服务器开小差了");
                LogUtils.error("url------------>" + url + "\nonError------>" + ex.toString());
                // The error text is the exception string with the isOnCallback flag appended, e.g.
                // "java.net.SocketTimeoutException" and false give
                // "java.net.SocketTimeoutExceptionfalse"; isException is always true here.
                callback.onError(ex.toString() + isOnCallback, true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is only logged and does not reach the caller's callback.
                LogUtils.error("onCancelled---->" + cex.toString());
            }

            @Override
            public void onFinished() {
                LogUtils.error("onFinished---->");
                // For a sent request this is where onFinish is called, so the caller sees it after
                // onResponse or onError.
                callback.onFinish();
            }

            @Override
            public boolean onCache(JSONObject result) {
                // Returning false means a cached reply is not trusted and the network reply is
                // used instead.
                return false;
            }
        });
    }


    /***
     * post
     */
    protected void post(final Context context, final String url, final Map<String, Object> map, final ResultCallback callback) {
        // 判断网络
        if (Utils.isNetworkAvailable(context) == 0) {
            callback.onError("网络异常，", false);
            callback.onFinish();
            ToastUtils.showShortToast(context, "网络异常");
            return;
        }
        // Same flow as get, except the map is sent as a url-encoded body.
        RequestParams params = postRequestParams(url, map, context);
        LogUtils.error("===========params============" + params);
        if (params == null) {
            callback.onError("请求异常，", true);
            callback.onFinish();
            ToastUtils.showShortToast(context, "请求异常");
            return;
        }

        x.http().post(params, new Callback.CacheCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.error("url---------->" + url + "\nonSuccess---->" + result.toString());

                try {
                    //数据处理
                    String code = result.getString("code");
                    LogUtils.error("=======post====code===========" + code);
                    //token 失效
                    if (code.equals("250")) {
                        loginOutApp(context);

                    } else if (code.equals("0")) {//请求异常
                        if (result.has("message") && isToast == true) {
                            // Unlike get, code 0 shows a short toast here.
                            ToastUtils.showShortToast(context, result.getString("message"));
                        }
                    } else if (code.equals("3")) {//申请异常
                        if (result.has("message") && isToast == true) {
                            ToastUtils.showLongToast(context, result.getString("message"));
                        }
                    } else {
                        callback.onResponse(result);
                    }                   
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShortToast(context, "服务器开小差了");
                LogUtils.error("url---------->" + url + "\nonError------>" + ex.toString());
                // Unlike get, only the exception string is passed, without the isOnCallback flag.
                callback.onError(ex.toString(), true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.error("onFinished---->");
            }

            @Override
            public void onFinished() {
                LogUtils.error("onFinished---->");
                callback.onFinish();
            }

            @Override
            public boolean onCache(JSONObject result) {
                return false;
            }
        });
    }

    /***
     * 二次登录退出
     */
    private void loginOutApp(Context context) {
        // The RongIM connection is closed before any local data is cleared.
        RongIM.getInstance().disconnect();
        UserBean mUser = ShUtils.getUser(context);
        // The phone number must be read before setUser below overwrites it with an empty string,
        // because it is the alias to unbind.
        String telphone = mUser.getMobilephone();
        //别名解绑
        MyApp.getInstance();
        PushAgent mPushAgent = MyApp.mPushAgent;
        // The alias type is the package name string; the result is only logged, and the steps
        // below do not wait for it.
        mPushAgent.removeAlias(telphone, "com.evdeno.qqb", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.error("=====removeAlias=====b==========" + b);
                LogUtils.error("=====removeAlias=====s==========" + s);
            }

        });

        //清除数据
        UserBean user = new UserBean();
        // A blank UserBean replaces the stored one field by field, so readers of ShUtils.getUser
        // see empty strings, false and 0 instead of the old account.
        user.setQrimage("");
        user.setBankAuth(false);
        user.setAccount("");
        user.setBanklogo("");
        user.setBankname("");
        user.setBanknum("");
        user.setCompany("");
        user.setFrozenmoney("");
        user.setFrozentime(0);
        user.setIsauth("");
        user.setMobilephone("");
        user.setMonthincome("");
        user.setName("");
        user.setPicture("");
        user.setPosition("");
        user.setServiceTel("");
        user.setSex("");
        user.setTotalincome("");
        user.setWeixinauth("");
        user.setAuthstatus("");
        ShUtils.setUser(context, user);
        // Clearing sid and the device values makes addHead send empty headers on any later
        // request.
        ShUtils.setSid(context, "");
        ShUtils.setToken(context, "");
        ShUtils.setMac(context, "");
        ShUtils.setImei(context, "");
        ShUtils.setAndroidid(context, "");
        ToastUtils.showLongToast(context, "系统检测到您的账号在其他设备上登录，请重新登录！");
        //退出至登录页面
        context.startActivity(new Intent(context, LoginActivity.class));
        // LoginActivity is started before finishAllActivity is called.
        AppManager.getAppManager().finishAllActivity();
    }


    /*****************************************************************************************
     * 上传文件
     *******************************************************************************************/

    /***
     * 上传 单 文件
     */
    protected void upLoadFile(final Context context, final String url, Map<String, Object> map, String filepath, final ResultCallback callback) {

        // 判断网络
        if (Utils.isNetworkAvailable(context) == 0) {
            // Unlike get and post, onFinish is called before onError here.
            callback.onFinish();
            ToastUtils.showShortToast(context, "网络异常");
            callback.onError("网络异常，", false);
            return;
        }
        RequestParams params = addHead(url, context);
        // Multipart lets the text fields and the file travel in one body.
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        // The file always goes under the part name "upload".
        params.addBodyParameter("upload", new File(filepath));
        //发送请求
        x.http().post(params, new Callback.CacheCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.error("url---------->" + url + "\nonSuccess---->" + result.toString());
                //处理数据
                try {
                    // Here the code is read with getInt, so a number or numeric string works,
                    // while a non-numeric code throws JSONException and only onFinish reaches the
                    // caller.
                    int code = result.getInt("code");
                    if (code == 250) {//token 失效
                        loginOutApp(context);
                    } else if (code == 0) {
                        if (result.has("message") && isToast == true) {
                            ToastUtils.showLongToast(context, result.getString("message"));
                        }
                        // The "msg" toast ignores isToast, so one reply can show both toasts.
                        if (result.has("msg")) {
                            ToastUtils.showLongToast(context, result.getString("msg"));
                        }
                    } else {
                        // Code 3 is not treated specially here and reaches onResponse like any
                        // other code.
                        callback.onResponse(result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShortToast(context, "服务器开小差了");
                LogUtils.error("url---------->" + url + "\nonError---->" + ex.toString());
                // The caller gets a fixed text instead of the exception details.
                callback.onError("其他错误", true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtils.error("onFinished---->");
                callback.onFinish();
            }

            @Override
            public boolean onCache(JSONObject result) {
                return false;
            }
        });
    }


    /***
     * 上传 多 文件，name 和 idcard 以文本提交
     */
    protected void upLoadMostFile(final Context context, final String url, Map<String, Object> map, final ResultCallback callback) {
        // 判断网络
        if (Utils.isNetworkAvailable(context) == 0) {
            callback.onFinish();
            ToastUtils.showShortToast(context, "网络异常");
            callback.onError("网络异常，", false);
            return;
        }
        RequestParams params = addHead(url, context);
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String path = entry.getValue().toString();
                String key = entry.getKey();
                // Only the keys name and idcard are sent as text; every other value is taken as a
                // file path, e.g. {"name": "A", "front": "/sdcard/a.jpg"} sends name as text and
                // front as a file part.
                if (key.equals("name") || key.equals("idcard")) {
                    params.addBodyParameter(key, path);
                } else {
                    params.addBodyParameter(key, new File(path));
                }
            }
        }
        x.http().post(params, new Callback.CacheCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.error("url---------->" + url + "\nonSuccess---->" + result.toString());
                //处理数据
                try {
                    int code = result.getInt("code");
                    if (code == 250) {//token 失效
                        loginOutApp(context);
                    } else if (code == 0) {
                        if (result.has("message") && isToast == true) {
                            ToastUtils.showLongToast(context, result.getString("message"));
                        }
                        if (result.has("msg")) {
                            ToastUtils.showLongToast(context, result.getString("msg"));
                        }

                    } else {
                        callback.onResponse(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShortToast(context, "服务器开小差了");
                LogUtils.error("url---------->" + url + "\nonError---->" + ex.toString());
                callback.onError("其他错误", true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtils.error("onFinished---->");
                callback.onFinish();
            }

            @Override
            public boolean onCache(JSONObject result) {
                return false;
            }
        });
    }


    /******************************************************************************************
     * 下载文件
     *******************************************************************************************/
    protected void downLoadFile(final Context context, final String url, String filepath, final ResultCallback callback) {
        // 判断网络
        if (Utils.isNetworkAvailable(context) == 0) {
            // Here the toast comes first, then onError, then onFinish.
            ToastUtils.showShortToast(context, "网络异常");
            callback.onError("网络异常，", false);
            callback.onFinish();
            return;
        }
        RequestParams params = addHead(url, context);
        // Auto resume lets xUtils continue a partly written file at filepath instead of starting
        // over.
        params.setAutoResume(true);
        params.setSaveFilePath(filepath);
        //发送请求
        x.http().post(params, new Callback.CacheCallback<File>() {
            @Override
            public void onSuccess(File result) {
                LogUtils.error("url---------->" + url + "\nonSuccess---->" + result.toString());
                // The saved File is only logged; the caller gets an empty JSONObject and must read
                // the file from filepath.
                callback.onResponse(new JSONObject());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShortToast(context, "服务器开小差了");
                callback.onError("其他错误", true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtils.error("onSuccess---->");
                callback.onFinish();
            }

            @Override
            public boolean onCache(File result) {
                return false;
            }
        });
    }

}
