/*
 * Holds only payParam and has no setter, so the field stays null unless something fills it by
 * reflection.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the pay order init answer: the order string for the pay client.
 */
public class ResultAlipayInitBody {

    private String payParam;

    public String getPayParam() {
        return payParam;
    }
}
