/*
 * An Application entry point that only defers to YyApplication's own onCreate.
 */
package com.valbetro.sdk;

import com.bravotec.yygamesdk.app.YyApplication;

public class YYRhApplication extends YyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }



}
