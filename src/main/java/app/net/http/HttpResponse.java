/*
 * Holds the status code and response text produced by HttpRequest.send(); only these two values
 * are kept.
 */
package app.net.http;

public class HttpResponse {

    public final int code;

    public final String body;

    public HttpResponse(int code, String contentType, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }
}
