/*
 * Builds one backend request per method. Each method fills a HashMap of named parameters, or
 * passes null when there are none, and hands it with the full address and the caller's
 * ResultCallback to one of the inherited calls: get, post, upLoadFile or upLoadMostFile. The
 * address is the server prefix read once in the constructor plus the method's own name. Besides
 * the context and that prefix the class keeps no state between calls, so one instance can serve a
 * screen's requests in any order.
 */
package com.evdeno.qqb.http.xutil;

import android.content.Context;

import com.evdeno.qqb.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's calls to its backend, one method a call: each is sent to {@code <server_url><method name>}
 * with its parameters under the names below. The server address is the string resource server_url.
 */
public class LoginManager extends RequestManager {

    /**
     * The Activity context the screens pass: a forced logout starts LoginActivity from it.
     */
    private Context context;
    /**
     * Read once in the constructor, then joined to each method name with no separator added, so
     * the server_url resource must already end with whatever path separator the backend expects; a
     * changed resource value is seen only by a new instance.
     */
    private String server;

    /**
     * context must not be null: getString is called on it at once, so a null argument throws
     * NullPointerException before the object exists.
     */
    public LoginManager(Context context) {
        this.context = context;
        this.server = context.getString(R.string.server_url);
    }

    /**
     * Calls without parameters pass null as the map rather than an empty HashMap, the same in
     * every no-argument method below.
     */
    public void getImage(ResultCallback callback) {
        get(context, server + "getImage", null, callback);
    }

    /**
     * sid is the same key that getNote, verifyNote, login and weixinPhoneLogin send; a null sid is
     * still put in the map, since HashMap accepts null values.
     */
    public void autoLogin(String sid, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        post(context, server + "autoLogin", map, callback);
    }

    public void getSid(ResultCallback callback) {
        get(context, server + "getSid", null, callback);
    }

    /**
     * Posts three strings under sid, imgCode and phone; verifyNote uses the same sid and phone
     * keys and differs only in sending code instead of imgCode.
     */
    public void getNote(String sid, String imgCode, String phone, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        map.put("imgCode", imgCode);
        map.put("phone", phone);
        post(context, server + "getNote", map, callback);
    }

    public void verifyNote(String sid, String code, String phone, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        map.put("code", code);
        map.put("phone", phone);
        post(context, server + "verifyNote", map, callback);
    }

    public void login(String sid, String phone, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        map.put("phone", phone);
        post(context, server + "login", map, callback);
    }

    public void bindingWeixin(String unionid, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionid", unionid);
        post(context, server + "bindingWeixin", map, callback);
    }

    /**
     * Posts the union of two other calls' fields in one map of five keys: unionid, nickname and
     * avatar as in weixinLogin, plus sid and phone as in login.
     */
    public void weixinPhoneLogin(String unionid, String nickname, String avatar, String sid, String phone, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionid", unionid);
        map.put("nickname", nickname);
        map.put("avatar", avatar);
        map.put("sid", sid);
        map.put("phone", phone);
        post(context, server + "weixinPhoneLogin", map, callback);
    }

    /**
     * Sends its single version field through get, not post, as getProduct, getFree, getUserFree
     * and getFans do with their parameters.
     */
    public void update(String version, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        get(context, server + "update", map, callback);
    }

    public void getHomePage(ResultCallback callback) {
        get(context, server + "getHomePage", null, callback);
    }

    public void getMessage(ResultCallback callback) {
        get(context, server + "getMessage", null, callback);
    }

    /**
     * page and pageSize are autoboxed to Integer in the Object map, so they reach get as numbers,
     * not strings; page 2 with pageSize 10 puts Integer 2 and Integer 10 under those keys.
     */
    public void getProduct(int page, int pageSize, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        get(context, server + "getProduct", map, callback);
    }

    public void getFree(int page, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        get(context, server + "getFree", map, callback);
    }

    public void getUserFree(int page, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        get(context, server + "getUserFree", map, callback);
    }

