/*
 * Pays orders on YyPayActivity and checks what the game learns. order starts a payment through
 * YyGame.pay with payResult as the listener, while one test goes through ChannelSDK.SDKPay with a
 * data map and no listener. Each payment way is clicked on the pay screen. The test then waits for
 * result or for the screen to finish, and checks the toast, the listener message and that the
 * screen closed.
 */
package com.bravotec.yygamesdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.common.YyGame;
import com.bravotec.yygamesdk.frame.pay.PayWebFragment;
import com.bravotec.yygamesdk.listener.IResult;
import com.bravotec.yygamesdk.page.YyPayActivity;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order paid from ChannelSDK.SDKPay on YyPayActivity, by platform coin, Alipay or the
 * WeChat page, each ending in the pay IResult and closing the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayOrderTest extends SdkTestCase {

    /** What the pay IResult heard: "ok:msg" or "fail:msg". */
    private String result;

    /**
     * Writes the shared result field; the tests wait for it to become non-null.
     */
    private final IResult<String> payResult = new IResult<String>() {
        public void onSuccess(String msg) {
            result = "ok:" + msg;
        }

        public void onFail(String msg) {
            result = "fail:" + msg;
        }
    };

    /** Opens the pay screen on an order of that many yuan through YyGame.pay. */
    private YyPayActivity order(Activity game, String yuan) {
        // Cleared first, so a wait on result cannot be satisfied by the previous order's answer.
        result = null;
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount(yuan);
        info.setSubject("元宝");
        // The clock suffix keeps bill numbers distinct, even for two orders of the same amount.
        info.setCpBillNo("bill-" + yuan + System.nanoTime());
        info.setUid(SdkContext.getUser().getUid());
        YyGame.pay(game, info, payResult);
        return launchNext();
    }

    private static String text(Activity pay, String id) {
        return ((TextView) view(pay, id)).getText().toString();
    }

    private static String uid() {
        return SdkContext.getUser().getUid();
    }

    @Test
    public void sdkPayShowsOrderAndPaysWithCoins() {
        Activity game = visitorLogin();
        server.credit(uid(), 8);
        HashMap<String, Object> data = new HashMap<>();
        // pay_money 600 appears further down as the price 6.
        data.put("pay_money", "600");
        data.put("order_id", "game-order-1");
        data.put("order_desc", "60元宝");
        data.put("role_id", "r1");
        data.put("role_name", "剑客");
        data.put("role_level", "12");
        data.put("server_id", "1");
        data.put("server_name", "一区");
        ChannelSDK.getInstance().SDKPay(game, data, null);
        YyPayActivity pay = launchNext();
        assertEquals(SdkContext.getUser().getUserName(), text(pay, "account_tv"));
        assertEquals("60元宝", text(pay, "product_name_tv"));
        assertEquals("6", text(pay, "product_price_tv"));
        assertEquals("6", text(pay, "pay_price_tv"));
        // The balance loads after the screen opens, so the test waits for the 8 credited above.
        waitFor(() -> "8".equals(text(pay, "platform_balance_tv")));
        assertEquals("0", text(pay, "give_balance_tv"));

        click(view(pay, "platform_layout"));
        // Paying by coins closes the screen with no toast, and the next order shows 2 left, that
        // is 8 minus 6.
        waitFor(pay::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
        ChannelSDK.getInstance().SDKPay(game, data, null);
        YyPayActivity second = launchNext();
        waitFor(() -> "2".equals(text(second, "platform_balance_tv")));
    }

    @Test
    public void coinPayNeedsEnoughCoins() {
        Activity game = visitorLogin();
        YyPayActivity pay = order(game, "6");
        // A fresh visitor has 0 coins, so this payment fails and the listener hears the failure.
        waitFor(() -> "0".equals(text(pay, "platform_balance_tv")));
        click(view(pay, "platform_layout"));
        waitFor(() -> result != null);
        assertEquals("平台币余额不足,请充值或尝试其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals("fail:支付失败", result);
        assertTrue(pay.isFinishing());

        server.credit(uid(), 6);
        YyPayActivity second = order(game, "6");
        click(view(second, "platform_layout"));
        waitFor(() -> result != null);
        assertEquals("ok:支付成功", result);
        assertTrue(second.isFinishing());
    }

    @Test
    public void alipaySucceedsOnlyOn9000() {
        Activity game = visitorLogin();
        YyPayActivity pay = order(game, "6");
        click(view(pay, "alipay_layout"));
        waitFor(() -> result != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("fail:支付失败", result);
        assertTrue(pay.isFinishing());

        // Sets the status that the PayTask class returns; it stays set for the rest of the test,
        // including the 0 yuan order below.
        PayTask.setResultStatus("9000");
        YyPayActivity second = order(game, "30");
        click(view(second, "alipay_layout"));
        waitFor(() -> result != null);
        assertEquals("ok:支付成功", result);
        assertTrue(second.isFinishing());

        // An order under 1 yuan is refused by the server before Alipay runs.
        YyPayActivity bad = order(game, "0");
        click(view(bad, "alipay_layout"));
        waitFor(() -> result != null);
        // The server's code 30036 is appended to the failure toast.
        assertEquals("支付失败30036", ShadowToast.getTextOfLatestToast());
        assertEquals("fail:支付失败", result);
        assertTrue(bad.isFinishing());
    }

    @Test
    public void wechatOpensTheOrderPage() throws Exception {
        Activity game = visitorLogin();
        YyPayActivity pay = order(game, "6");
        click(view(pay, "wechat_layout"));
        Fragment page = pay.getSupportFragmentManager().findFragmentById(ResourceUtils.getId(pay, "content_frg"));
        assertTrue(page instanceof PayWebFragment);
        WebView web = view(pay, "webView");
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads this address with the order as URL-encoded JSON in jsonData; decoding it
        // shows the uid and the 6 yuan amount.
        String prefix = "https://pay.sdkhost.example/p/wxp.html?jsonData=";
        assertTrue(url, url.startsWith(prefix));
        String json = URLDecoder.decode(url.substring(prefix.length()), "UTF-8");
        assertTrue(json, json.contains("\"uid\":\"" + uid() + "\"") && json.contains("\"orderAmount\":\"6\""));
        assertFalse(pay.isFinishing());
        // Passing the returnGame address to the page's WebViewClient closes the pay screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://returnGame");
        assertTrue(pay.isFinishing());

        YyPayActivity closed = order(game, "6");
        // Child 3 of the title bar closes the screen with a toast but does not call the listener,
        // so result stays null as order() left it.
        click(((ViewGroup) view(closed, "title_bar")).getChildAt(3));
        assertEquals("支付界面关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(closed.isFinishing());
        assertNull(result);
    }
}
