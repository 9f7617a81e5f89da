/*
 * Has only a getter, so token stays null unless it is set by reflection.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the token check answer: the refreshed token.
 */
public class ResultCheckTokenBody {

    private String token;

    public String getToken() {
        return token;
    }
}
