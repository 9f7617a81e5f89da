/*
 * Abstract receiver for the outcome of one server call. ApiClient calls getTag when the call is
 * made, to tie it to a page, and later calls onSuccess or onFail on the main thread.
 */
package com.bravotec.yygamesdk.support;

import com.bravotec.yygamesdk.bean.result.ResultContent;

/**
 * Answer of one ApiClient call, delivered on the main thread: onSuccess for response code
 * "00000", onFail for any other code or when the server could not be reached.
 */
public abstract class ApiCallback {

    public abstract void onSuccess(ResultContent content);

    /**
     * @param isNetworkError true when no answer came back from the server
     */
    public abstract void onFail(String code, String message, boolean isNetworkError);

    /**
     * The page that owns the call. Logger.log or Logger.clear with the same tag drops the answer.
     */
    protected String getTag() {
        // A null tag is never recorded in Logger, so calls made with it are always delivered.
        return null;
    }
}
