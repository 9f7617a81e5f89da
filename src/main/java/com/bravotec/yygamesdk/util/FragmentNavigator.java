/*
 * Wraps FragmentManager transactions for one container. addFragment hides the current page and
 * keeps it, navigate replaces it with a back step, and replaceFragment replaces it with no back
 * step. open picks between these by asking the current BaseFragment whether it keeps its place in
 * the history. Every commit is asynchronous.
 */
package com.bravotec.yygamesdk.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bravotec.yygamesdk.base.BaseFragment;

/**
 * Moves between the pages of one container.
 */
public class FragmentNavigator {

    /**
     * Puts the page over the one shown, which stays underneath (hidden) until back.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        Fragment current = manager.findFragmentById(containerId);
        // The first page in an empty container goes in without a back-stack entry, so back from it
        // leaves the activity.
        if (current == null) {
            manager.beginTransaction().add(containerId, fragment).commit();
        } else {
            manager.beginTransaction().hide(current).add(containerId, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * Behaves exactly like addFragment.
     */
    public static void showFragment(FragmentManager manager, Fragment fragment, int containerId) {
        addFragment(manager, fragment, containerId);
    }

    /**
     * Replaces the page shown; back returns to it.
     */
    public static void navigate(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    /**
     * Like navigate, but a page that asks not to stay in the back history leaves it: back from the
     * new page goes to the one before it.
     */
    public static void open(FragmentManager manager, Fragment fragment, int containerId) {
        Fragment current = manager.findFragmentById(containerId);
        if (current instanceof BaseFragment && !((BaseFragment) current).keepsOnBackStack()) {
            // With no entry to pop, replaceFragment swaps out the current page so it leaves no
            // back step.
            if (manager.getBackStackEntryCount() == 0) {
                replaceFragment(manager, fragment, containerId);
                return;
            }
            // Drops the entry that brought in the current page and restores the page before it.
            // The navigate that follows then records its own entry on top of that page.
            manager.popBackStack();
        }
        navigate(manager, fragment, containerId);
    }

    /**
     * Replaces the page shown, with no way back to it.
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }
}
