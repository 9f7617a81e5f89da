/*
 * Generic two-way callback to the game: onSuccess carries the typed result and onFail a message
 * string.
 */
package com.bravotec.yygamesdk.listener;

/**
 * Result the SDK hands back to the game for init, login, pay and real-name auth.
 */
public interface IResult<T> {

    void onSuccess(T result);

    void onFail(String errorMsg);
}
