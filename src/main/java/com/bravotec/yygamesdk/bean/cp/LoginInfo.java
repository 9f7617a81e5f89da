/*
 * Holds uid and token as plain strings with no checks. Both stay null until their setters run.
 */
package com.bravotec.yygamesdk.bean.cp;

/**
 * Login result handed to the game: the platform uid and its token.
 */
public class LoginInfo {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
