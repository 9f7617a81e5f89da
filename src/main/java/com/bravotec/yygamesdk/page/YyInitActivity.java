/*
 * Runs SDK start-up behind a splash animation. It asks for the phone-state permission, calls the
 * init API, applies the returned switches to SdkContext, and reports the outcome through
 * GameController.initCallback. The activity closes only after both the init result and the
 * animation end, tracked by mIsInit and mIsAnimEnd; whichever finishes last triggers finish
 * through toFinish. It also starts YyService and registers application-wide lifecycle callbacks.
 * These hide the floating ball on SDK screens, and show and attach it on the game's other
 * activities.
 */
package com.bravotec.yygamesdk.page;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.H5PayActivity;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.base.DBaseActivity;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultInitBody;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetManager;
import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.NumberUtil;
import com.bravotec.yygamesdk.util.LogUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.util.PrefsUtils;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.service.YyService;
import com.bravotec.yygamesdk.view.dialog.ConfirmOneBtnDialog;
import com.bravotec.yygamesdk.view.dialog.ConfirmTwoBtnDialog;
import com.bravotec.yygamesdk.view.dialog.DialogOnBtnClickListener;

public class YyInitActivity extends DBaseActivity {
    private final int REQUEST_CODE_READ_PHONE_STATE = 1;

    /**
     * Both flags must be true before toFinish closes the activity. mIsInit is set by an init
     * outcome and mIsAnimEnd by the end of the splash animation.
     */
    private boolean mIsInit = false;
    private boolean mIsAnimEnd = false;

    /**
     * Checks run in a fixed priority and the first match wins: closed server, then forced update,
     * then optional update, then the H5 redirect, then normal config. A forced update neither
     * applies config nor reports anything here; the dialog button does. For an optional update,
     * setConfig runs now so the globals are set whichever dialog button is picked, and its return
     * value is not used.
     */
    private void handleInitData(ResultInitBody body) {
        if ("1".equals(body.getCloseState())) { //游戏闭服  跳转系统浏览器 展示闭服文案 并关闭游戏
            NumberUtil.openUrl(mContext, body.getCloseUrl());
            initFail();
        } else if ("2".equals(body.getUpdateState())) { //强制更新
            showUpdateDialog(body.getUpdateUrl(), true);
        } else if ("1".equals(body.getUpdateState())) {     //升级更新
            showUpdateDialog(body.getUpdateUrl(), false);
            setConfig(body);
        } else if (body.getServerStatus().equals("1") && body.getH5GameUrl() != null) {
            Intent newIntent = new Intent(mContext, YyWebViewActivity.class);
            newIntent.putExtra(YyWebViewActivity.APPLY_URL, body.getH5GameUrl());
            startActivity(newIntent);
            initFail();
        } else if (setConfig(body)) {
            initSuccess();
        }
    }

