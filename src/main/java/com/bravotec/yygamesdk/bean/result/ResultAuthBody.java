/*
 * Read-only pair with no setters. Both fields stay null unless they are filled by reflection.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the auth info answer: the real name and ID card on record.
 */
public class ResultAuthBody {

    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }
}
