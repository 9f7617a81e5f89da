/*
 * Fills both SdkContext context fields once per process, before any activity is created, so SDK
 * screens can read them in their own onCreate.
 */
package com.bravotec.yygamesdk.app;

import android.app.Application;

import com.bravotec.yygamesdk.base.SdkContext;

/**
 * The SDK's application: gives SdkContext the application context before any screen runs.
 */
public class YyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkContext.appContext = getApplicationContext();
        SdkContext.context = SdkContext.appContext;
    }
}
