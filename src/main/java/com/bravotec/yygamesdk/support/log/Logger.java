/*
 * Tracks the calls still awaiting an answer, per tag, in one static map guarded by the class lock.
 * ApiClient adds each call when it sends and asks isOpen before it delivers. log and clear drop a
 * tag's whole list, which closes all of those calls.
 */
package com.bravotec.yygamesdk.support.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Log of the calls each page has in flight, kept by tag. log(tag) writes the page's open calls
 * to logcat and closes them; clear(tag) closes them silently. A closed call's answer is dropped.
 */
public class Logger {

    private static final Map<String, List<String>> openCalls = new HashMap<>();

    /**
     * Records a call made for the page with this tag; a null tag is not kept.
     */
    public static synchronized void add(String tag, String call) {
        if (tag == null) {
            return;
        }
        List<String> calls = openCalls.get(tag);
        if (calls == null) {
            calls = new ArrayList<>();
            openCalls.put(tag, calls);
        }
        calls.add(call);
    }

    /**
     * Whether the call is still open; calls made without a tag always are.
     */
    public static synchronized boolean isOpen(String tag, String call) {
        if (tag == null) {
            return true;
        }
        List<String> calls = openCalls.get(tag);
        // remove both checks and consumes the call, so a second isOpen for the same call returns
        // false. After log or clear the tag's list is gone, and every pending call reads as
        // closed.
        return calls != null && calls.remove(call);
    }

    public static synchronized void log(String tag) {
        List<String> calls = openCalls.remove(tag);
        // Prints "[]" when the tag had no open calls.
        Log.d("YYSDK_LOG", tag + " closes " + (calls == null ? "[]" : calls.toString()));
    }

    public static synchronized void clear(String tag) {
        openCalls.remove(tag);
    }
}
