/*
 * Checks FloatingMagnetView over a game window. It is absent before login, appears after a resume,
 * and hides while the next SDK page is in front. A drag snaps it to the nearest side edge, taps
 * off it reach the game, and a tap on it opens YyFloatBallActivity and tucks it to half width.
 * After a logout it stays hidden. Touches go through the decor view, so the ball and the game
 * receive them as dispatched events. The second case shows that init's isFloatDisable keeps the
 * ball from showing.
 */
package com.bravotec.yygamesdk.ball;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetView;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The float ball over the game after a login.
 */
public class FloatBallTest extends SdkTestCase {

    /**
     * A finger on the game's window at (x, y) on screen, as Android dispatches it.
     */
    private static void finger(Activity game, int action, int x, int y) {
        // Down and event times are both zero; the short idle lets handlers and animations posted
        // by the touch run.
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idleFor(20);
    }

    /**
     * Where the icon is drawn on screen, checked to be its whole size: empty when its parent clips it.
     */
    private static Rect shown(ImageView icon) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part is visible, and the width and height
        // checks reject a partly clipped icon.
        assertTrue(icon.getGlobalVisibleRect(rect));
        assertEquals(icon.getWidth(), rect.width());
        assertEquals(icon.getHeight(), rect.height());
        return rect;
    }

    @Test
    public void ballShowsOverGameDragsSnapsTucksInAndOpensThePages() {
        GameHeard heard = new GameHeard();
        ActivityController<Activity> game = startGame(heard);
        int[] gameTaps = new int[1];
        View gameView = new View(game.get());
        gameView.setOnClickListener(v -> gameTaps[0]++);
        // A plain clickable view as the game's content counts taps that pass through the ball's
        // layer.
        game.get().setContentView(gameView);
        game.pause().resume();
        assertNull(ball(game.get()));

        loginGuest(game.get());
        game.pause().resume();
        FloatingMagnetView ball = ball(game.get());
        assertEquals(View.VISIBLE, ball.getVisibility());
        launchNext();
        assertEquals(View.GONE, ball.getVisibility());
        game.pause().resume();
        assertEquals(View.VISIBLE, ball.getVisibility());

        ImageView icon = ball.findViewById(ResourceUtils.getId(app, "floating_icon_iv"));
        int width = DimenUtils.getScreenWidth(app);
        // The full icon is 46 dp; a drag released near the right edge leaves its left at width
        // minus size, for example 434 on a 480 px screen with a 46 px icon.
        int size = DimenUtils.dp2px(app, 46);
        idleFor(100);
        Rect start = shown(icon);
        finger(game.get(), MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        finger(game.get(), MotionEvent.ACTION_MOVE, width / 2, 250);
        finger(game.get(), MotionEvent.ACTION_MOVE, width - 40, 300);
        finger(game.get(), MotionEvent.ACTION_UP, width - 40, 300);
        // A drag is not a tap, so nothing starts.
        assertNull(nextStartedActivity());
        Rect snapped = shown(icon);
        assertEquals(width - size, snapped.left);
        assertEquals(size, snapped.width());
        // A tap away from the ball reaches the game view and starts nothing.
        finger(game.get(), MotionEvent.ACTION_DOWN, width / 2, 400);
        finger(game.get(), MotionEvent.ACTION_UP, width / 2, 400);
        assertEquals(1, gameTaps[0]);
        assertNull(nextStartedActivity());

        finger(game.get(), MotionEvent.ACTION_DOWN, snapped.centerX(), snapped.centerY());
        finger(game.get(), MotionEvent.ACTION_UP, snapped.centerX(), snapped.centerY());
        assertEquals(YyFloatBallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // After opening the page, the icon shrinks to 23 dp, half its size, and sits flush with
        // the right edge.
        waitFor(() -> icon.getLayoutParams().width == DimenUtils.dp2px(app, 23));
        idleFor(20);
        Rect tucked = shown(icon);
        assertEquals(width - DimenUtils.dp2px(app, 23), tucked.left);

        finger(game.get(), MotionEvent.ACTION_DOWN, tucked.centerX(), tucked.centerY());
        // Released left of centre, the ball snaps to the left edge, 0.
        finger(game.get(), MotionEvent.ACTION_MOVE, width / 2 - 40, 100);
        finger(game.get(), MotionEvent.ACTION_UP, width / 2 - 40, 100);
        assertEquals(0, shown(icon).left);

        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game.get(), heard);
        // The logout is heard once; the ball hides and stays hidden through a resume until the
        // next login.
        assertEquals(1, heard.logouts);
        assertEquals(View.GONE, ball.getVisibility());
        game.pause().resume();
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    public void initCanDisableTheBall() {
        server.setInit("isFloatDisable", "1");
        try {
            ActivityController<Activity> game = startGame(new GameHeard());
            loginGuest(game.get());
            game.pause().resume();
            FloatingMagnetView ball = ball(game.get());
            // Either the ball was never added or it is not visible.
            assertTrue(ball == null || ball.getVisibility() != View.VISIBLE);
        } finally {
            server.setInit("isFloatDisable", "0");
        }
    }
}
