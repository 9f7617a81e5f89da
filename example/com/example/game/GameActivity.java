/*
 * Sample host activity that hands each lifecycle event, activity result and new intent to the
 * ChannelSDK instance, starts SDK init from onCreate and asks for login from onResume. One
 * callback object serves both init and login and only prints what arrives, so the printed lines
 * are all that a driver such as StartGame sees. The order matters: SDKInit runs once at creation,
 * and SDKLogin is held back by a resume counter until the activity has resumed a second time.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

/**
 * Example of the host's part, not shipped in the SDK: a game activity that forwards its lifecycle
 * to ChannelSDK, calls SDKInit, calls SDKLogin once the init splash has closed, and prints what
 * ChannelSdkCallback receives.
 */
public class GameActivity extends Activity {

    /**
     * Taken once when the activity is constructed and used for every forwarded call, so all of
     * them go to the same object.
     */
    private final ChannelSDK sdk = ChannelSDK.getInstance();
    /**
     * Never reset, so only one login request is made for each instance of this activity.
     */
    private int resumeCount = 0;

    /**
     * Passed to both SDKInit and SDKLogin, so results from init and from login reach the same
     * printer.
     */
    private final ChannelSdkCallback callback = new ChannelSdkCallback() {
        @Override
        public void onLoginChannelCallback(String result) {
            System.out.println("game: login " + result);
        }

        @Override
        public void onLogOutCallback(String msg) {
            System.out.println("game: logout " + msg);
        }

        @Override
        public void onExiGameCallback(boolean exit, String msg) {
            System.out.println("game: exit " + exit + " " + msg);
        }

        @Override
        public void onGetChannelRealNameCallback(boolean success, String realName, String idNo) {
            System.out.println("game: real name " + success + " " + realName + " " + idNo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.onCreate(this, savedInstanceState);
        // Runs after the SDK has already been given onCreate, in that order.
        sdk.SDKInit(this, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
        // The first resume comes before the init splash shows; the second after it has closed.
        if (++resumeCount == 2) {
            // The counter goes 1 on the first resume, 2 on the second and 3 on later ones, so only
            // the second call reaches this line.
            sdk.SDKLogin(this, callback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onPause() {
        // Teardown events reach the SDK before super and setup events after it. The SDK therefore
        // runs while the activity is still in its earlier state on the way down, and already in
        // its new state on the way up.
        sdk.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }
}
