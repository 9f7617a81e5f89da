/*
 * Drives ChannelSDK.SDKInit against a test server whose init answer each test edits through
 * server.setInit. Outcomes are checked through YYSDK_LOG lines, SdkContext fields, dialogs, toasts
 * and started intents. startInit builds a game activity, calls SDKInit with no callback and
 * returns the splash it launched. resetInitAnswer restores the default keys after each test so
 * that a closed server, update or ban does not carry into the next test. Logs pile up across
 * several starts within one test, so count lets a test wait for the n-th failure.
 */
package com.bravotec.yygamesdk.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.page.YyInitActivity;
import com.bravotec.yygamesdk.page.YyWebViewActivity;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.service.YyService;
import com.valbetro.sdk.ChannelSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * ChannelSDK.SDKInit shows the splash, asks the server's init, applies its config and
 * reports the outcome.
 */
public class GameInitTest extends SdkTestCase {

    private static final String FAILED = "初始化失败";

    @After
    public void resetInitAnswer() {
        String[] defaults = {"closeState", "0", "updateState", "0", "serverStatus", "0", "h5GameUrl", null,
            "adPrams", "sdk_ui=1&pay_type=1&auth=1&redpacket=1", "responseCode", null};
        // The defaults are flat key/value pairs, stepped through two at a time.
        for (int i = 0; i < defaults.length; i += 2) {
            server.setInit(defaults[i], defaults[i + 1]);
        }
    }

    private boolean logged(String msg) {
        return count(msg) > 0;
    }

    private int count(String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YYSDK_LOG")) {
            n += item.msg.equals(msg) ? 1 : 0;
        }
        return n;
    }

    /** A game activity calls SDKInit and the splash it asks for is shown. */
    private YyInitActivity startInit() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.getInstance().SDKInit(game, null);
        return launchNext();
    }

    private Dialog awaitDialog(String msg) {
        // Waits until a dialog is showing and carries the expected message, because an earlier
        // dialog may still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && msg.equals(dialogView("msg_tv").getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private TextView dialogView(String id) {
        return ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(app, id));
    }

    private void assertOpened(String url) {
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void initAppliesConfigAndReportsSuccess() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.getInstance().SDKInit(game, null);
        final YyInitActivity splash = launchNext();
        waitFor(() -> logged("初始化成功"));
        assertEquals("800012345", SdkContext.customerQq);
        assertEquals("1", SdkContext.authSwitch);
        assertEquals("1", SdkContext.redPacketShow);
        // A successful init also starts YyService.
        assertEquals(YyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The splash is finishing once 2500 ms of looper time have passed.
        idleFor(2500);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closedServerH5GameAndBanFailInit() {
        // Three failing answers in turn, each raising the failure count by one. closeState 1 opens
        // closeUrl. serverStatus 1 loads h5GameUrl in YyWebViewActivity. responseCode 30046 shows
        // the ban toast.
        server.setInit("closeState", "1");
        server.setInit("closeUrl", "https://close.example/notice");
        YyInitActivity splash = startInit();
        waitFor(() -> count(FAILED) == 1);
        assertOpened("https://close.example/notice");
        idleFor(2500);
        assertTrue(splash.isFinishing());

        server.setInit("closeState", "0");
        server.setInit("serverStatus", "1");
        server.setInit("h5GameUrl", "https://h5.example/game");
        startInit();
        waitFor(() -> count(FAILED) == 2);
        YyWebViewActivity web = launchNext();
        assertEquals("https://h5.example/game", shadowOf(web.findViewById(ResourceUtils.getId(app, "webView")))
                .getLastLoadedUrl());

        server.setInit("responseCode", "30046");
        startInit();
        waitFor(() -> count(FAILED) == 3);
        assertEquals("初始化失败 玩家被禁", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("初始化成功"));
    }

    @Test
    public void updateDialogs() {
        server.setInit("updateState", "2");
        server.setInit("updateUrl", "https://update.example/apk");
        startInit();
        awaitDialog("发现新版本 请及时更新");
        assertEquals("立即更新", dialogView("confirm_tv").getText().toString());
        // With updateState 2, no result is logged until update is pressed, which opens updateUrl
        // and logs the failure. With updateState 1, cancel dismisses the dialog and init succeeds,
        // so the failure count stays at 1.
        assertFalse(logged(FAILED));
        click(dialogView("confirm_tv"));
        assertOpened("https://update.example/apk");
        assertTrue(logged(FAILED));

        server.setInit("updateState", "1");
        startInit();
        Dialog optional = awaitDialog("发现新版本 请及时更新");
        assertEquals("残忍拒绝", dialogView("cancel_tv").getText().toString());
        click(dialogView("cancel_tv"));
        assertFalse(optional.isShowing());
        assertTrue(logged("初始化成功"));
        assertEquals(1, count(FAILED));
    }

    @Test
    public void simulatorGetsClosingDialog() {
        // An emulator-like fingerprint plus check_simulator=1 in adPrams blocks init. Neither
        // result is logged even after 2500 ms, and the splash finishes only when confirm is
        // clicked.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14/test-keys");
        server.setInit("adPrams", "sdk_ui=1&check_simulator=1");
        YyInitActivity splash = startInit();
        awaitDialog("设备异常，请更换设备安装");
        idleFor(2500);
        assertFalse(logged("初始化成功") || logged(FAILED));
        assertFalse(splash.isFinishing());
        click(dialogView("confirm_tv"));
        assertTrue(splash.isFinishing());
    }

    /**
     * Shadows.shadowOf is not statically imported in this file, so these two overloads serve the
     * shadowOf calls above.
     */
    private static org.robolectric.shadows.ShadowWebView shadowOf(android.webkit.WebView view) {
        return org.robolectric.Shadows.shadowOf(view);
    }

    private static org.robolectric.shadows.ShadowApplication shadowOf(android.app.Application app) {
        return org.robolectric.Shadows.shadowOf(app);
    }
}
