/*
 * Shows one web page with JavaScript and DOM storage turned on and keeps navigation inside the
 * WebView. A bar tracks load progress and hides at 100. Back walks the page history before it
 * closes the activity, and onDestroy releases the WebView.
 */
package com.bravotec.yygamesdk.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bravotec.yygamesdk.base.DBaseActivity;
import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Full-screen page for the URL in APPLY_URL, such as an H5 game from the server's init.
 */
public class YyWebViewActivity extends DBaseActivity {

    public static final String APPLY_URL = "APPLY_URL";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "yy_webview_act"));
        webView = findViewById(ResourceUtils.getId(mContext, "webView"));
        final ProgressBar progressBar = findViewById(ResourceUtils.getId(mContext, "webView_pb"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading in this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows again whenever a new load reports less than 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(APPLY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited in this WebView; the activity closes only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
