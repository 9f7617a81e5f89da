package com.bravotec.yygamesdk.ball;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the float ball over the game after a login.
 */
public class FloatBallTest extends SdkTestCase {

    private static FloatingMagnetView ball(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingMagnetView) {
                return (FloatingMagnetView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(ImageView icon, int action, int x, int y) {
        shadowOf(icon).getOnTouchListener().onTouch(icon, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void ballShowsOverGameDragsSnapsTucksInAndOpensThePages() {
        GameHeard heard = new GameHeard();
        ActivityController<Activity> game = startGame(heard);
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
        int size = DimenUtils.dp2px(app, 46);
        idleFor(100);
        touch(icon, MotionEvent.ACTION_DOWN, 30, 200);
        touch(icon, MotionEvent.ACTION_MOVE, width - 40, 300);
        touch(icon, MotionEvent.ACTION_UP, width - 40, 300);
        assertEquals(width - size, icon.getX(), 0);
        assertEquals(300 - size / 2, icon.getY(), 0);
        assertNull(nextStartedActivity());

        touch(icon, MotionEvent.ACTION_DOWN, width - 20, 300);
        touch(icon, MotionEvent.ACTION_UP, width - 20, 300);
        assertEquals(YyFloatBallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        touch(icon, MotionEvent.ACTION_DOWN, width - 20, 300);
        touch(icon, MotionEvent.ACTION_MOVE, width / 2 - 40, 100);
        touch(icon, MotionEvent.ACTION_UP, width / 2 - 40, 100);
        assertEquals(0, icon.getX(), 0);
        waitFor(() -> icon.getLayoutParams().width == DimenUtils.dp2px(app, 23));

        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game.get(), heard);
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
            assertTrue(ball == null || ball.getVisibility() != View.VISIBLE);
        } finally {
            server.setInit("isFloatDisable", "0");
        }
    }
}
