/*
 * Routes events by string tag to callbacks on the main thread. subscribe adds an owner, tag and
 * callback entry to one shared list. post either runs delivery at once on the main thread or
 * queues it on a main-looper Handler. deliver calls every entry whose tag equals the posted one,
 * and a null tag matches only null. unregister removes all entries of an owner. The list is
 * guarded by its own lock, and callbacks run outside that lock.
 */
package com.bravotec.yygamesdk.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A small tag-based event bus. Events are delivered on the main thread to every callback
 * subscribed with the same tag; owners drop their subscriptions with unregister.
 */
public class RxBus {

    /**
     * Receives the posted event cast to T; an event of another type fails inside the callback, not
     * at post.
     */
    public interface Callback<T> {
        void onEvent(T data);
    }

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Duplicates are kept, so subscribing the same callback twice makes it run twice for each
     * event.
     */
    public <T> void subscribe(Object owner, String tag, Callback<T> callback) {
        synchronized (subscriptions) {
            subscriptions.add(new Subscription(owner, tag, callback));
        }
    }

    /**
     * Delivers the event to the callbacks of the tag, at once when called on the main thread,
     * otherwise through a main-thread Handler. The event must match the type each callback
     * expects.
     */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    /**
     * Owners are matched by identity, not equals, so the exact object given to subscribe must be
     * passed here.
     */
    public void unregister(Object owner) {
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                if (it.next().owner == owner) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Runs over a copy, so a callback may subscribe or unregister while events are delivered.
     */
    @SuppressWarnings("unchecked")
    private void deliver(Object event, String tag) {
        List<Subscription> copy;
        synchronized (subscriptions) {
            // The lock is held only while copying, so a callback can post, subscribe or unregister
            // without deadlock. An entry unregistered during delivery still receives the current
            // event, and the change takes effect from the next post.
            copy = new ArrayList<>(subscriptions);
        }
        for (Subscription s : copy) {
            if (s.tag == null ? tag == null : s.tag.equals(tag)) {
                ((Callback<Object>) s.callback).onEvent(event);
            }
        }
    }

    private static class Subscription {
        final Object owner;
        final String tag;
        final Callback<?> callback;

        Subscription(Object owner, String tag, Callback<?> callback) {
            this.owner = owner;
            this.tag = tag;
            this.callback = callback;
        }
    }
}
