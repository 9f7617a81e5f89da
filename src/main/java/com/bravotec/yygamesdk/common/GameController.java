/*
 * Holds the static callbacks that YyGame sets and that the SDK's screens call back into. It also
 * holds the auto-login flag and the float-ball switches. notifyLogout connects them: it tells the
 * game, clears the user and turns off auto-login, so the next openLogin in YyGame starts the login
 * screens without the automatic login.
 */
package com.bravotec.yygamesdk.common;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetManager;
import com.bravotec.yygamesdk.listener.IResult;
import com.bravotec.yygamesdk.listener.SwitchAccountListener;
import com.bravotec.yygamesdk.rxbus.RxBus;
import com.bravotec.yygamesdk.support.ResultCallback;

/**
 * Where the SDK's screens hand their results back: the callbacks YyGame set for init, login
 * and pay, the float ball, and the logout that the game must hear about.
 */
public class GameController {

    /**
     * Set by YyGame.init and kept until the next init call replaces it.
     */
    public static IResult<String> initCallback;
    /**
     * Set by each YyGame.login call, so a later switchAccount delivers its new login to the
     * callback of the last login call.
     */
    public static ResultCallback<ResultLoginBody> loginCallback;
    /**
     * Replaced on every YyGame.pay call, so only the latest payment's result reaches the game.
     */
    public static IResult<String> payCallback;
    /**
     * May stay null; notifyLogout checks it before calling.
     */
    public static SwitchAccountListener switchAccountListener;
    /**
     * false after a logout, until the next login: the login screens then skip the automatic login.
     */
    public static boolean autoLogin = true;

    /**
     * Shows the float ball for a logged-in user unless init disabled it.
     */
    public static void showFloatBall() {
        // Any other state hides the ball, including a missing user, so calling this after a logout
        // never shows it.
        if (SdkContext.getUser() != null && !SdkContext.floatDisabled) {
            // Makes sure the magnet view exists on the application context before it is made
            // visible, so the first call after login both creates and shows it.
            FloatingMagnetManager.getInstance().ensureMagnetView(SdkContext.appContext);
            FloatingMagnetManager.getInstance().setVisible(true);
        } else {
            hideFloatBall();
        }
    }

    public static void hideFloatBall() {
        FloatingMagnetManager.getInstance().setVisible(false);
    }

    /**
     * The user logged out inside the SDK: the game hears it, the play-time timer stops, the user
     * and the float ball go, and the next login screens skip the automatic login.
     */
    public static void notifyLogout() {
        // The game's onLogout runs while SdkContext still holds the user, because the user is
        // cleared only after the bus post.
        if (switchAccountListener != null) {
            switchAccountListener.onLogout();
        }
        // Posted with tag "auth", the same tag that the login path uses for "type_check_auth".
        RxBus.getDefault().post("type_logout", "auth");
        // Clearing the user before hideFloatBall means a showFloatBall that runs afterwards also
        // hides the ball.
        SdkContext.setUser(null);
        autoLogin = false;
        hideFloatBall();
    }
}
