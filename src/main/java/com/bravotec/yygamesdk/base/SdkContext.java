/*
 * Static fields with no synchronization, read and written directly by callers; only the user and
 * the role go through accessors. Values stay until they are replaced or the process ends. Pages
 * rely on getUser being null to mean nobody is logged in, as BaseFragment.onResume does.
 */
package com.bravotec.yygamesdk.base;

import android.app.Activity;
import android.content.Context;

import com.bravotec.yygamesdk.bean.cp.RoleInfo;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;

/**
 * Process-wide state of the SDK: the contexts, the config from the server's init, the logged-in
 * user and the role the game reported last.
 */
public class SdkContext {

    /**
     * The application context, kept under both names by YyApplication.
     */
    public static Context appContext;
    public static Context context;

    /**
     * The game activity that forwarded its lifecycle last.
     */
    public static Activity activity;

    // Config from init
    public static boolean floatDisabled = false;
    /**
     * The config strings start empty or "0", never null, so they hold a value even before init has
     * set anything.
     */
    public static String customerQq = "";
    public static String linkTel = "";
    public static String officialAccount = "";
    public static String sdkUi = "";
    public static String payType = "";
    public static String authSwitch = "0";
    public static String redPacketShow = "0";
    public static String taskId = "";
    /**
     * "1" selects the red float ball icons.
     */
    public static String mode = "0";

    private static ResultLoginBody user;
    /**
     * Starts as an empty RoleInfo, so getGameInfo returns non-null until setGameInfo is given
     * null.
     */
    private static RoleInfo gameInfo = new RoleInfo();

    /**
     * The logged-in user, null when nobody is logged in. getUserInfo and getLoginUser are the
     * same user under the names other pages use.
     */
    public static ResultLoginBody getUser() {
        return user;
    }

    public static ResultLoginBody getUserInfo() {
        return user;
    }

    public static ResultLoginBody getLoginUser() {
        return user;
    }

    /**
     * Passing null clears the user for every getter at once, and BaseFragment then closes pages
     * that need a login on their next resume.
     */
    public static void setUser(ResultLoginBody loginUser) {
        user = loginUser;
    }

    public static RoleInfo getGameInfo() {
        return gameInfo;
    }

    public static void setGameInfo(RoleInfo roleInfo) {
        gameInfo = roleInfo;
    }
}