    /**
     * Filters by province, city and sex, the same names as ContactMan's fields; a null filter is
     * still put into the map as null rather than left out.
     */
    public void getFans(String province, String city, String sex, int page, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("sex", sex);
        map.put("page", page);
        get(context, server + "getFans", map, callback);
    }

    public void addBook(String contactsid, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("contactsid", contactsid);
        post(context, server + "addBook", map, callback);
    }

    public void getWXGroup(ResultCallback callback) {
        get(context, server + "getWXGroup", null, callback);
    }

    /**
     * The file path goes to upLoadFile as its own argument, apart from the map, which holds only
     * the text field name.
     */
    public void uploadFlock(String name, String path, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        upLoadFile(context, server + "uploadFlock", map, path, callback);
    }

    public void getClassRoom(ResultCallback callback) {
        get(context, server + "getClassRoom", null, callback);
    }

    public void getArtifact(ResultCallback callback) {
        get(context, server + "getArtifact", null, callback);
    }

    public void getCustomer(ResultCallback callback) {
        get(context, server + "getCustomer", null, callback);
    }

    public void getUnpaid(ResultCallback callback) {
        get(context, server + "getUnpaid", null, callback);
    }

    public void getPaid(ResultCallback callback) {
        get(context, server + "getPaid", null, callback);
    }

    public void getSurrend(ResultCallback callback) {
        get(context, server + "getSurrend", null, callback);
    }

    public void getMonthInvite(ResultCallback callback) {
        get(context, server + "getMonthInvite", null, callback);
    }

    public void getAllInvite(ResultCallback callback) {
        get(context, server + "getAllInvite", null, callback);
    }

    public void getIncome(ResultCallback callback) {
        get(context, server + "getIncome", null, callback);
    }

    public void getKiting(ResultCallback callback) {
        get(context, server + "getKiting", null, callback);
    }

    public void getPacket(ResultCallback callback) {
        get(context, server + "getPacket", null, callback);
    }

    public void getPersoninfo(ResultCallback callback) {
        get(context, server + "getPersoninfo", null, callback);
    }

    /**
     * Withdraws the amount typed on the withdrawal page to the bound card.
     */
    public void setKiting(String account, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        post(context, server + "setKiting", map, callback);
    }

    public void acthInfo(ResultCallback callback) {
        get(context, server + "acthInfo", null, callback);
    }

    public void bankInfo(ResultCallback callback) {
        get(context, server + "bankInfo", null, callback);
    }

    /**
     * type and card are both posted as Strings; BankBean keeps a String field under the same name
     * type.
     */
    public void bindingBank(String type, String card, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("card", card);
        post(context, server + "bindingBank", map, callback);
    }

    public void weixinLogin(String unionid, String nickname, String avatar, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionid", unionid);
        map.put("nickname", nickname);
        map.put("avatar", avatar);
        post(context, server + "weixinLogin", map, callback);
    }

    /**
     * Same shape as uploadFlock, with fileName in the map; uploadQrImage below differs only in the
     * address.
     */
    public void uploadImage(String fileName, String path, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        upLoadFile(context, server + "uploadImage", map, path, callback);
    }

    public void uploadQrImage(String fileName, String path, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        upLoadFile(context, server + "uploadQrImage", map, path, callback);
    }

    public void setProsonAlter(String name, String company, String position, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("company", company);
        map.put("position", position);
        post(context, server + "setProsonAlter", map, callback);
    }

    /**
     * Unlike the other uploads, no separate path argument is given: front, back and hold go into
     * the same map as the text fields name and idcard, and upLoadMostFile receives only that map.
     */
    public void setRealName(String front, String back, String hold, String name, String idcard, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("front", front);
        map.put("back", back);
        map.put("hold", hold);
        map.put("name", name);
        map.put("idcard", idcard);
        upLoadMostFile(context, server + "setRealName", map, callback);
    }

    /**
     * Posts the same name and idcard keys as setRealName, but with no image fields and through
     * post instead of upLoadMostFile.
     */
    public void setNameAuth(String name, String idcard, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idcard", idcard);
        post(context, server + "setNameAuth", map, callback);
    }

    public void upToken(ResultCallback callback) {
        get(context, server + "upToken", null, callback);
    }
}
