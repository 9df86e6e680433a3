/*
 * Represents request parameters either as a raw string with its content type or as a copied map of
 * key/value pairs, and turns them into a query string or bytes. HttpRequest appends
 * toQueryString() to the URL, while BodyRequest sends toBytes() as the body.
 */
package app.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.StringDecoder;

public class RequestBody2 {

    public Map<String, Object> params;
    public String raw;
    public final ContentType contentType;

    /**
     * The map is copied into a new HashMap, so later changes to the caller's map are not seen; a
     * null map fails in putAll.
     */
    public RequestBody2(Map<String, Object> value) {
        this.contentType = ContentType.MAP_BODY;

        this.params = new HashMap<String, Object>();
        this.params.putAll(value);
    }

    public RequestBody2(String raw, ContentType contentType) {
        this.raw = raw;
        this.contentType = contentType;
    }

    /**
     * The JSON is serialised once here and kept as the raw string.
     */
    public RequestBody2(JSONObject value) {
        this(value.toString(), ContentType.OBJECT_BODY);
    }

    public byte[] toBytes() {
        return toQueryString().getBytes(Charset.forName(StringDecoder.decode("", "")));
    }

    public String toQueryString() {

        // A raw string takes precedence and is returned untouched, without URL encoding.
        if (raw != null) {
            return raw;
        }

        // Reached when the raw-string constructor was given null, since that path leaves params
        // unset.
        if (params == null) {
            throw new IllegalStateException();
        }

        StringBuilder keyValues = new StringBuilder();

        // Entries follow HashMap order, not insertion order. For {a=1, b=null} the result is a,
        // the pair separator and 1, then the entry separator and a bare b: a null value keeps its
        // key but drops its separator and value.
        for (String key : params.keySet()) {
            if (keyValues.length() > 0) {
                keyValues.append(StringDecoder.decode("", ""));
            }

            keyValues.append(key);

            Object value = params.get(key);

            if (null != value) {

                keyValues.append(StringDecoder.decode("", ""));

                try {
                    // Values are URL-encoded from toString() while keys are appended as is; if the
                    // named encoding is unsupported the value is dropped but its key and pair
                    // separator stay.
                    keyValues.append(URLEncoder.encode(value.toString(), StringDecoder.decode("", "")));
                } catch (UnsupportedEncodingException e) {
                    //do nothing
                }
            }

        }

        return keyValues.toString();
    }

    public String getContentType() {
        return contentType.toString();
    }
}
