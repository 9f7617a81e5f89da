/*
 * Both fields are getter-only. section defaults to null and sortId to 0, and Java serialization
 * writes both.
 */
package com.bravotec.yygamesdk.bean.result;

import java.io.Serializable;

/**
 * One amount that can be withdrawn; serializable so the list fits in a Bundle.
 */
public class ResultPacketSection implements Serializable {

    private String section;
    private int sortId;

    public String getSection() {
        return section;
    }

    public int getSortId() {
        return sortId;
    }
}
