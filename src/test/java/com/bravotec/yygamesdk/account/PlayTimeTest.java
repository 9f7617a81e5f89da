/*
 * Runs YyService next to a game to check the daily play-time limit. start() builds the service
 * from the intent that startGame queued, and stopService() destroys it after each test. Progress
 * is stored in SpUtils under the user name as "yyyy-MM-dd:millis". The asserts show it grows in
 * 180000 ms (three-minute) slices, with one slice counted as soon as a check runs, and that it
 * stops at TWO_HOURS. Reaching the cap swaps the closable auth page for a locked one whose closing
 * finishes the game. A new date resets the total.
 */
package com.bravotec.yygamesdk.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.rxbus.RxBus;
import com.bravotec.yygamesdk.service.YyService;
import com.bravotec.yygamesdk.util.DateUtils;
import com.bravotec.yygamesdk.util.SpUtils;
import com.valbetro.sdk.ChannelSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play-time limit in YyService: on "type_check_auth" (auth switched on by init) a user
 * with no ID number or under 18 plays two hours a day, kept per user as "date:millis".
 */
public class PlayTimeTest extends SdkTestCase {

    private static final long TWO_HOURS = 2 * 60 * 60 * 1000;

    private ActivityController<Activity> game;
    private GameHeard heard = new GameHeard();
    private ServiceController<YyService> service;

    @Before
    public void start() {
        game = startGame(heard);
        // getNextStartedService hands over the intent of the service that startGame started, so
        // this controller drives that service.
        service = Robolectric.buildService(YyService.class, shadowOf(app).getNextStartedService()).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private String played(ResultLoginBody user) {
        return SpUtils.getString(app, user.getUserName());
    }

    private static String today() {
        return DateUtils.formatNow("yyyy-MM-dd");
    }

    private ResultLoginBody login() {
        ResultLoginBody user = loginGuest(game.get());
        // Clears what login started, so authPage() and nextStartedActivity() only see what the
        // service starts next.
        shadowOf(app).clearNextStartedActivities();
        return user;
    }

    private Intent authPage() {
        Intent page = started();
        assertEquals("frg_type_auth", page.getStringExtra("frg_type"));
        return page;
    }

    private void loginAgain(ResultLoginBody user) {
        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game.get(), heard);
        shadowOf(app).clearNextStartedActivities();
        // Replays the login result straight into GameController's callback, skipping the login
        // screens, so the service checks the same user again.
        GameController.loginCallback.onSuccess(user);
    }

    @Test
    public void userWithoutIdNumberGetsClosableAuthPageThenLockedOneAfterTwoHours() {
        ResultLoginBody user = login();
        Intent closable = authPage();
        assertTrue(closable.getBooleanExtra("can_close", false));
        Activity page = launch(closable);
        closePage(page);
        assertTrue(page.isFinishing());
        assertFalse(game.get().isFinishing());
        // Closing the first page leaves the game running, and the first slice of 180000 is already
        // counted.
        assertEquals(today() + ":180000", played(user));

        idleFor(TWO_HOURS);
        // Two more hours would make 180000 + 7200000, but the total stops at exactly TWO_HOURS.
        assertEquals(today() + ":" + TWO_HOURS, played(user));
        Intent locked = authPage();
        assertFalse(locked.getBooleanExtra("can_close", true));
        page = launch(locked);
        closePage(page);
        assertTrue(page.isFinishing());
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void dailyTotalLocksAtOnceResetsOnANewDateAndTimesMinorsOnly() {
        ResultLoginBody user = login();
        Activity page = launch(authPage());
        ((EditText) view(page, "realname_et")).setText("李四");
        ((EditText) view(page, "idno_et")).setText("110105201506010016");
        click(view(page, "auth_tv"));
        waitFor(page::isFinishing);
        idleFor(10 * 60 * 1000);
        assertEquals(today() + ":180000", played(user));

        loginAgain(user);
        waitFor(() -> played(user).equals(today() + ":360000"));
        // A minor under the cap who has already authenticated gets no auth page.
        assertNull(nextStartedActivity());

        // Writing the cap for today makes the next login lock at once, and further minutes add
        // nothing.
        SpUtils.putString(app, user.getUserName(), today() + ":" + TWO_HOURS);
        loginAgain(user);
        assertFalse(authPage().getBooleanExtra("can_close", true));
        idleFor(3 * 60 * 1000);
        assertEquals(today() + ":" + TWO_HOURS, played(user));

        // A stored date that is not today is ignored: the count restarts at one slice, 180000.
        SpUtils.putString(app, user.getUserName(), "2000-01-01:" + TWO_HOURS);
        loginAgain(user);
        waitFor(() -> played(user).equals(today() + ":180000"));
        assertNull(nextStartedActivity());
        idleFor(3 * 60 * 1000);
        assertEquals(today() + ":360000", played(user));

        // A second check with no logout between: one timer still counts.
        RxBus.getDefault().post("type_check_auth", "auth");
        // The extra check adds one slice at once (360000 + 180000 = 540000), and the next three
        // minutes add only one more (720000), not two.
        waitFor(() -> played(user).equals(today() + ":540000"));
        idleFor(3 * 60 * 1000);
        assertEquals(today() + ":720000", played(user));
    }
}
