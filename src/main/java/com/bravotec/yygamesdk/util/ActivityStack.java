/*
 * Keeps one process-wide list of activities, which callers add and remove themselves, so that
 * finishAll or finishActivity can close them in one step. The list has no locking of its own.
 */
package com.bravotec.yygamesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the SDK's open activities so they can be closed together.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every held activity that is not already finishing, then forgets them all.
     */
    public void finishAll() {
        // Loops over a copy, so the list may change while the activities finish without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also forgets the activities that were already finishing and so were skipped above.
        activities.clear();
    }

    /**
     * Finishes and forgets every held activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // The class must match exactly, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                // Removed through the iterator before finish is called, so the loop stays valid.
                it.remove();
                activity.finish();
            }
        }
    }
}
