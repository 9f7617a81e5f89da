/*
 * Base for fragment pages built around the layout's webView. initWebView turns on JavaScript and
 * DOM storage and installs the client from createWebViewClient, which subclasses override to
 * handle page events. initWebView must run before loadUrl or onDestroyView, because both of them
 * use webView.
 */
package com.bravotec.yygamesdk.base;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * A page that shows webUrl in the WebView "webView" of its layout.
 */
public class BaseWebFragment extends BaseFragment {

    protected String webUrl;
    protected WebView webView;

    protected void initWebView(View view) {
        webView = view.findViewById(ResourceUtils.getId(activity, "webView"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(createWebViewClient());
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class dismisses loading and handles rootView.
        // The webView field is not cleared here.
        webView.destroy();
        super.onDestroyView();
    }
}
