package com.bravotec.yygamesdk.game;

import android.app.Activity;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.page.YyInitActivity;
import com.bravotec.yygamesdk.service.YyService;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: ChannelSDK.SDKInit shows the splash, asks the server's init, applies its config and
 * reports the outcome.
 */
public class GameInitTest extends SdkTestCase {

    private boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YYSDK_LOG")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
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
        assertEquals(YyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        idleFor(2500);
        assertTrue(splash.isFinishing());
    }

    private static org.robolectric.shadows.ShadowApplication shadowOf(android.app.Application app) {
        return org.robolectric.Shadows.shadowOf(app);
    }
}
