/*
 * Drives ApiClient calls against the in-memory platform server and checks which callback method
 * each answer reaches. An ApiCallback gets onSuccess only for code 00000 and onFail otherwise,
 * while a RequestCallback gets every server answer in onSuccess. Both get onFail with the network
 * flag set when nothing listens. Calls return at once, so each result lands in an Answer that is
 * polled until a callback has fired.
 */
package com.bravotec.yygamesdk.support;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultInitBody;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ApiClient against the server stand-in: which answers reach onSuccess and which onFail, for
 * ApiCallback and RequestCallback, and a server that cannot be reached.
 */
public class ApiClientTest extends SdkTestCase {

    /** Records the one answer a call gets. */
    private static class Answer extends ApiCallback {
        ResultContent content;
        /**
         * Holds the failure as code, message and network flag joined by "|", so one string
         * comparison checks all three.
         */
        String fail;

        @Override
        public void onSuccess(ResultContent content) {
            this.content = content;
        }

        @Override
        public void onFail(String code, String message, boolean isNetworkError) {
            fail = code + "|" + message + "|" + isNetworkError;
        }

        boolean done() {
            return content != null || fail != null;
        }
    }

    /**
     * Forwards both callbacks to an inner Answer, so the same fields and await serve
     * RequestCallback tests.
     */
    private static class RequestAnswer extends RequestCallback {
        final Answer answer = new Answer();

        @Override
        public void onSuccess(ResultContent content) {
            answer.onSuccess(content);
        }

        @Override
        public void onFail(String code, String message, boolean isNetworkError) {
            answer.onFail(code, message, isNetworkError);
        }
    }

    /**
     * Waits until either callback has fired.
     */
    private static Answer await(Answer answer) {
        waitFor(answer::done);
        return answer;
    }

    @Test
    public void apiCallbackSucceedsOnlyOnZeroCode() {
        Answer ok = new Answer();
        ApiClient.getInstance().init(ok);
        assertNull(await(ok).fail);
        // 800012345 is the linkQq the platform server's init answer carries by default.
        assertEquals("800012345", ((ResultInitBody) ok.content.getBody()).getLinkQq());

        Answer refused = new Answer();
        // No user named "nobody" exists, so the server answers 30003, which ApiCallback routes to
        // onFail with the network flag false.
        ApiClient.getInstance().login("nobody", "x", "1", refused);
        assertNull(await(refused).content);
        assertEquals("30003|account does not exist|false", refused.fail);
    }

    @Test
    public void requestCallbackGetsEveryAnswer() {
        RequestAnswer refused = new RequestAnswer();
        // The same refusal arrives in onSuccess here, and its code is read from the answer's head.
        ApiClient.getInstance().login("nobody", "x", "1", refused);
        assertNull(await(refused.answer).fail);
        assertEquals("30003", refused.answer.content.getHead().getResponseCode());

        RequestAnswer ok = new RequestAnswer();
        ApiClient.getInstance().checkUserPhone("13900000000", ok);
        assertNull(await(ok.answer).fail);
        assertEquals("00000", ok.answer.content.getHead().getResponseCode());
    }

    @Test
    public void unreachableServerIsANetworkFailure() throws Exception {
        int port;
        // Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("yysdk.server", "http://127.0.0.1:" + port + "/");
        try {
            Answer api = new Answer();
            ApiClient.getInstance().init(api);
            RequestAnswer request = new RequestAnswer();
            ApiClient.getInstance().init(request);
            // await runs as the message argument, which Java evaluates first, so api.fail is set
            // before the condition reads it.
            assertTrue(await(api).fail, api.fail.startsWith("-1|") && api.fail.endsWith("|true"));
            assertTrue(await(request.answer).fail.endsWith("|true"));
        } finally {
            // Points yysdk.server back at the shared server so later tests reach it.
            System.setProperty("yysdk.server", server.getBaseUrl());
        }
    }
}
