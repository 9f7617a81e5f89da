/*
 * Head and body are fixed at construction and have no setters. The body is typed Object, so
 * callers must cast or convert it to the type they expect.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * One answer of the platform server: its head (response code and message) and its body, which
 * ApiClient turns into the bean, string or list the call expects.
 */
public class ResultContent {

    private Head head;
    private Object body;

    public ResultContent(Head head, Object body) {
        this.head = head;
        this.body = body;
    }

    public Head getHead() {
        return head;
    }

    public Object getBody() {
        return body;
    }

    /**
     * The head's two fields have getters only and stay null unless filled by reflection.
     */
    public static class Head {
        private String responseCode;
        private String responseMsg;

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMsg() {
            return responseMsg;
        }
    }
}
