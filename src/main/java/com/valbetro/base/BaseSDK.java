package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yyrh.constant.RoleInfo;

import java.util.HashMap;

/**
 * Base of a channel SDK: keeps the callback given to SDKInit and the game activity of the last
 * call. A channel overrides the calls it serves and calls super first.
 */
public abstract class BaseSDK {

    private ChannelSdkCallback sdkCallback;
    protected Activity activity;

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public void SDKInit(Activity ac, ChannelSdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
        this.activity = ac;
    }

    public void SDKLogin(Activity ac, ChannelSdkCallback sdkCallback) {
        this.activity = ac;
    }

    /**
     * Called before a switch of account; the channel decides what its next login does.
     */
    public void SDKLogout() {
    }

    public void SDKPay(Activity ac, HashMap<String, Object> data, ChannelSdkCallback sdkCallback) {
        this.activity = ac;
    }

    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
        this.activity = activity;
    }

    public void SDKUploadInfo(String type, Activity activity, String roleId, String roleName, String roleLevel,
                              String gender, String serverId, String serverName, String hasGold, String vipLevel,
                              String role_power, String partyId, String partyName, String createTime) {
        this.activity = activity;
    }

    public void SDKExit(Activity ac, ChannelSdkCallback sdkCallback) {
        this.activity = ac;
    }

    public void onGetChannelRealNameInfo(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Activity ac, Bundle savedInstanceState) {
        this.activity = ac;
    }

    public void onStart(Activity ac) {
        this.activity = ac;
    }

    public void onResume(Activity ac) {
        this.activity = ac;
    }

    public void onPause(Activity ac) {
        this.activity = ac;
    }

    public void onStop(Activity ac) {
        this.activity = ac;
    }

    public void onRestart(Activity ac) {
        this.activity = ac;
    }

    /**
     * Drops the activity once it is gone.
     */
    public void onDestroy(Activity ac) {
        if (this.activity == ac) {
            this.activity = null;
        }
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        this.activity = ac;
    }

    public void onNewIntent(Activity ac, Intent intent) {
        this.activity = ac;
    }
}
