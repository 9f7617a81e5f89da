/*
 * Two-field holder for the ID number and real name. Both are null until set, and no format check
 * is done on either.
 */
package com.bravotec.yygamesdk.bean.cp;

/**
 * Real-name data handed to the game after a successful ID authentication.
 */
public class AuthInfo {

    private String idNo;
    private String realName;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
