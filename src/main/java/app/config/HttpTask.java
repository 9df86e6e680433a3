/*
 * Runs one HTTP request per instance on a shared cached thread pool and delivers its result to a
 * ResponseListener on the Android main thread. A caller builds the task with a JSON object or JSON
 * array body, then calls executeGet or executePost. sendGet or sendPost opens an HttpURLConnection
 * with fixed headers and 30-second timeouts, reads and parses the reply, and wraps the matching
 * notify method in a Runnable. postToMain hands that Runnable to the main-looper Handler and then
 * clears the handler, so each task delivers at most one callback.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class HttpTask {

    /**
     * Only one of the two body fields is non-null, depending on which constructor ran; sendPost
     * checks the array first.
     */
    public final String url;
    public final JSONObject postBody;
    public final JSONArray postArrayBody;
    public final ResponseListener responseListener;
    /**
     * Set to a main-looper Handler in both constructors and cleared by postToMain after its first
     * use, which is why it is not final.
     */
    public Handler mainHandler;
    /**
     * Shared by every task; a cached pool creates threads as needed and reuses idle ones, so
     * concurrent tasks do not queue behind each other.
     */
    public static ExecutorService executorService =
            Executors.newCachedThreadPool();

    public HttpTask(String url, JSONObject postBody, ResponseListener responseListener) {
        this.url = url;
        this.postBody = postBody;
        this.postArrayBody = null;
        this.responseListener = responseListener;
        // Binding the Handler to Looper.getMainLooper() lets the task be built on any thread while
        // callbacks still land on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public HttpTask(String url, JSONArray postBody, ResponseListener responseListener) {
        this.url = url;
        this.postBody = null;
        this.postArrayBody = postBody;
        this.responseListener = responseListener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Private methods for notifying the listener.
    private void notifyFailure(Exception e) {
        // Exceptions map to code 0, which no real HTTP status uses, so listeners can tell a
        // transport or parse failure from a server status.
        responseListener.onError(0, e.getMessage());
    }

    private void notifyHttpError(int statusCode) {
        responseListener.onError(statusCode, StringDecoder.decode("", ""));
    }

    private void notifySuccess(JSONObject result) {
        responseListener.onSuccess(result);
    }

    private void notifyPostFailure(Exception e) {
        responseListener.onError(0, e.getMessage());
    }

    private void notifyPostHttpError(int statusCode) {
        responseListener.onError(statusCode, StringDecoder.decode("", ""));
    }

    private void notifyPostSuccess(JSONObject result) {
        responseListener.onSuccess(result);
    }



    // Sends the request without a body.
    public final void sendGet() {
        try {
            URL targetUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(StringDecoder.decode("", ""));
            // Both limits are in milliseconds: 30000 gives 30 seconds to connect and 30 seconds
            // per read before a SocketTimeoutException, an IOException caught below.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));


            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet())
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            connection.connect();

            // getResponseCode completes the exchange if needed and blocks this worker thread until
            // the status line arrives.
            int responseCode = connection.getResponseCode();
            Runnable resultRunnable;
            // Only exactly 200 counts as success; a 201 or 204, for example, goes to
            // notifyHttpError with that code.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String rawResponse = StreamUtil.readStream(connection.getInputStream());
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + rawResponse);
                }
                // A body that is not a JSON object, such as an empty reply or a JSON array, throws
                // JSONException here and is reported through notifyFailure with code 0.
                JSONObject json = new JSONObject(rawResponse);
                resultRunnable = () -> notifySuccess(json);
            } else {
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + responseCode);
                }

                resultRunnable = () -> notifyHttpError(responseCode);
            }
            // The listener is never called on this worker thread; the Runnable runs later on the
            // main thread.
            postToMain(resultRunnable);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
            }
            // The lambda captures the exception so its message reaches onError.
            postToMain(() -> notifyFailure(e));
        }
    }

    // Sends the request with the JSON array or object as body.
    public final void sendPost() {
        try {
            URL targetUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
            // setDoOutput(true) must be set before getOutputStream is called, or HttpURLConnection
            // refuses to write a body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(StringDecoder.decode("", ""));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));


            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet())
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            connection.connect();

            // The array body wins when present; with both bodies null the request is sent with no
            // body.
            if (postArrayBody != null) {
                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(postArrayBody.toString());
                writer.flush();
                writer.close();
                os.close();
            } else if (postBody != null) {
                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(postBody.toString());
                writer.flush();
                writer.close();
                os.close();
            }

            // Logging happens after the body is written, so a write failure skips it and goes
            // straight to the catch.
            if (TrackerManager.settings.isDebug()) {
                if (postArrayBody != null) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + postArrayBody);
                }
                if (postBody != null) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + postBody);
                }
            }


            // Reading the status after the body is written completes the POST; from here the
            // handling matches sendGet.
            int responseCode = connection.getResponseCode();
            Runnable resultRunnable;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String rawResponse = StreamUtil.readStream(connection.getInputStream());
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + rawResponse);
                }
                JSONObject json = new JSONObject(rawResponse);
                resultRunnable = () -> notifyPostSuccess(json);
            } else {
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + responseCode);
                }

                resultRunnable = () -> notifyPostHttpError(responseCode);
            }
            postToMain(resultRunnable);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + e.getMessage());
            }
            postToMain(() -> notifyPostFailure(e));
        }
    }

    // Posts the callback to the main thread once; later calls are dropped.
    public final void postToMain(Runnable r) {
        // The null check makes this one-shot: the first call posts and then clears mainHandler,
        // and any later call on the same task does nothing. Executing one task object twice
        // therefore delivers only the first result.
        if (mainHandler != null) {
            mainHandler.post(r);
        }
        mainHandler = null;
    }

    // Public methods to execute the tasks asynchronously.
    public void executeGet() {
        // Running on the pool keeps blocking network I/O off the calling thread; Android throws
        // NetworkOnMainThreadException for network calls made on the main thread.
        executorService.execute(this::sendGet);
    }

    public void executePost() {
        executorService.execute(this::sendPost);
    }

    /**
     * Listener interface to receive responses.
     */
    public interface ResponseListener {
        /**
         * code is the HTTP status for a non-200 reply, or 0 when an IOException or JSONException
         * occurred; errorMessage then carries the exception message.
         */
        void onError(int code, String errorMessage);// Callback on error.

        /**
         * Called on the main thread with the parsed body of a 200 reply.
         */
        void onSuccess(JSONObject response);        // Callback on successful response.
    }
}
