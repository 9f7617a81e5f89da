/*
 * Gives the game its entry points into the SDK. init, login and pay store the game's callback in
 * GameController's static fields and then start an SDK activity from the given activity. Those
 * screens answer later through the stored fields. The lifecycle methods keep SdkContext.activity
 * pointing at the game's current activity, because switchAccount starts its screens from there.
 * Call init before login, and login before switchAccount, so that the callbacks and the activity
 * are set.
 */
package com.bravotec.yygamesdk.common;

import android.app.Activity;
import android.content.Intent;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.AuthInfo;
import com.bravotec.yygamesdk.bean.cp.LoginInfo;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.cp.RoleInfo;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetManager;
import com.bravotec.yygamesdk.listener.IResult;
import com.bravotec.yygamesdk.listener.OnExitListener;
import com.bravotec.yygamesdk.listener.SwitchAccountListener;
import com.bravotec.yygamesdk.page.YyInitActivity;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.page.YyPayActivity;
import com.bravotec.yygamesdk.rxbus.RxBus;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.support.ResultCallback;
import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.LogUtils;
import com.bravotec.yygamesdk.view.dialog.ConfirmTwoBtnDialog;
import com.bravotec.yygamesdk.view.dialog.DialogOnBtnClickListener;

/**
 * The SDK as the game calls it: init, login, switch account, pay, role report, exit and the
 * game activity's lifecycle.
 */
public class YyGame {

    /**
     * Told the outcome of every real-name auth the player submits.
     */
    public static IResult<AuthInfo> sIResultIdAuth;

    /**
     * Opens the splash, which asks the server's init and answers through the result.
     */
    public static void init(Activity activity, IResult<String> result) {
        // Stored so that later calls with no activity argument, such as switchAccount, can start
        // screens.
        SdkContext.activity = activity;
        // The callback must be stored before the splash starts, because the splash answers through
        // GameController.initCallback.
        GameController.initCallback = result;
        activity.startActivity(new Intent(activity, YyInitActivity.class));
    }

    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        GameController.switchAccountListener = listener;
    }

    /**
     * Opens the login screens, with the automatic login unless the user logged out since the last
     * login; every login path ends in the result with the user's uid and token.
     */
    public static void login(Activity activity, final IResult<LoginInfo> result) {
        // Wraps the game's result so that every login path first updates the SDK state and then
        // reduces the body to uid and token for the game.
        GameController.loginCallback = new ResultCallback<ResultLoginBody>() {
            @Override
            public void onSuccess(ResultLoginBody body) {
                // The user is set before the game hears of the login, so showFloatBall and
                // PayParams see the new user from then on.
                SdkContext.setUser(body);
                // Undoes the false set by notifyLogout, so the next openLogin offers the automatic
                // login again.
                GameController.autoLogin = true;
                RxBus.getDefault().post("type_check_auth", "auth");
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setUid(body.getUid());
                loginInfo.setToken(body.getToken());
                result.onSuccess(loginInfo);
            }

            @Override
            public void onFail(String errorMsg) {
                result.onFail(errorMsg);
            }
        };
        openLogin(activity);
    }

    /**
     * Logs the user out and opens the login screens without the automatic login; the new login
     * reaches the result given to login.
     */
    public static void switchAccount() {
        // notifyLogout sets autoLogin to false first, so the intent built by openLogin carries
        // AUTO_LOGIN=false. For example, after a login autoLogin is true; switchAccount makes it
        // false, and the login screen starts without the automatic login.
        GameController.notifyLogout();
        openLogin(SdkContext.activity);
    }

    private static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, YyLoginActivity.class);
        // Reads the flag at call time, so whatever state the last login or logout left decides the
        // extra.
        intent.putExtra(YyLoginActivity.AUTO_LOGIN, GameController.autoLogin);
        activity.startActivity(intent);
    }

    public static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> result) {
        // Stored before the pay screen starts, because the pay screen answers through
        // GameController.payCallback.
        GameController.payCallback = result;
        Intent intent = new Intent(activity, YyPayActivity.class);
        // The pay screen reads the order under the key "paymentInfo"; putExtra accepts the object
        // only because PaymentInfo is Parcelable or Serializable.
        intent.putExtra("paymentInfo", paymentInfo);
        activity.startActivity(intent);
    }

    /**
     * Keeps the role for the red packet pages and reports it to the server.
     */
    public static void commitRoleInfo(RoleInfo roleInfo) {
        // The role is stored before the request, so it is kept even when the report fails.
        SdkContext.setGameInfo(roleInfo);
        // Fire-and-forget: both outcomes are only logged, and the game is told nothing.
        ApiClient.getInstance().commitRoleInfo(roleInfo, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                LogUtils.d("角色上报成功");
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                LogUtils.e("角色上报失败 " + code + " " + message);
            }
        });
    }

    /**
     * Asks the player to confirm; only confirming reaches the listener.
     */
    public static void exit(Activity activity, final OnExitListener listener) {
        ConfirmTwoBtnDialog dialog = new ConfirmTwoBtnDialog(activity);
        dialog.setTitle("提示");
        dialog.setMsg("确定退出游戏吗?");
        dialog.setCancelText("取消");
        dialog.setConfirmText("退出");
        dialog.setOnBtnClickListener(new DialogOnBtnClickListener() {
            @Override
            public void onBtnClick(int index) {
                // Every other index does nothing here, so the cancel button needs no handling.
                if (index == 1) {
                    listener.onExit();
                }
            }
        });
        dialog.show();
    }

    // ========================================== the game activity's lifecycle

    public static void onCreate(Activity activity) {
        // The game's activity becomes the SDK's current activity as soon as it is created.
        SdkContext.activity = activity;
        // Paired with the remove in onDestroy, so the stack holds only activities that have not
        // been destroyed.
        ActivityStack.getInstance().add(activity);
    }

    public static void onStart(Activity activity) {
        LogUtils.d("onStart " + activity);
    }

    public static void onRestart(Activity activity) {
        LogUtils.d("onRestart " + activity);
    }

    public static void onResume(Activity activity) {
        // Resuming reclaims SdkContext.activity, so after the game returns from another activity,
        // later SDK screens start from the resumed one.
        SdkContext.activity = activity;
    }

    public static void onPause(Activity activity) {
        LogUtils.d("onPause " + activity);
    }

    public static void onStop(Activity activity) {
        LogUtils.d("onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        ActivityStack.getInstance().remove(activity);
        // Clears the field only when it still points at this activity. If another activity has
        // already taken it in onResume, that activity keeps it.
        if (SdkContext.activity == activity) {
            SdkContext.activity = null;
            // A recreated activity keeps the ball; the lifecycle callbacks move it to the new one.
            if (activity.isFinishing()) {
                FloatingMagnetManager.getInstance().destroy();
            }
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // A new intent to the game's activity also makes it the SDK's current activity.
        SdkContext.activity = activity;
    }
}
