/*
 * Drives GameActivity under Robolectric with native graphics, from a locally started
 * PlatformServer through the SDK's first screen to its login screen. The server's base URL goes
 * into the yysdk.server system property before the activity is built. Each screen the SDK starts
 * is taken from the shadow application's queue of started intents and built by launchNext. The
 * main looper is idled by hand so that posted and delayed work runs, and the login screen is
 * finally drawn to a PNG file.
 */
package com.example.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs GameActivity under Robolectric against the platform server stand-in on
 * 127.0.0.1, plays the activities the SDK starts (init splash, then login), prints what happens
 * and writes a picture of the screen shown to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log output to stdout, next to the "start:" lines.
        ShadowLog.stream = System.out;
        PlatformServer server = PlatformServer.start();
        System.setProperty("yysdk.server", server.getBaseUrl());
        System.out.println("start: platform server stand-in at " + server.getBaseUrl());

        // Granted before the activity is built, so a phone-state permission check made during
        // setup passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup runs create, start and resume, so onResume counts 1 and SDKInit has already been
        // called.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity splash = launchNext(game.get());
        // Pausing the game makes the later resume the second one, which is the one that triggers
        // SDKLogin.
        game.pause();
        System.out.println("start: shown " + splash.getClass().getSimpleName());
        // Waits up to 50 rounds of 100 ms, about 5 seconds, for the screen to finish itself. Each
        // round sleeps real time for background threads and moves the looper clock on by the same
        // 100 ms so delayed messages fire. If the screen never finishes, the run carries on
        // anyway.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("start: init splash closed");
        // This is the second resume: resumeCount reaches 2 and GameActivity requests login, which
        // queues the next start intent.
        game.resume();
        Activity login = launchNext(game.get());
        System.out.println("start: shown " + login.getClass().getSimpleName());
        writeScreen(login, new File("target/start-screen.png"));
        server.stop();
    }

    /**
     * Skips queued intents that have no component and builds the first explicit activity together
     * with its intent. At least one explicit start must be queued.
     */
    private static Activity launchNext(Activity from) {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Idles once more so that work the new screen posted during setup has run before it is
            // returned.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays the decor view out at exactly 720 by 1280 and draws it into an ARGB bitmap of the same
     * size. The target directory must already exist for the stream to open.
     */
    private static void writeScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen written to " + file.getAbsolutePath());
    }
}
