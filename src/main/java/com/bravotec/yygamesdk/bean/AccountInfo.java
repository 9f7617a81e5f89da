/*
 * Plain holder for one saved account: uid, account name, password, token, login type and phone.
 * Each field is read and written through a getter and setter with no checks. Fields start as null
 * and the setters accept anything, including null, so readers must test before use. Nothing here
 * ties the fields together.
 */
package com.bravotec.yygamesdk.bean;

/**
 * A locally saved account: the row AccountCursor reads back from the account table.
 */
public class AccountInfo {

    private String uid;
    private String account;
    private String pwd;
    private String token;
    private String loginType;
    private String phone;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
