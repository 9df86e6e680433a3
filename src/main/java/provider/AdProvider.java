/*
 * Fetches an offer wall answer from offerDomain plus "/offerwall" over the shared OkHttp client
 * and hands it to a ResultListener on the main thread. requestAd keeps a 200 answer in adResponse,
 * and isReady reports whether one is held. showAd clears it before it opens the given activity
 * with the url extra, so each show needs a new successful load. sendEvent fires tracking urls and
 * drops their answers.
 */
package provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import callback.ResultListener;
import error.AdError2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the offer domain for an offer wall ad and keeps the answer until the wall is shown.
 * Results come back on the main thread.
 */
public class AdProvider {

    /**
     * A single client serves every provider instance, so they share its connection pool and
     * threads.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public final String offerDomain;
    /**
     * Moves OkHttp's background callbacks onto the main thread before the listener sees them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The last answer of the offer domain; shown ads are cleared, so the next load asks again.
    public String adResponse;

    public AdProvider(String offerDomain) {
        this.offerDomain = offerDomain;
    }

    public void requestAd(final ResultListener listener) {
        Request request;
        try {
            // A domain without an http or https scheme makes the builder throw, and that is
            // reported at once on the caller's thread.
            request = new Request.Builder().url(offerDomain + "/offerwall").build();
        } catch (IllegalArgumentException e) {
            listener.onFailure(new AdError2("SDK internal error", "no offer domain"));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(new AdError2("network error", String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read on OkHttp's thread. A read failure goes through onFailure
                    // as a network error, and finally closes the response either way.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(() -> {
                    // Any code but 200, even another 2xx, counts as no fill and leaves adResponse
                    // unchanged.
                    if (code != 200) {
                        listener.onFailure(new AdError2("no fill", "offer domain answered " + code));
                        return;
                    }
                    adResponse = body;
                    listener.onSuccess(body);
                });
            }
        });
    }

    public boolean isReady() {
        return adResponse != null;
    }

    public void showAd(Activity activity, Class<?> activityClass, String url) {
        // Cleared first, so isReady stays false until the next requestAd succeeds.
        adResponse = null;
        activity.startActivity(new Intent(activity, activityClass).putExtra("url", url));
    }

    /**
     * Sends a tracking url (impression, click or install postback) and ignores the answer.
     */
    public void sendEvent(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