    private void init() {
        ApiClient.getInstance().init(new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                ResultInitBody body = (ResultInitBody) content.getBody();
                handleInitData(body);
            }

            @Override
            public void onFail(String code, String errorMsg, boolean isNetworkError) {
                // Every failure ends in initFail; code 30046 first shows a banned-player message.
                if ("30046".equals(code)) {
                    showMessage("初始化失败 玩家被禁");
                    initFail();
                } else {
                    initFail();
                    LogUtils.e("onError: 回调初始化失败");
                }
            }
        });
    }

    /**
     * mIsInit is set after the callback so toFinish can close the activity once the splash
     * animation has also ended. initSuccess follows the same order.
     */
    private void initFail() {
        GameController.initCallback.onFail("初始化失败 请重试");
        mIsInit = true;
        toFinish();
    }

    private void initSuccess() {
        GameController.initCallback.onSuccess("初始化成功");
        mIsInit = true;
        toFinish();
    }

    /**
     * Writes the float-ball, contact and feature switches into SdkContext globals. It returns
     * false only when simulator checking is on and NumberUtil.isSimulator reports true.
     */
    private boolean setConfig(ResultInitBody body) {
        /**
         * 是否禁用悬浮球(0=不禁用 1=禁用)
         */
        String isFloatDisable = body.getIsFloatDisable();
        if ("1".equals(isFloatDisable)) {
            SdkContext.floatDisabled = true;
        } else {
            SdkContext.floatDisabled = false;
        }
        /**
         * 客服QQ
         */
        SdkContext.customerQq = body.getLinkQq();

        /**
         * 客服电话
         */
        SdkContext.linkTel = body.getLinkTel();

        // 本地配置是否显示红包 "1" : "0"，可被下发参数 redpacket 覆盖
        SdkContext.redPacketShow = PrefsUtils.getBoolean(mContext, "def_redpacket_show") ? "1" : "0";


        // Local default for the simulator check. A check_simulator pair in the server params
        // overrides it, and only the value "1" turns the check on.
        boolean checkSimulator = PrefsUtils.getBoolean(mContext, "def_check_simulator");

        String adParams = body.getAdPrams();
        //解析游戏工程配置参数  sdk_ui=1&pay_type=1&auth=1
        if (!TextUtils.isEmpty(adParams)) {
            try {
                // adParams holds key=value pairs joined by '&'. Later pairs overwrite earlier
                // ones, and unknown keys are ignored. For example "redpacket=0&check_simulator=1"
                // sets redPacketShow to "0" over the local default and enables the simulator
                // check. A pair without '=' makes featureArray[1] throw; the catch stops the loop
                // there and keeps the values already set.
                String[] features = adParams.split("&");
                for (int i = 0; i < features.length; i++) {
                    String item = features[i];
                    String[] featureArray = item.split("=");
                    if (featureArray[0].equals("sdk_ui")) {
                        SdkContext.sdkUi = featureArray[1];
                    } else if (featureArray[0].equals("pay_type")) {
                        SdkContext.payType = featureArray[1];
                    } else if (featureArray[0].equals("auth")) {
                        SdkContext.authSwitch = featureArray[1];
                    } else if (featureArray[0].equals("redpacket")) {
                        SdkContext.redPacketShow = featureArray[1];
                    } else if (featureArray[0].equals("taskId")) {
                        SdkContext.taskId = featureArray[1];
                    } else if (featureArray[0].equals("check_simulator")) {
                        checkSimulator = featureArray[1].equals("1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (checkSimulator) {
            if (NumberUtil.isSimulator(mContext)) {
                showCloseDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * Lays a full-screen cover view over the decor view and plays the yy_splash animator on it.
     * The touch listener consumes every touch, so nothing underneath reacts while the cover shows.
     * When the animation ends, the cover is removed and mIsAnimEnd is set, which finishes the
     * activity if init is already done.
     */
    private void showAnimator() {
        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        //创建遮罩欢迎界面
        final View coverView = LayoutInflater.from(this).inflate(ResourceUtils.getLayout(mContext, "yy_anim_splash"), decorView, false);
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true; //防止点击穿透
            }
        });
        decorView.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //加载动画
        Animator animator = AnimatorInflater.loadAnimator(this, ResourceUtils.getAnim(mContext, "yy_splash"));
        animator.setTarget(coverView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                decorView.removeView(coverView); //将遮罩欢迎界面从decorView中移除
                mIsAnimEnd = true;
                toFinish();
            }
        });
        animator.start(); //开始动画
    }

    private void showCloseDialog() {
        ConfirmOneBtnDialog dialog = new ConfirmOneBtnDialog(mContext);
        dialog.setTitle("提示");
        dialog.setBtnText("知道了");
        dialog.setMsg("设备异常，请更换设备安装");
        dialog.setOnBtnClickListener(new DialogOnBtnClickListener() {
            @Override
            public void onBtnClick(int index) {
                // Closes every activity through ActivityStack without sending any init callback.
                // The dialog cannot be cancelled, so this button is the only way out.
                ActivityStack.getInstance().finishAll();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Neither dialog can be cancelled, so a button always decides the outcome. In the forced case
     * the single button opens the update URL and reports failure. In the optional case, index 1
     * opens the URL and fails; any other index reports success and lets the game continue.
     */
    private void showUpdateDialog(final String updateUrl, boolean isForce) {
        if (isForce) {   //强制更新  跳浏览器地址去更新
            ConfirmOneBtnDialog dialog = new ConfirmOneBtnDialog(mContext);
            dialog.setTitle("提示");
            dialog.setBtnText("立即更新");
            dialog.setMsg("发现新版本 请及时更新");
            dialog.setOnBtnClickListener(new DialogOnBtnClickListener() {
                @Override
                public void onBtnClick(int index) {
                    NumberUtil.openUrl(mContext, updateUrl);
                    initFail();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {   //非强制更新  提示更新或者取消继续进入游戏
            ConfirmTwoBtnDialog dialog = new ConfirmTwoBtnDialog(mContext);
            dialog.setTitle("提示");
            dialog.setCancelText("残忍拒绝");
            dialog.setConfirmText("立即更新");
            dialog.setMsg("发现新版本 请及时更新");
            dialog.setOnBtnClickListener(new DialogOnBtnClickListener() {
                @Override
                public void onBtnClick(int index) {
                    if (index == 1) {
                        NumberUtil.openUrl(mContext, updateUrl);
                        initFail();
                    } else {
                        initSuccess();
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the Application, so it sees the lifecycle of every activity, including
        // those started after this one finishes.
        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        // When the permission is not yet granted, init waits for the user's answer; otherwise it
        // runs at once. The service start and the splash animation run in both cases.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_READ_PHONE_STATE);
        } else {
            init();
        }
        Intent intent = new Intent(mContext, YyService.class);
        mContext.startService(intent);

        showAnimator();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init runs here whatever the user chose, so start-up continues even when the permission
        // is denied.
        init();
    }

    private void toFinish() {
        // isFinishing stops a second finish call. Whichever of init or the animation completes
        // last closes the activity.
        if (!isFinishing() && mIsInit && mIsAnimEnd) {
            finish();
        }
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            String activityName = activity.getClass().getName();
            // SDK screens hide the ball: login, the float-ball panel, payment and the two
            // com.alipay H5 activities. Any other resumed activity shows the ball and has
            // FloatingMagnetManager attached to it.
            if (activityName.equals(YyLoginActivity.class.getName())
                    || activityName.equals(YyFloatBallActivity.class.getName())
                    || activityName.equals(YyPayActivity.class.getName())
                    || activityName.equals(H5PayActivity.class.getName())
                    || activityName.equals(H5AuthActivity.class.getName())) {
                GameController.hideFloatBall();
            } else {
                GameController.showFloatBall();
                FloatingMagnetManager.getInstance().attach(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The ball is hidden only when NumberUtil.isActivityVisible reports that the stopped
            // activity is no longer visible.
            if (!NumberUtil.isActivityVisible(activity)) {
                GameController.hideFloatBall();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
