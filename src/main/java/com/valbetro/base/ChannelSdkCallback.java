/*
 * Carries a channel SDK's answers for login, logout, exit and real-name lookup back to the game;
 * BaseSDK keeps the instance given to SDKInit.
 */
package com.valbetro.base;

/**
 * What the game hears back from its channel SDK.
 */
public interface ChannelSdkCallback {

    /**
     * @param result JSON with uid, token and appid
     */
    void onLoginChannelCallback(String result);

    void onLogOutCallback(String msg);

    void onExiGameCallback(boolean exit, String msg);

    void onGetChannelRealNameCallback(boolean success, String realName, String idNo);
}
