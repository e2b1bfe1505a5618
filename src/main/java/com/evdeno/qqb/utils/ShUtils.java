/*
 * Persists login identifiers, device identifiers and a cached copy of the user profile in Android
 * SharedPreferences, plus a first-launch flag. Every method is static and opens a named
 * preferences file on each call: the first-launch flag lives in the "public" file, and every other
 * key lives in the "user" file. setUser and getUser move the whole profile between a UserBean and
 * its keys, while each setX/getX pair handles one standalone value. Every write commits
 * synchronously, and every read falls back to an empty string, false or zero when its key is
 * absent.
 */
package com.evdeno.qqb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdeno.qqb.ui.bean.UserBean;

public class ShUtils {
    /**
     * Preferences file name used only by setisFirst and isFirst, kept apart from the user file.
     */
    private static final String PUBLIC = "public";
    /**
     * Preferences file name shared by setUser, getUser and every single-value setter and getter
     * except the first-launch pair.
     */
    private static final String USER = "user";
    private static final String iSFIRST = "is_first";
    /**
     * SID through USERID, plus ACCOUNTADDRESS, CARDID and BANKID, are stored only by their own
     * setters; setUser and getUser never touch them.
     */
    private static final String SID = "sid";
    private static final String ANDROIDID = "androidId";
    private static final String IMEI = "imei";
    private static final String MAC = "mac";
    private static final String TOKENID = "tokenId";
    private static final String USERID = "userId";
    private static final String BANKNAME = "bankName";
    private static final String ACCOUNTADDRESS = "accountAddress";

    /**
     * From here through QRIMAGE, plus BANKNAME, each key holds one UserBean field that setUser
     * writes and getUser reads.
     */
    private static final String PICTURE = "picture";
    private static final String WEIXIN = "weixinauth";
    private static final String PHONE = "phone";
    private static final String ISAUTH = "isauth";

    private static final String SEX = "sex";
    private static final String COMPANY = "company";
    private static final String POSITION = "position";
    private static final String NAME = "name";
    private static final String ACCOUNT = "account";
    private static final String FROZENMONEY = "frozenmoney";

    private static final String BANKAUTH = "bankAuth";
    private static final String BANKLOGO = "banklogo";
    private static final String BANKNUM = "banknum";
    private static final String TOTALINCOME = "totalincome";
    private static final String MONTHINCOME = "monthincome";
    private static final String FROZENTIME = "frozentime";
    private static final String authstatus = "authstatus";
    private static final String SERVICETEL = "serviceTel";
    private static final String QRIMAGE = "qrimage";
    private static final String CARDID = "cardid";
    private static final String BANKID = "bankId";


    
    /**
     * Writes all twenty profile keys through one editor and a single commit, unlike the
     * single-value setters, which commit one key each. The user argument must not be null, since a
     * getter is called on it for every key. Session and device keys in the same file are left as
     * they are.
     */
    public static void setUser(Context mContext, UserBean user) {
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PICTURE, user.getPicture());
        editor.putString(WEIXIN, user.getWeixinauth());
        editor.putString(PHONE, user.getMobilephone());
        editor.putString(ISAUTH, user.getIsauth());
        editor.putString(SEX, user.getSex());
        editor.putString(COMPANY, user.getCompany());
        editor.putString(POSITION, user.getPosition());
        editor.putString(NAME, user.getName());
        editor.putString(ACCOUNT, user.getAccount());
        editor.putString(MONTHINCOME, user.getMonthincome());
        editor.putString(TOTALINCOME, user.getTotalincome());
        // The bank flag is the only boolean and the freeze time the only long here, so getUser
        // reads them with getBoolean and getLong. Reading a key with a different type than it was
        // written with throws ClassCastException.
        editor.putBoolean(BANKAUTH, user.isBankAuth());
        editor.putString(FROZENMONEY, user.getFrozenmoney());
        editor.putLong(FROZENTIME, user.getFrozentime());
        // This is the same key that setBankName and getBankName use, so the last writer wins.
        editor.putString(BANKNAME, user.getBankname());
        editor.putString(BANKLOGO, user.getBanklogo());
        editor.putString(BANKNUM, user.getBanknum());
        editor.putString(SERVICETEL,user.getServiceTel());
        editor.putString(QRIMAGE,user.getQrimage());
        editor.putString(authstatus, user.getAuthstatus());
        // commit blocks until the write finishes and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    /**
     * Always returns a new UserBean, even when nothing was ever saved. Absent string keys become
     * empty strings, the bank flag false and the freeze time 0, so a null check cannot detect a
     * missing profile.
     */
    public static UserBean getUser(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        UserBean user = new UserBean();
        user.setPicture(sp.getString(PICTURE, ""));
        user.setWeixinauth(sp.getString(WEIXIN, ""));
        user.setMobilephone(sp.getString(PHONE, ""));
        user.setIsauth(sp.getString(ISAUTH, ""));
        user.setSex(sp.getString(SEX, ""));
        user.setCompany(sp.getString(COMPANY, ""));
        user.setPosition(sp.getString(POSITION, ""));
        user.setName(sp.getString(NAME, ""));
        user.setAccount(sp.getString(ACCOUNT, ""));
        user.setMonthincome(sp.getString(MONTHINCOME, ""));
        user.setTotalincome(sp.getString(TOTALINCOME, ""));
        user.setBankAuth(sp.getBoolean(BANKAUTH, false));
        user.setFrozenmoney(sp.getString(FROZENMONEY, ""));
        user.setFrozentime(sp.getLong(FROZENTIME, 0));
        user.setBankname(sp.getString(BANKNAME, ""));
        user.setBanklogo(sp.getString(BANKLOGO, ""));
        user.setBanknum(sp.getString(BANKNUM, ""));
        user.setServiceTel(sp.getString(SERVICETEL, ""));
        user.setQrimage(sp.getString(QRIMAGE, ""));
        user.setAuthstatus(sp.getString(authstatus, ""));
        return user;
    }

