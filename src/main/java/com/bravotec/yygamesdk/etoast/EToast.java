package com.bravotec.yygamesdk.etoast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravotec.yygamesdk.etoast.permission.OverlayPermission;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a toast by adding the Toast's own view (or a TextView where it has none) straight to the
 * WindowManager, so its view, timer and handler are static and only one is on screen at a time.
 */
public class EToast {
	private WindowManager windowManager;
	private Context context;
    private CharSequence message;
	private Toast toast;
	private WindowManager.LayoutParams layoutParams;
	private static View contentView;

	private static Handler dismissHandler;
	private static Timer dismissTimer;
	private static Toast currentToast;

	/** 显示的时间 */
	private Long duration = 2000L;

	private EToast(Context context, CharSequence message, int duration) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.context = context;
        this.message = message;
        // LENGTH_SHORT maps to 2000 ms and LENGTH_LONG to 3500 ms; any other value keeps the 2000
        // ms default.
        if (duration == Toast.LENGTH_SHORT){
            this.duration = 2000L;
        }else if(duration == Toast.LENGTH_LONG){
            this.duration = 3500L;
        }
		// Only an instance built while nothing is shown creates the view and layout; later
		// instances leave them unset and, in show(), just put their text on the toast already
		// shown, or hand it to a fresh instance once that toast has gone.
		if (currentToast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			contentView = toast.getView();
			if (contentView == null) {
				// A text Toast has no view of its own from API 30 on: the text goes in a TextView.
				TextView textView = new TextView(context);
				textView.setId(android.R.id.message);
				textView.setText(message);
				contentView = textView;
			}
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = -1;
            layoutParams.setTitle("EToast2");
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.y = 200;
            // Above API 23 the window type is set only when overlay drawing is allowed; otherwise
            // it keeps its default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                if(OverlayPermission.canDrawOverlays(context)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    }else{
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }else{
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
		if (dismissHandler == null) {
			// The handler binds to the constructing thread's looper, because the Timer fires on
			// its own thread and the view must be removed from the thread that added it.
			dismissHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					dismiss();
				}
			};
		}
	}

	public static EToast makeText(Context context, CharSequence text, int duration) {
       return new EToast(context, text, duration);

    }

	public void show() {
		if (currentToast == null && toast == null) {
			EToast fresh = new EToast(context, message, Toast.LENGTH_SHORT);
			fresh.duration = duration;
			fresh.show();
			return;
		}
		if (currentToast == null) {
            currentToast = toast;
			windowManager.addView(contentView, layoutParams);
        } else {
			// A repeat show cancels the pending dismissal, so the display time restarts from this
			// call.
			dismissTimer.cancel();
			((TextView) contentView.findViewById(android.R.id.message)).setText(message);
        }
		dismissTimer = new Timer();
		dismissTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				dismissHandler.sendEmptyMessage(1);
			}
        }, duration);
	}

	/**
	 * Resets all shared state, so the next EToast builds a fresh view and handler. An
	 * IllegalArgumentException from removing a view that is no longer attached is ignored.
	 */
	public void dismiss() {
		try {//这里为什么会有重复删除的情况???
			windowManager.removeView(contentView);
		} catch (IllegalArgumentException e) {
		}
		dismissTimer.cancel();
        currentToast.cancel();
        dismissTimer = null;
        toast = null;
        currentToast = null;
		contentView = null;
		dismissHandler = null;
	}
	
}
