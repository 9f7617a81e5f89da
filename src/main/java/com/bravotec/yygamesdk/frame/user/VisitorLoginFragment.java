/*
 * Performs a guest login as soon as the page is ready and shows the returned account name and
 * password. It then saves a screenshot of the page and counts down five seconds before reporting
 * the login. Control passes from guestLogin to onLoginSuccess, then through the storage permission
 * check to saveScreenshot and ScreenshotTask. From there it goes to startCountDown, whose onFinish
 * hands loginBody to GameController.loginCallback and calls finishLogin. loginBody is set in
 * onLoginSuccess and read only when the countdown ends.
 */
package com.bravotec.yygamesdk.frame.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.frame.user.login.GuestLoginPresenter;
import com.bravotec.yygamesdk.frame.user.login.LoginView2;
import com.bravotec.yygamesdk.support.ResultCallback;
import com.bravotec.yygamesdk.util.BitmapSaver;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class VisitorLoginFragment extends BaseFragment implements LoginView2 {

    private LinearLayout rootLayout;
    private TextView accountTv;
    private TextView pwdTv;
    private TextView customerQqTv;
    private TextView tipsTv;
    private TextView countDownTv;

    private GuestLoginPresenter presenter;

    public static VisitorLoginFragment newInstance() {
        return new VisitorLoginFragment();
    }

    @Override
    public Context getCxt() {
        return activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        customerQqTv.setText(SdkContext.customerQq);
        presenter = new GuestLoginPresenter(this);
        presenter.guestLogin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_visitor_login_frg"),
                container, false);
        rootLayout = view.findViewById(ResourceUtils.getId(activity, "root_layout"));
        accountTv = view.findViewById(ResourceUtils.getId(activity, "account_tv"));
        pwdTv = view.findViewById(ResourceUtils.getId(activity, "pwd_tv"));
        customerQqTv = view.findViewById(ResourceUtils.getId(activity, "customer_qq_tv"));

        tipsTv = view.findViewById(ResourceUtils.getId(activity, "tips_tv"));
        countDownTv = view.findViewById(ResourceUtils.getId(activity, "count_down_tv"));

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in requestStoragePermission. The screenshot is
        // attempted even when permission is denied, in which case only the tip text changes, and
        // the countdown still follows.
        if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                tipsTv.setText("无法保存账号截图到图库,请授予访问权限…");
            }
            saveScreenshot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it asks for the permission and continues in
     * onRequestPermissionsResult. With it, the screenshot is saved straight away.
     */
    public void requestStoragePermission() {
        int result = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            //请求授权
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else {
            //开始保存屏幕截图
            saveScreenshot();
        }
    }

    class ScreenshotTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Waits 500 ms on the worker thread before capturing, and an interrupt only cuts the
            // wait short.
            try {
                Thread.sleep(500);
            }
            catch (InterruptedException e) {
            }
            // The view is drawn on the UI thread; this thread waits for the capture.
            FutureTask<Bitmap> capture = new FutureTask<>(new Callable<Bitmap>() {
                // Runs on the UI thread. The drawing cache is enabled just for this capture and
                // turned off again afterwards.
                @Override
                public Bitmap call() {
                    rootLayout.setDrawingCacheEnabled(true);
                    Bitmap screenshot = Bitmap.createBitmap(rootLayout.getDrawingCache());
                    rootLayout.setDrawingCacheEnabled(false);
                    return screenshot;
                }
            });
            activity.runOnUiThread(capture);
            // capture.get() blocks the worker until the UI thread has run the capture. An
            // interrupt or a failure in the capture is rethrown as IllegalStateException.
            try {
                //保存截图
                return BitmapSaver.save(activity, capture.get());
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Only a successful save changes the tip, but the countdown starts either way.
            if (success) {
                tipsTv.setText("账号信息截图已经保存到本地");
            }
            startCountDown();
            super.onPostExecute(success);
        }
    }

    private void saveScreenshot() {
        new ScreenshotTask().execute();
    }

    /**
     * Cancelled when the page is destroyed, so a page that is gone reports nothing.
     */
    private CountDownTimer countDownTimer;

    /**
     * Ticks every 1000 ms over 5000 ms. Integer division drops the fraction, so 3400 ms remaining
     * shows 3.
     */
    public void startCountDown() {
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                //回调用户登陆结果
                ResultCallback<ResultLoginBody> callback = GameController.loginCallback;
                if (callback != null) {
                    callback.onSuccess(loginBody);
                }
                finishLogin(loginBody.getPhone());
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    private ResultLoginBody loginBody;

    @Override
    public void onLoginSuccess(ResultLoginBody loginBody) {
        // Shows the returned name and password and keeps the body for the countdown's final
        // callback. It then moves on to the permission check and the screenshot.
        accountTv.setText(loginBody.getUserName());
        pwdTv.setText(loginBody.getPwd());
        this.loginBody = loginBody;
        //检查自身是否有存储权限
        requestStoragePermission();
    }

    @Override
    public void hideLoading() {
        // This LoginView2 callback leaves the page through goBack rather than hiding a dialog.
        goBack();
    }

    /**
     * Returns true in every case, so back never leaves this page.
     */
    @Override
    protected boolean handleBackPressed() {
        //屏蔽返回.
        return true;
    }
}
