/*
 * Holds the one ChannelSdkCallback passed to SDKInit and gives every other call and Activity
 * lifecycle hook an empty body. Only SDKInit stores a callback; the callbacks passed to SDKLogin,
 * SDKPay and SDKExit are ignored here. getSdkCallback therefore returns null until SDKInit has
 * run.
 */
package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yyrh.constant.RoleInfo;

import java.util.HashMap;

/**
 * Base of a channel SDK: keeps the callback given to SDKInit for the channel's answers. A channel
 * overrides the calls and lifecycle hooks it serves and calls super first; the others do nothing.
 */
public abstract class BaseSDK {

    private ChannelSdkCallback sdkCallback;

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }

    /**
     * A later SDKInit replaces the stored callback.
     */
    public void SDKInit(Activity ac, ChannelSdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    public void SDKLogin(Activity ac, ChannelSdkCallback sdkCallback) {
    }

    public void SDKLogout() {
    }

    public void SDKPay(Activity ac, HashMap<String, Object> data, ChannelSdkCallback sdkCallback) {
    }

    /**
     * There are two report forms: a RoleInfo, or every role field as its own string. Neither does
     * anything in this base.
     */
    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
    }

    public void SDKUploadInfo(String type, Activity activity, String roleId, String roleName, String roleLevel,
                              String gender, String serverId, String serverName, String hasGold, String vipLevel,
                              String role_power, String partyId, String partyName, String createTime) {
    }

    public void SDKExit(Activity ac, ChannelSdkCallback sdkCallback) {
    }

    public void onGetChannelRealNameInfo(Activity activity) {
    }

    /**
     * Called with the game's activity, mirroring Activity's own lifecycle methods, as the tests do
     * for onCreate.
     */
    public void onCreate(Activity ac, Bundle savedInstanceState) {
    }

    public void onStart(Activity ac) {
    }

    public void onResume(Activity ac) {
    }

    public void onPause(Activity ac) {
    }

    public void onStop(Activity ac) {
    }

    public void onRestart(Activity ac) {
    }

    public void onDestroy(Activity ac) {
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity ac, Intent intent) {
    }
}
