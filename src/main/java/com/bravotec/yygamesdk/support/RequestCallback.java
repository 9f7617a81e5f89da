package com.bravotec.yygamesdk.support;

/**
 * A callback that gets every answer of the server in onSuccess and reads the response code
 * itself; onFail is left for calls that got no answer.
 */
public abstract class RequestCallback extends ApiCallback {
}
