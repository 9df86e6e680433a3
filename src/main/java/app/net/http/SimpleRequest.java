/*
 * Sends parameters in the URL query: the parent constructor appends them, then the method is set
 * and the body stays unset.
 */
package app.net.http;

import app.util.StringDecoder;

/**
 * 普通请求
 */

public class SimpleRequest extends HttpRequest {

    public SimpleRequest(String url, RequestBody2 requestBody) {
        super(url, requestBody);
        this.method = StringDecoder.decode("", "");
    }
}
