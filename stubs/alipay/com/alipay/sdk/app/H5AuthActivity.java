package com.alipay.sdk.app;

// Stand-in for the Alipay SDK's web auth screen, whose class name the SDK checks to hide its float ball.
public class H5AuthActivity extends android.app.Activity {
}
