/*
 * Describes one HTTP call and performs it with HttpURLConnection. The constructor fixes the URL,
 * appending a query string when a RequestBody2 is given, and subclass constructors then set
 * method, contentType and body. send() opens the connection, sets timeouts and headers, and writes
 * the body only when hasBody() holds, gzip-compressing it on request. It reads the whole response
 * into an HttpResponse, decompressing it for one content encoding. Any failure inside is rethrown
 * as IOException, and the connection and streams are released in finally.
 */
package app.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.util.StringDecoder;

public abstract class HttpRequest {

    static {
        StringDecoder.decode("", "");
    }

    public final static String BODY_METHOD = StringDecoder.decode("", "");

    public String url;

    public String method;

    public String contentType;

    public byte[] body;

    /**
     * Final and set in the constructor; it controls both compressing the outgoing body and adding
     * one extra request header in send().
     */
    public final boolean gzip;

    public HttpRequest(String url, RequestBody2 requestBody) {
        this(url, requestBody, false);
    }

    public HttpRequest(String url, RequestBody2 requestBody, boolean gzip) {

        // A null URL is rejected before any field is stored.
        if (null == url) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        this.url = url;
        this.gzip = gzip;

        // Without a body there is nothing to append, so the URL stays exactly as given.
        if (requestBody == null) {
            return;
        }

        // One of two separators is chosen by whether the URL already contains a given token; the
        // query string from the body follows it.
        if (url.contains(StringDecoder.decode("", ""))) {
            this.url += StringDecoder.decode("", "");

        } else {
            this.url += StringDecoder.decode("", "");
        }

        this.url += requestBody.toQueryString();
    }

    public String getContentType() {
        return contentType;
    }

    public String getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public HttpResponse send() throws IOException {

        HttpURLConnection httpURLConnection = null;
        OutputStream out = null;
        InputStream in = null;

        try {
            URL url = new URL(getUrl());
            httpURLConnection = (HttpURLConnection) url.openConnection();

            try {
                // Timeouts are in milliseconds: 30 seconds to connect and 8 seconds of waiting on
                // a read.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(8000);
                httpURLConnection.setRequestMethod(getMethod());
                // Output is enabled only for requests that hasBody() accepts, which also ensures
                // getBody() is non-null when it is written below.
                httpURLConnection.setDoOutput(hasBody());

                if (getContentType() != null) {
                    httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), getContentType());
                }

                if (gzip) {
                    httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), System.getProperty(StringDecoder.decode("", "")));

                httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                httpURLConnection.connect();

                if (httpURLConnection.getDoOutput()) {
                    out = httpURLConnection.getOutputStream();
                } else {
                    out = null;
                }

                if (null != out) {
                    byte[] src = getBody();

                    // The body is compressed fully in memory first; closing the GZIP stream writes
                    // its trailer, so toByteArray must come after close.
                    if (gzip){
                        ByteArrayOutputStream bais = new ByteArrayOutputStream();
                        GZIPOutputStream g = new GZIPOutputStream(bais);
                        g.write(src);
                        g.flush();
                        g.close();
                        src = bais.toByteArray();
                    }

                    out.write(src);
                    out.flush();
                    out.close();
                }

                // 写入成功后已关闭，finally 中不再关闭
                out = null;

                //处理响应
                in = httpURLConnection.getInputStream();

                //按内容编码解压响应
                String contentEncoding = httpURLConnection.getContentEncoding();
                // The stream is wrapped for GZIP decompression only when the lower-cased
                // Content-Encoding equals one decoded name; otherwise bytes are read as sent.
                if (contentEncoding != null && StringDecoder.decode("", "").equals(contentEncoding.toLowerCase())) {
                    in = new GZIPInputStream(in);
                }

                // Reads the whole response into memory in 16384-byte chunks until end of stream;
                // output.toString() then decodes the bytes with the platform default charset.
                byte[] buffer = new byte[16384];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                int len;

                while ((len = in.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }

                HttpResponse response = new HttpResponse(httpURLConnection.getResponseCode(), httpURLConnection.getContentType(), output.toString());

                return response;

            } catch (Exception e) {
                // Every failure, including runtime exceptions, reaches the caller as an
                // IOException wrapping the cause.
                throw new IOException(e);
            }
        } finally {
            //关闭连接
            if (httpURLConnection != null) {
                // The connection is disconnected first, then any streams still open are closed
                // with errors ignored, so cleanup never replaces the returned response or the
                // thrown exception.
                httpURLConnection.disconnect();
            }

            //关闭响应
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    //do nothing
                }
            }
            //关闭请求
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    //do nothing

                }
            }
        }
    }

    /**
     * True only when the method equals BODY_METHOD and a body has been set; SimpleRequest never
     * sets a body, so it is false there.
     */
    public boolean hasBody() {
        return BODY_METHOD.equals(method) && body != null;
    }

}
