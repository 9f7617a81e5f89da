/*
 * status is kept as text rather than a boolean, and it stays null until filled, since there is no
 * setter.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the phone check answer; status is "true" when the phone is registered.
 */
public class ResultCheckUserPhoneBody {

    private String status;

    public String getStatus() {
        return status;
    }
}