    public static void setisFirst(Context mContext, boolean isFirst){
        SharedPreferences sp = mContext.getSharedPreferences(PUBLIC, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(iSFIRST, isFirst);
        editor.commit();
    }

    /**
     * Returns true until setisFirst has stored a value, so a fresh install reads as a first
     * launch.
     */
    public static boolean isFirst(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(PUBLIC, Context.MODE_PRIVATE);
        return sp.getBoolean(iSFIRST, true);
    }

    /**
     * Each single-value setter opens the user file and commits its one key on its own, so setting
     * several of them means several synchronous writes.
     */
    public static void setSid(Context mContext, String sid){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SID, sid);
        editor.commit();
    }

    /**
     * Like the other getters in this class, returns an empty string rather than null when the key
     * is absent.
     */
    public static String getSid(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(SID, "");
    }

    public static void setMac(Context mContext, String mac){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(MAC, mac);
        editor.commit();
    }

    public static String getMac(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(MAC, "");
    }

    public static void setImei(Context mContext, String imei){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(IMEI, imei);
        editor.commit();
    }

    public static String getImei(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(IMEI, "");
    }

    public static void setAndroidid(Context mContext, String androidId){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ANDROIDID, androidId);
        editor.commit();
    }

    public static String getAndroidid(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(ANDROIDID, "");
    }


    public static void setToken(Context mContext, String tokenId){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TOKENID, tokenId);
        editor.commit();
    }

    public static String getToken(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(TOKENID, "");
    }

    public static void setUserId(Context mContext, String userId){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USERID, userId);
        editor.commit();
    }

    public static String getUserId(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(USERID, "");
    }

    /**
     * The value stored here is also what getUser returns as the profile's bank name.
     */
    public static void setBankName(Context mContext, String bankName){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BANKNAME, bankName);
        editor.commit();
    }

    public static String getBankName(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(BANKNAME, "");
    }

    /**
     * Stored under the accountAddress key, which no other method reads or writes.
     */
    public static void setAddress(Context mContext, String address){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ACCOUNTADDRESS, address);
        editor.commit();
    }

    public static String getAddress(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(ACCOUNTADDRESS, "");
    }

    /**
     * The card id and bank id, like the session values, stay outside the profile that getUser
     * builds.
     */
    public static void setCardId(Context mContext, String cardId){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CARDID, cardId);
        editor.commit();
    }

    public static String getCardId(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(CARDID, "");
    }

    public static void setBankId(Context mContext, String bankId){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BANKID, bankId);
        editor.commit();
    }

    public static String getBankId(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sp.getString(BANKID, "");
    }

}
