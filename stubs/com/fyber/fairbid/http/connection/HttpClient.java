package com.fyber.fairbid.http.connection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class HttpClient {

    public interface ResponseHandler {
        void onResponse(String url, int statusCode, Map<String, String> headers, String body);

        void onFailure(String url, Exception error);
    }

    public interface PostBodyProvider {
        String getContentType();

        byte[] getBody();
    }

    public interface UserAgentProvider {
        String getUserAgent();
    }

    public static Builder createHttpConnectionBuilder(String url) {
        return new Builder(url);
    }

    public static class Builder {
        public final String url;
        public ResponseHandler responseHandler;
        public PostBodyProvider postBodyProvider;
        public UserAgentProvider userAgentProvider;
        public Map<String, String> headers = Collections.emptyMap();

        public Builder(String url) {
            this.url = url;
        }

        public Builder withResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public Builder withPostBodyProvider(PostBodyProvider postBodyProvider) {
            this.postBodyProvider = postBodyProvider;
            return this;
        }

        public Builder withUserAgentProvider(UserAgentProvider userAgentProvider) {
            this.userAgentProvider = userAgentProvider;
            return this;
        }

        public Builder withHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpConnection build() {
            return new HttpConnection(this);
        }
    }

    public static class HttpConnection {
        public final Builder request;

        public HttpConnection(Builder request) {
            this.request = request;
        }

        public void trigger(ExecutorService executor) {
            executor.execute(this::run);
        }

        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                if (request.userAgentProvider != null) {
                    connection.setRequestProperty("User-Agent", request.userAgentProvider.getUserAgent());
                }
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.postBodyProvider != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.postBodyProvider.getContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.postBodyProvider.getBody());
                    }
                }
                int status = connection.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                request.responseHandler.onResponse(request.url, status, headers, body.toString(StandardCharsets.UTF_8.name()));
            } catch (Exception e) {
                request.responseHandler.onFailure(request.url, e);
            }
        }
    }
}
