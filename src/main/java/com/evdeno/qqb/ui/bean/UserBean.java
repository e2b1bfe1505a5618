/*
 * Carries a user's profile, income, bank and auth values as Strings, plus a bankAuth flag and a
 * long frozentime, and implements Parcelable so a whole profile can be passed between Android
 * components. writeToParcel and the Parcel constructor must read and write the fields in exactly
 * the same order and with matching types. CREATOR is the entry point Android uses to rebuild
 * instances from a Parcel. The no-argument constructor and setters serve callers that fill the
 * bean key by key, as HomeActivity does from the auto-login JSON.
 */
package com.evdeno.qqb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {
    private String picture;
    private String mobilephone;
    private String sex;
    private String company;
    private String position;
    private String name;
    private String weixinauth;
    private String isauth;
    private String account;
    private String monthincome;
    private String totalincome;
    private String qrimage;
    private String bankname;
    private String banklogo;
    private String banknum;
    private String serviceTel;
    private String frozenmoney;
    private String authstatus;

    public String getAuthstatus() {
        return authstatus;
    }

    public void setAuthstatus(String authstatus) {
        this.authstatus = authstatus;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * These two fields are declared after some accessors but are still part of the parcel layout:
     * bankAuth travels as one byte and frozentime as a long.
     */
    private boolean bankAuth;
    private long frozentime;

    /**
     * Returns 0 because no field holds a file descriptor; the content is only Strings and
     * primitives.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout: picture first and authstatus last, with the
     * bankAuth byte and the frozentime long between totalincome and bankname. A new field must be
     * added at the same position in UserBean(Parcel), or every later read shifts onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
        dest.writeString(this.mobilephone);
        dest.writeString(this.sex);
        dest.writeString(this.company);
        dest.writeString(this.position);
        dest.writeString(this.name);
        dest.writeString(this.weixinauth);
        dest.writeString(this.isauth);
        dest.writeString(this.account);
        dest.writeString(this.monthincome);
        dest.writeString(this.totalincome);
        // The flag is written as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.bankAuth ? 1 : 0));
        dest.writeString(this.frozenmoney);
        dest.writeLong(this.frozentime);
        dest.writeString(this.bankname);
        dest.writeString(this.banklogo);
        dest.writeString(this.banknum);
        dest.writeString(this.serviceTel);
        dest.writeString(this.qrimage);
        dest.writeString(this.authstatus);
    }


    /**
     * Starts with every String null, bankAuth false and frozentime 0; callers then set only the
     * values they have.
     */
    public UserBean() {
    }

    /**
     * Reads in the exact order writeToParcel wrote, including the byte for bankAuth and the long
     * for frozentime. It is protected, so outside code rebuilds instances through CREATOR.
     */
    protected UserBean(Parcel in) {
        this.picture = in.readString();
        this.mobilephone = in.readString();
        this.sex = in.readString();
        this.company = in.readString();
        this.position = in.readString();
        this.name = in.readString();
        this.weixinauth = in.readString();
        this.isauth = in.readString();
        this.account = in.readString();
        this.monthincome = in.readString();
        this.totalincome = in.readString();
        // Example: a written byte 1 gives true here, a written 0 gives false.
        this.bankAuth = in.readByte() != 0;
        this.frozenmoney = in.readString();
        this.frozentime = in.readLong();
        this.bankname = in.readString();
        this.banklogo = in.readString();
        this.banknum = in.readString();
        this.serviceTel = in.readString();
        this.qrimage = in.readString();
        this.authstatus = in.readString();
    }

    /**
     * Android looks for a static field named CREATOR to rebuild a UserBean from a Parcel and to
     * allocate typed arrays of it.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeixinauth() {
        return weixinauth;
    }

    public void setWeixinauth(String weixinauth) {
        this.weixinauth = weixinauth;
    }

    public String getIsauth() {
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMonthincome() {
        return monthincome;
    }

    public void setMonthincome(String monthincome) {
        this.monthincome = monthincome;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    /**
     * False unless a setter or the parcel sets it; HomeActivity only sets it when the JSON has a
     * bankAuth key.
     */
    public boolean isBankAuth() {
        return bankAuth;
    }

    public void setBankAuth(boolean bankAuth) {
        this.bankAuth = bankAuth;
    }

    public String getFrozenmoney() {
        return frozenmoney;
    }

    public void setFrozenmoney(String frozenmoney) {
        this.frozenmoney = frozenmoney;
    }

    public long getFrozentime() {
        return frozentime;
    }

    /**
     * Stays 0 when the auto-login JSON carries no frozentime key.
     */
    public void setFrozentime(long frozentime) {
        this.frozentime = frozentime;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public String getQrimage() {
        return qrimage;
    }

    public void setQrimage(String qrimage) {
        this.qrimage = qrimage;
    }
}
