/*
 * Enforces a daily play-time allowance, tracked per user name, as a background service. It
 * subscribes to the RxBus "auth" channel: a check-auth event triggers a server auth request, while
 * logout or auth-success events stop the countdown. The auth result decides whether to open the
 * auth page and start the countdown. startTimer reads the stored per-user record and counts down
 * what is left of today's allowance. addPlayTime adds each tick to that record, and restarts the
 * countdown when the date has changed. When the allowance runs out, the auth page opens and cannot
 * be closed.
 */
package com.bravotec.yygamesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultAuthBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.util.IdCardUtils;
import com.bravotec.yygamesdk.util.SpUtils;
import com.bravotec.yygamesdk.util.DateUtils;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.rxbus.RxBus;

public class YyService extends Service {
    /**
     * The single active countdown, shared by the event handler, startTimer, addPlayTime and
     * onDestroy; it is null until startTimer first runs.
     */
    private CountDownTimer timer;

    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The subscription is keyed to this service so onDestroy can remove it; empty event types
        // and any type not listed in the switch are ignored.
        RxBus.getDefault().subscribe(this, "auth", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String eventType) {
                if (!TextUtils.isEmpty(eventType)) {
                    switch (eventType) {
                        case "type_check_auth":
                            checkAuth();
                            break;
                        case "type_logout":
                        case "type_auth_succ":
                            cancelTimer();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // Stored play time per user is kept as "date:millis"; limits play to two hours a day
    private void startTimer() {
        String username = SdkContext.getUser().getUserName();
        if (!TextUtils.isEmpty(username)) {
            String nowDate = DateUtils.formatNow("yyyy-MM-dd");
            // The allowance is 7,200,000 ms. For example, a stored "today:5400000" leaves
            // 1,800,000 ms, while a stored value of 7,200,000 or more opens the auth page at once
            // and starts no countdown.
            long count = 2 * 60 * 60 * 1000;
            String playDetail = SpUtils.getString(getApplicationContext(), username);
            if (TextUtils.isEmpty(playDetail)) {
                SpUtils.putString(getApplicationContext(), username, nowDate + ":" + 0);
            } else {
                String[] details = playDetail.split(":");
                if (details[0].equalsIgnoreCase(nowDate)) {
                    long playTime = Long.parseLong(details[1]);
                    if (playTime >= count) {
                        startLoginActivity(false);
                        return;
                    } else {
                        count -= playTime;
                    }
                } else {
                    // A record from an earlier day is reset to zero for today, so the full
                    // allowance applies.
                    SpUtils.putString(getApplicationContext(), username, nowDate + ":" + 0);
                }
            }

            // Each 180,000 ms tick adds three minutes to the stored total. When the countdown
            // finishes, the auth page opens with closing disallowed. A timer already running stops.
            cancelTimer();
            timer = new CountDownTimer(count, 3 * 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    addPlayTime(3 * 60 * 1000);
                }

                @Override
                public void onFinish() {
                    startLoginActivity(false);
                }
            }.start();
        }

    }

    public void checkAuth() {
        // The request is made only when the switch is "1", and a failed request changes nothing.
        if (SdkContext.authSwitch.equals("1")) {
            ApiClient.getInstance().requestAuth(new ApiCallback() {
                @Override
                public void onSuccess(ResultContent resp) {
                    if (SdkContext.appContext != null) {
                        ResultAuthBody body = (ResultAuthBody) resp.getBody();
                        // Without an ID card, the page opens closable and the countdown still
                        // starts. An age below 18 starts only the countdown, and any other age
                        // does neither.
                        if (TextUtils.isEmpty(body.getIdCard())) {
                            startLoginActivity(true);
                            startTimer();
                        } else if (IdCardUtils.getAge(body.getIdCard()) < 18) {
                            startTimer();
                        }
                    }
                }

                @Override
                public void onFail(String code, String msg, boolean isNetworkError) {

                }
            });
        }
    }

    /**
     * Adds count to today's total, or creates the record with count if none exists. If the
     * record's date is not today, no time is added. Instead startTimer runs again, which resets
     * the record to zero for the new day.
     */
    private void addPlayTime(long count) {
        String username = SdkContext.getUser().getUserName();
        String playDetail = SpUtils.getString(getApplicationContext(), username);
        String nowDate = DateUtils.formatNow("yyyy-MM-dd");
        if (TextUtils.isEmpty(playDetail)) {
            SpUtils.putString(getApplicationContext(), username, nowDate + ":" + count);
        } else {
            String[] details = playDetail.split(":");

            if (details[0].equalsIgnoreCase(nowDate)) {
                long playTime = Long.parseLong(details[1]);
                playTime += count;
                SpUtils.putString(getApplicationContext(), username, nowDate + ":" + playTime);
            } else {
                cancelTimer();
                startTimer();
            }
        }
    }

    /**
     * The activity is started from a service, so it needs the new-task flag. can_close tells the
     * auth page whether the user may dismiss it.
     */
    private void startLoginActivity(boolean canClose) {
        Intent intent = new Intent(SdkContext.appContext,
                YyLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("frg_type", "frg_type_auth");
        intent.putExtra("can_close", canClose);
        startActivity(intent);
    }
}
