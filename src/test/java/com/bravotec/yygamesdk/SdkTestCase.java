/*
 * Gives each Robolectric test a shared local platform server. Before every test it resets the
 * SDK's static state and singletons by assignment and reflection. Helpers drive the main looper
 * and start the activities Android would start. A typical test calls startGame or visitorLogin to
 * init through ChannelSDK, takes the next queued Intent with launchNext or started and shows its
 * activity, then presses buttons by resource name with view and click.
 */
package com.bravotec.yygamesdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.RoleInfo;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.common.YyGame;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetManager;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the SDK's tests: the platform server stand-in on 127.0.0.1, the SDK's process state
 * cleared before each test, and helpers that play what Android would do between activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    /**
     * Static, so one server serves every test class in the JVM; the null check starts it only
     * once.
     */
    protected static PlatformServer server;

    protected Application app;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = PlatformServer.start();
        }
        // Set at every class start, so the yysdk.server property always holds the running server's
        // base URL.
        System.setProperty("yysdk.server", server.getBaseUrl());
    }

    @Before
    public void resetSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Nulling the singleton fields keeps instances from surviving an earlier test. The names
        // must match declared fields, or setStatic throws NoSuchFieldException.
        setStatic(AccountDatabase.class, "instance", null);
        setStatic(FloatingMagnetManager.class, "instance", null);
        setStatic(ChannelSDK.class, "instance", null);
        // Static SDK and controller state goes back to fixed starting values, so float, auth and
        // red-packet behaviour always start from these defaults.
        SdkContext.setUser(null);
        SdkContext.setGameInfo(new RoleInfo());
        SdkContext.activity = null;
        SdkContext.floatDisabled = false;
        SdkContext.authSwitch = "0";
        SdkContext.redPacketShow = "0";
        GameController.initCallback = null;
        GameController.loginCallback = null;
        GameController.payCallback = null;
        GameController.switchAccountListener = null;
        GameController.autoLogin = true;
        YyGame.sIResultIdAuth = null;
        PayTask.reset();
    }

    /**
     * getDeclaredField sees only fields declared on type itself, not inherited ones. The null
     * receiver works because the field is static.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper, with real time passing for the HTTP worker, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second real-time deadline. The condition is checked before any sleep, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives the HTTP worker time to answer; the idle then runs what the
                // worker posted to the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void idleFor(long millis) {
        // Advances the looper's clock and runs delayed main-thread tasks due in that span, without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected Intent nextStartedActivity() {
        // Removes and returns the oldest queued start, or null when none is left, so each Intent
        // is seen only once.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Creates and shows the activity that the last startActivity asked for.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            // The Intent must name a component; an implicit Intent has none and fails here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create and resume, then makes the activity visible.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected <T extends Activity> T launchNext() {
        return launch(nextStartedActivity());
    }

    /** The float ball in the activity's content, or null. */
    protected static com.bravotec.yygamesdk.frame.ball.FloatingMagnetView ball(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof com.bravotec.yygamesdk.frame.ball.FloatingMagnetView) {
                return (com.bravotec.yygamesdk.frame.ball.FloatingMagnetView) content.getChildAt(i);
            }
        }
        return null;
    }

    protected static <V extends View> V view(Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getId(activity, id));
    }

    protected static void click(View view) {
        // performClick returns true only when a click listener is set, so this also asserts that
        // the view is wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JSON ChannelSDK sent to the game's onLoginChannelCallback in visitorLogin. */
    protected String loginJson;

    /**
     * Inits through ChannelSDK on a new game activity (the splash applies init's config) and logs
     * a new visitor in through SDKLogin; returns the game activity once the login reached it.
     */
    protected Activity visitorLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared first, so the wait below sees only this login's answer.
        loginJson = null;
        ChannelSDK.getInstance().SDKInit(game, new ChannelSdkCallback() {
            public void onLoginChannelCallback(String result) {
                loginJson = result;
            }

            public void onLogOutCallback(String msg) {
            }

            public void onExiGameCallback(boolean exit, String msg) {
            }

            public void onGetChannelRealNameCallback(boolean success, String realName, String idNo) {
            }
        });
        // Shows the splash that SDKInit started. The wait then polls until init's config has set
        // redPacketShow to "1".
        launchNext();
        waitFor(() -> "1".equals(SdkContext.redPacketShow));
        // Lets 2.5 seconds of delayed splash work run on the looper clock.
        idleFor(2500);
        ChannelSDK.getInstance().SDKLogin(game, null);
        // SDKLogin queued the login page; this launches that page and taps its visitor button.
        click(view(launchNext(), "visitor_login_iv"));
        waitFor(() -> {
            // Each poll also advances the looper clock by one second, so the login page's delayed
            // steps keep going.
            idleFor(1000);
            return loginJson != null;
        });
        return game;
    }

    // ---------------------------------------- account and float ball helpers

    /**
     * Drops what earlier tests left in the process-wide bus and activity stack.
     */
    @Before
    public void clearBusAndStack() throws Exception {
        // Clears every List field of the bus and the stack, whatever its name; fields of other
        // types stay as they are. JUnit does not fix the order of the two @Before methods, so this
        // method must not depend on resetSdk.
        for (Object holder : new Object[]{com.bravotec.yygamesdk.rxbus.RxBus.getDefault(),
                com.bravotec.yygamesdk.util.ActivityStack.getInstance()}) {
            for (Field field : holder.getClass().getDeclaredFields()) {
                if (java.util.List.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    ((java.util.List<?>) field.get(holder)).clear();
                }
            }
        }
    }

    /**
     * What the game heard through its ChannelSdkCallback.
     */
    public static class GameHeard implements com.valbetro.base.ChannelSdkCallback {
        /**
         * Counted so tests can check how many logouts reached the game.
         */
        public int logouts;

        public void onLoginChannelCallback(String result) {
        }

        public void onLogOutCallback(String msg) {
            logouts++;
        }

        public void onExiGameCallback(boolean exit, String msg) {
        }

        public void onGetChannelRealNameCallback(boolean success, String realName, String idNo) {
        }
    }

    /**
     * A game activity (its onCreate forwarded to ChannelSDK) after SDKInit and the init splash.
     */
    protected org.robolectric.android.controller.ActivityController<Activity> startGame(GameHeard heard) {
        org.robolectric.android.controller.ActivityController<Activity> game =
                Robolectric.buildActivity(Activity.class).setup();
        // onCreate is forwarded before SDKInit, as a game activity would do from its own onCreate.
        ChannelSDK.getInstance().onCreate(game.get(), null);
        ChannelSDK.getInstance().SDKInit(game.get(), heard);
        // The splash is the activity SDKInit started. The 2.5-second idle and the wait let it run
        // until it finishes itself.
        final Activity splash = launchNext();
        idleFor(2500);
        waitFor(splash::isFinishing);
        return game;
    }

    /**
     * Sends one ApiClient call and waits for the server's answer, whatever its code.
     */
    protected static com.bravotec.yygamesdk.bean.result.ResultContent request(
            java.util.function.Consumer<com.bravotec.yygamesdk.support.ApiCallback> call) {
        // A one-slot array, because the anonymous callback cannot assign a local variable.
        final Object[] answer = new Object[1];
        call.accept(new com.bravotec.yygamesdk.support.RequestCallback() {
            public void onSuccess(com.bravotec.yygamesdk.bean.result.ResultContent content) {
                answer[0] = content;
            }

            public void onFail(String code, String message, boolean networkError) {
                // Only onSuccess ends the wait; onFail throws an AssertionError with the message.
                throw new AssertionError(message);
            }
        });
        waitFor(() -> answer[0] != null);
        return (com.bravotec.yygamesdk.bean.result.ResultContent) answer[0];
    }

    /**
     * SDKLogin, then a new guest of the server handed to the login callback as the login pages do.
     */
    protected com.bravotec.yygamesdk.bean.result.ResultLoginBody loginGuest(Activity game) {
        // Relies on SDKLogin having set GameController.loginCallback, which is used below.
        ChannelSDK.getInstance().SDKLogin(game, null);
        Object user = request(c -> com.bravotec.yygamesdk.support.ApiClient.getInstance()
                .guestLogin("", "", "0", "", c)).getBody();
        // Calls the SDK's login callback directly, without the login page UI.
        GameController.loginCallback.onSuccess((com.bravotec.yygamesdk.bean.result.ResultLoginBody) user);
        return (com.bravotec.yygamesdk.bean.result.ResultLoginBody) user;
    }

    /**
     * Waits for an activity start that follows a server answer (clear older starts first).
     */
    protected Intent started() {
        Intent[] next = new Intent[1];
        // The assignment keeps the Intent, because nextStartedActivity removes it from the queue.
        waitFor(() -> (next[0] = nextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps the close button (the right button) of the page's CommonTitleBar.
     */
    protected static void closePage(Activity activity) {
        // Child 3 is the close button, because CommonTitleBar adds the back button, title, right
        // text and close button in that order.
        click(((android.view.ViewGroup) view(activity, "title_bar")).getChildAt(3));
    }
}
