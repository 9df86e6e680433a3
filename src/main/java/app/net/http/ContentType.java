/*
 * Wraps a content type string. Two shared constants name the types used by JSON and map request
 * bodies, and toString returns the raw value for use as a header.
 */
package app.net.http;

import app.util.StringDecoder;

public class ContentType {
    static {
        new ContentType(StringDecoder.decode("", ""));
    }

    /** JSONObject 请求体默认使用 */
    public static final ContentType OBJECT_BODY = new ContentType(StringDecoder.decode("", ""));

    /** Map 参数请求体使用 */
    public static final ContentType MAP_BODY = new ContentType(StringDecoder.decode("", ""));

    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
