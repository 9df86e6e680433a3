/*
 * Wraps the server's code and message in a MessageBean; the exception's own message is that bean's
 * message text.
 */
package com.hjq.http.exception;

import com.hjq.http.model2.MessageBean;

/**
 * The server answered, but with an error code.
 */
public class ResultException extends Exception {

    private final MessageBean messageBean;

    public ResultException(MessageBean messageBean) {
        super(messageBean.getMessageInfo());
        this.messageBean = messageBean;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }
}
