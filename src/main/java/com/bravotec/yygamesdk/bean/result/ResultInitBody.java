/*
 * Getter-only holder of ten strings. Every switch and state here is text rather than a boolean or
 * number, so checks compare strings, and any field absent from the answer stays null. SdkContext
 * has fields of similar meaning with non-null defaults, and this class never sets them itself.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the init answer: close/update switches, config and support contacts.
 */
public class ResultInitBody {

    private String closeState;
    private String closeUrl;
    private String updateState;
    private String updateUrl;
    private String serverStatus;
    private String h5GameUrl;
    private String isFloatDisable;
    private String linkQq;
    private String linkTel;
    private String adPrams;

    public String getCloseState() {
        return closeState;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public String getUpdateState() {
        return updateState;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getServerStatus() {
        return serverStatus;
    }

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public String getIsFloatDisable() {
        return isFloatDisable;
    }

    public String getLinkQq() {
        return linkQq;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getAdPrams() {
        return adPrams;
    }
}
