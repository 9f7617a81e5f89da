/*
 * Keeps a single floating icon view over an activity's content area and moves it between
 * containers. attach or attachDefault records a target FrameLayout, and ensureMagnetView creates
 * the view. Whichever of the two runs second puts the view into the container, so either order
 * works. destroy removes the view on the main thread and clears it so the next ensureMagnetView
 * builds a fresh one, while the last container stays recorded. setVisible toggles the view only if
 * one exists.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bravotec.yygamesdk.base.SdkContext;

public class FloatingMagnetManager {

    /**
     * volatile makes a fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private static volatile FloatingMagnetManager instance;

    public static FloatingMagnetManager getInstance() {
        FloatingMagnetManager result;
        // The unlocked read skips synchronization once the instance exists. The second check
        // inside the lock stops two threads from each creating one.
        if ((result = instance) == null) {
            synchronized(FloatingMagnetManager.class) {
                if ((result = instance) == null) {
                    result = new FloatingMagnetManager();
                    instance = result;
                }
            }
        }

        return result;
    }

    /**
     * Last container passed to attachToContainer, possibly null. A newly created view is added
     * here.
     */
    private FrameLayout container;
    private FloatingMagnetView magnetView;

    private FrameLayout.LayoutParams createMatchParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FloatingMagnetManager destroy() {
        // Removal is posted to the main thread, so magnetView is still set when destroy returns
        // and is cleared only when the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (magnetView != null) {
                    // Removed from the container only when attached and a container is known, but
                    // magnetView is cleared either way.
                    if (ViewCompat.isAttachedToWindow(magnetView) && container != null) {
                        magnetView.onDetach();
                        container.removeView(magnetView);
                    }

                    magnetView = null;
                }

            }
        });
        return this;
    }

    private FloatingMagnetManager() {
    }

    public void ensureMagnetView(Context context) {
        synchronized(this) {
            if (magnetView == null) {
                // Building the view on the application context keeps it from referencing the
                // activity it is shown over.
                magnetView = new FloatingMagnetView(context.getApplicationContext());
                magnetView.setLayoutParams(createMatchParams());
                magnetView.setBackgroundColor(Color.TRANSPARENT);
                addMagnetView(magnetView);
            }

        }
    }

    private FrameLayout findContentLayout(Activity activity) {
        FrameLayout layout = null;

        try {
            if (activity != null) {
                // android.R.id.content is the frame holding the activity's layout. A null activity
                // or any exception yields null, which attachToContainer stores as the container.
                layout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return layout;
    }

    public FloatingMagnetManager attachDefault() {
        this.attach(SdkContext.activity);
        return this;
    }

    public FloatingMagnetManager attach(Activity activity) {
        this.attachToContainer(findContentLayout(activity));
        return this;
    }

    public FloatingMagnetManager attachToContainer(FrameLayout newContainer) {
        if (newContainer != null && this.magnetView != null) {
            ViewParent parent = this.magnetView.getParent();
            // Already in the target container: nothing changes. Otherwise the view is removed from
            // the old container only if that is its actual parent, then added to the new one.
            if (parent != newContainer) {
                if (this.container != null && this.magnetView.getParent() == this.container) {
                    this.container.removeView(this.magnetView);
                }

                this.container = newContainer;
                this.container.addView(this.magnetView);
                return this;
            } else {
                return this;
            }
        } else {
            // With no view yet or a null target, only the reference is stored, and an already
            // attached view stays where it is.
            this.container = newContainer;
            return this;
        }
    }

    public FloatingMagnetManager setVisible(boolean visible) {
        if (this.magnetView != null) {
            if (visible) {
                this.magnetView.setVisibility(View.VISIBLE);
            } else {
                // GONE also takes the full-screen layer out of layout instead of just hiding it.
                this.magnetView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    private void addMagnetView(FloatingMagnetView view) {
        if (this.container != null) {
            this.container.addView(view);
        }
    }

}
