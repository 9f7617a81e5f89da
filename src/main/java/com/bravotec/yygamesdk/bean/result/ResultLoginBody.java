/*
 * Mutable holder used both for a login answer and for the logged-in user kept in SdkContext. The
 * uid, name, password, token and phone come from the answer, while realName, idNo and syncAuthData
 * are set later through the setters. SdkContext stores a reference to this same object, so a
 * setter call changes the user that every SdkContext reader sees, at once and without calling
 * setUser again.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of a login answer; also kept as the logged-in user, with the auth data
 * filled in later.
 */
public class ResultLoginBody {

    private String uid;
    private String userName;
    private String pwd;
    private String token;
    private String phone;
    private String realName;
    private String idNo;
    /**
     * Starts false; only setSyncAuthData changes it.
     */
    private boolean syncAuthData;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public boolean isSyncAuthData() {
        return syncAuthData;
    }

    public void setSyncAuthData(boolean syncAuthData) {
        this.syncAuthData = syncAuthData;
    }
}
