/*
 * Shows a payment page in a WebView, taking the page URL and an optional title from its arguments.
 * onCreate reads the arguments, onCreateView inflates the layout and sets up the WebView, and
 * onActivityCreated applies the title, wires the close button and loads the URL. Its WebViewClient
 * closes the activity on a return-to-game link, hands wallet-app links to the system, and cancels
 * the load on SSL errors.
 */
package com.bravotec.yygamesdk.frame.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotec.yygamesdk.base.BaseWebFragment;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

public class PayWebFragment extends BaseWebFragment{
    /**
     * Argument keys used by the fragments that open this one; the URL is required and the title is
     * optional.
     */
    public static String KEY_APPLY_URL = "APPLY_URL";
    public static String KEY_TITLE_NAME = "TITLE_NAME";

    protected String title;
    private CommonTitleBar titleBar;

    public static PayWebFragment newInstance() {
        return new PayWebFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or absent title leaves the title bar text as laid out, which is the case for
        // the top-up Alipay page.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
        }
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    activity.finish();
                }
            }
        });
        // Runs last, after the WebView was set up in onCreateView and webUrl was read in onCreate.
        loadUrl(webUrl);
    }

    @Override
    protected boolean retainsView() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; both callers in this package call setArguments before
        // showing this fragment.
        title = getArguments().getString(KEY_TITLE_NAME);
        webUrl = getArguments().getString(KEY_APPLY_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_pay_web_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        initWebView(view);
        return view;
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself, both for the
                // return link and for wallet links, whether or not an app opened.
                boolean override = true;
                // The return-to-game link closes the hosting activity without loading anything.
                if (url.startsWith("app://returnGame")) {
                    activity.finish();
                } else if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")){
                    // 唤起微信或支付宝客户端
                    try {
                        // Wallet schemes are opened with an ACTION_VIEW intent. If no installed
                        // app handles them, startActivity throws ActivityNotFoundException and a
                        // toast asks the user to check that the client is installed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        showToast("请检查是否安装客户端");
                    }
                } else {
                    override = super.shouldOverrideUrlLoading(view, url);
                }
                return override;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so the page is not
                // shown.
                handler.cancel();
            }
        };
    }
}
