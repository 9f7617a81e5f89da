/*
 * Drives the float ball's coin top-up page end to end. openTopUp logs a guest in, opens the float
 * ball activity and follows its pay button to the page. Each test then picks an amount from the
 * grid, picks a channel radio button and confirms. loaded checks that the WebView's last URL
 * carries the stored user's uid and the amount in its jsonData query, then returns the part before
 * '?' so tests compare only the endpoint. openTopUp must run first because it sets the user field
 * that loaded reads.
 */
package com.bravotec.yygamesdk.ball;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin top-up from the float ball's account page.
 */
public class PayCoinTest extends SdkTestCase {

    private ResultLoginBody user;

    /**
     * Logs a user in and opens the top-up page from the float ball account page's button.
     */
    private Activity openTopUp() {
        // Kept in the field so loaded can compare the uid sent to the pay page.
        user = loginGuest(startGame(new GameHeard()).get());
        Activity floatBall = launch(new Intent(app, YyFloatBallActivity.class));
        // Clearing the queue here makes launchNext pick up the page started by the pay_tv click,
        // not activities queued during login or the float ball launch.
        shadowOf(app).clearNextStartedActivities();
        click(view(floatBall, "pay_tv"));
        return launchNext();
    }

    private static void pick(Activity page, int position) {
        GridView grid = view(page, "money_gv");
        // The click goes to a cell view built fresh from the adapter, so it works without the grid
        // being laid out.
        click(grid.getAdapter().getView(position, null, grid));
    }

    private static void confirm(Activity page, String toast) {
        click(view(page, "confirm_tv"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The URL the pay page loaded, checked to carry the user and the amount as encoded JSON.
     */
    private String loaded(Activity page, String amount) {
        String url = shadowOf((WebView) view(page, "webView")).getLastLoadedUrl();
        JsonObject params = JsonParser.parseString(Uri.parse(url).getQueryParameter("jsonData")).getAsJsonObject();
        assertEquals(amount, params.get("amount").getAsString());
        assertEquals(user.getUid(), params.get("uid").getAsString());
        // If the URL had no '?', indexOf would give -1 and substring would throw, so a query
        // string is required here.
        return url.substring(0, url.indexOf('?'));
    }

    @Test
    public void topUpOpensTheWeChatPageWithTheAmountAndHandsWalletLinksOn() {
        Activity page = openTopUp();
        pick(page, 1);
        ((RadioButton) view(page, "wx_rb")).setChecked(true);
        click(view(page, "confirm_tv"));
        assertEquals("https://pay.sdkhost.example/p/wxp.html", loaded(page, "50"));
        WebView web = view(page, "webView");

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent wallet = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", wallet.getDataString());
        shadowOf(app).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp");
        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://returnGame");
        assertTrue(page.isFinishing());
    }

    @Test
    public void amountAndChannelAreCheckedBeforeTheAlipayPage() {
        Activity page = openTopUp();
        // Each step fixes one fault so the next check is reached. The order is: no amount picked,
        // empty custom field, "0100" rejected for its leading zero, 9 and 100001 outside the
        // range, then 100000 accepted at the upper bound but no channel chosen.
        confirm(page, "请选择金额");
        pick(page, 8);
        EditText custom = view(page, "code_et");
        confirm(page, "请输入金额");
        custom.setText("0100");
        confirm(page, "请输入正确的金额");
        custom.setText("9");
        confirm(page, "金额只能在10元至10万元之间");
        custom.setText("100001");
        confirm(page, "金额只能在10元至10万元之间");
        custom.setText("100000");
        confirm(page, "请选择支付方式");
        ((RadioButton) view(page, "zfb_rb")).setChecked(true);
        click(view(page, "confirm_tv"));
        assertEquals("https://pay.sdkhost.example/api/pay/v1/ali/newPagePay", loaded(page, "100000"));
    }
}
