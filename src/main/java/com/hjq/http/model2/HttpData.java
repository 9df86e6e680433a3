package com.hjq.http.model2;

/**
 * The server's answer: a code, a message and the data of the request.
 */
public class HttpData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return code == 0;
    }
}
