/*
 * Draws a draggable floating icon that opens YyFloatBallActivity on a tap, snaps to the nearer
 * side edge on release and, after six idle seconds, shrinks into a narrow tab against that edge.
 * The touch listener drives every move. A press cancels the hide timer and restores the full icon,
 * and a drag moves it with the finger. A release opens the activity if the finger barely moved,
 * then snaps, and each snap restarts the timer. touchX, touchY and isOnLeft are shared by the
 * listener, the snap methods and the timer callback. The icon images depend on SdkContext.mode.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatingMagnetView extends FrameLayout {

    private ImageView iconView;
    private Context context;
    /**
     * Read once at init and used to clamp the icon's Y so it stays on screen.
     */
    private int screenHeight;
    /**
     * Icon's top-left position in pixels, set on every press, move, snap and tuck-in.
     */
    private int touchX;
    private int touchY;
    /**
     * Drawable ids picked in init by SdkContext.mode: an edge tab for each side and the full icon.
     */
    private int hideLeftIconRes, hideRightIconRes, whaleIconRes;
    private Timer hideTimer;
    /**
     * Raw press coordinates, compared at release to tell a tap from a drag.
     */
    private int downRawX;
    private int downRawY;
    /**
     * False for 3 seconds after opening the activity, so repeated taps don't launch it again.
     */
    private boolean clickEnabled = true;
    /**
     * Edge the icon last snapped to, which the hide timer reads to pick the tucked image and side.
     */
    private boolean isOnLeft = true;

    @SuppressLint("ClickableViewAccessibility")
    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Shrinks the icon to 23x46 dp with the right-edge image and aligns it with the root view's
     * right edge. A 69 px tab on a 1080 px root lands at x 1011.
     */
    private void showRightHidden() {
        iconView.setImageResource(hideRightIconRes);

        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = DimenUtils.dp2px(context, 23);
        params.height = DimenUtils.dp2px(context, 46);
        iconView.setLayoutParams(params);

        touchX = getRootView().getWidth() - params.width;
        iconView.setX(touchX);
    }

    private void showLeftHidden() {
        iconView.setImageResource(hideLeftIconRes);

        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = DimenUtils.dp2px(context, 23);
        params.height = DimenUtils.dp2px(context, 46);
        iconView.setLayoutParams(params);

        touchX = 0;
        iconView.setX(touchX);
    }

    /**
     * Each call creates a new Timer whose task fires once after 6000 ms on the Timer's own thread.
     * post moves the tuck-in onto the UI thread, where views may be changed.
     */
    public void scheduleHide() {
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    public void run() {
                        if (isOnLeft) {
                            showLeftHidden();
                        } else {
                            showRightHidden();
                        }
                    }
                });
            }

        }, 6000);
    }

    private void init(Context context) {

        this.context = context;
        screenHeight = DimenUtils.getScreenHeight(context);

        // Mode "1" selects the red image set and any other value the default set. mode must be
        // non-null, since equals is called on it.
        if (SdkContext.mode.equals("1")) {
            hideLeftIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_hide_left_red");
            hideRightIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_hide_right_red");
            whaleIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_whale_red");
        } else {
            hideLeftIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_hide_left");
            hideRightIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_hide_right");
            whaleIconRes = ResourceUtils.getDrawableId(this.context, "yy_icon_float_whale");

        }

        // Inflates the icon layout into this FrameLayout itself, after which the icon is found
        // inside it.
        inflate(context, ResourceUtils.getLayoutId(this.context, "yy_floating_view"), this);
        iconView = findViewById(ResourceUtils.getId(this.context, "floating_icon_iv"));
        // Touches are handled on the icon only, and the rest of this full-screen layer ignores
        // them.
        iconView.setOnTouchListener(new MagnetTouchListener());
        isOnLeft = true;

        if (iconView != null) {
            iconView.setImageResource(whaleIconRes);
        }

        // The tuck-in countdown starts at construction, with the icon on the left.
        scheduleHide();
    }

    protected void openFloatBallActivity() {
        if (clickEnabled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the context may be the application context, and a
            // non-activity context can start an activity only in a new task.
            intent.setComponent(new ComponentName(context.getPackageName(), YyFloatBallActivity.class.getName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            clickEnabled = false;
            // The gate reopens on the UI thread 3 seconds later.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickEnabled = true;
                }
            }, 3000);
        }
    }

    private void snapToLeft() {
        isOnLeft = true;
        touchX = 0;
        iconView.setX(touchX);
        scheduleHide();
    }

    private void snapToRight() {
        isOnLeft = false;
        // Right edge is the screen width minus the current icon width, so 1080 - 138 = 942 px.
        touchX = DimenUtils.getScreenWidth(context) - iconView.getWidth();
        iconView.setX(touchX);
        scheduleHide();
    }

    /**
     * The manager removes the view: a pending tuck-in stops.
     */
    public void onDetach() {
        hideTimer.cancel();
    }

    /**
     * Returning false lets touches that miss the icon pass through this transparent full-screen
     * layer to the views beneath.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    private class MagnetTouchListener implements OnTouchListener {
        /**
         * Returning true for every event keeps MOVE and UP coming to this listener after DOWN.
         */
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            int rawX;
            int rawY;
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();

                    // A press restores the full 46x46 dp icon, even from the tucked state.
                    iconView.setImageResource(whaleIconRes);
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    params.width = DimenUtils.dp2px(context, 46);
                    params.height = DimenUtils.dp2px(context, 46);
                    iconView.setLayoutParams(params);

                    // Centers the icon on the finger: with a 138 px icon and a press at (500,
                    // 900), the top-left becomes (431, 831).
                    touchX = downRawX - iconView.getWidth() / 2;
                    touchY = downRawY - iconView.getHeight() / 2;
                    // A finger within half an icon of the top pins Y at 0. Within half an icon of
                    // the bottom it stops at screenHeight minus icon height, e.g. 1920 - 138 = 1782.
                    if (downRawY < iconView.getHeight() / 2) {
                        touchY = 0;
                    }
                    if (downRawY > screenHeight - iconView.getHeight() / 2) {
                        touchY = screenHeight - iconView.getHeight();
                    }

                    iconView.setX(touchX);
                    iconView.setY(touchY);
                    // A press stops the pending tuck-in, and the release schedules a new one
                    // through the snap.
                    hideTimer.cancel();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //计算偏移量 而后改变 view 对应的位置
                    rawX = (int)event.getRawX();
                    rawY = (int)event.getRawY();
                    // Follows the finger with the same centering and Y clamping as the press. X is
                    // not clamped until the release snaps it.
                    touchX = rawX - iconView.getWidth() / 2;
                    touchY = rawY - iconView.getHeight() / 2;
                    if (rawY < iconView.getHeight() / 2) {
                        touchY = 0;
                    }
                    if (rawY > screenHeight - iconView.getHeight() / 2) {
                        touchY = screenHeight - iconView.getHeight();
                    }
                    iconView.setX(touchX);
                    iconView.setY(touchY);
                    break;
                case MotionEvent.ACTION_UP:
                    //手指抬起时进行判断当前手势是 MOVE 还是 CLICK
                    rawX = (int)event.getRawX();
                    rawY = (int)event.getRawY();
                    // Movement under the touch slop on both axes counts as a tap. The snap below
                    // runs in either case.
                    if (Math.abs(rawX - downRawX) < ViewConfiguration.get(context).getScaledTouchSlop() && Math.abs(rawY - downRawY) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                        openFloatBallActivity();
                    }
                    // The icon's center picks the side: a center at x 569 on a 1080 px screen is
                    // past 540, so the icon snaps right.
                    if (touchX + iconView.getWidth() / 2 > DimenUtils.getScreenWidth(context) / 2) {
                        snapToRight();
                    } else {
                        snapToLeft();
                    }
            }

            return true;
        }
    }

}
