/*
 * Builds a request whose parameters travel in the body. The URL is passed on unchanged, and the
 * body's bytes and content type are stored for send().
 */
package app.net.http;

import app.util.StringDecoder;

/**
 * 带请求体的请求
 */
public class BodyRequest extends HttpRequest {

    public BodyRequest(String url, RequestBody2 requestBody) {
        this(url, requestBody, false);
    }

    public BodyRequest(String url, RequestBody2 requestBody, boolean gzip) {
        // Passing null to the parent keeps the parameters out of the URL query; the null check on
        // requestBody runs only after that.
        super(url, null, gzip);

        if (requestBody == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        this.method = StringDecoder.decode("", "");
        this.contentType = requestBody.getContentType();
        this.body = requestBody.toBytes();
    }

}
