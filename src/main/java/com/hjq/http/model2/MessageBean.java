/*
 * Immutable pair of a numeric code and a message text, both set once in the constructor; it is the
 * value that IExceptionListener.errorMessage receives.
 */
package com.hjq.http.model2;

public class MessageBean {

    private final int code;
    private final String messageInfo;

    public MessageBean(int code, String messageInfo) {
        this.code = code;
        this.messageInfo = messageInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessageInfo() {
        return messageInfo;
    }
}
