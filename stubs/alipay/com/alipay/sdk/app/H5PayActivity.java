package com.alipay.sdk.app;

// Stand-in for the Alipay SDK's web pay screen, whose class name the SDK checks to hide its float ball.
public class H5PayActivity extends android.app.Activity {
}
