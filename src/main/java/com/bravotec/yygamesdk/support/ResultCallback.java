/*
 * Typed result on success, or a message on failure.
 */
package com.bravotec.yygamesdk.support;

/**
 * Result of an SDK flow handed from its screens to the code that started it.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(String errorMsg);
}
