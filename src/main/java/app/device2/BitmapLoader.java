/*
 * Fetches an image URL on a shared cached thread pool with one shared OkHttp client, decodes the
 * body into a Bitmap, and posts the result, or null, back to the main looper.
 */
package app.device2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载图片 (通知大图), 在主线程回调; 失败回调 null
 */
public final class BitmapLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A cached pool starts a thread for each concurrent download and reuses idle ones, so
     * simultaneous calls are not queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BitmapLoader() {
    }

    public static void downloadBitmap(String url, Function1<? super Bitmap, Unit> callback) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the Response, and the inner one the body stream, even when
            // decoding throws.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream()) {
                        // decodeStream returns null for bytes it can't decode, so a non-image body
                        // also ends as null.
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception ignored) {
                // 下载失败: 无大图
            }
            // Copied into an effectively final local because the lambda below can't capture the
            // reassigned bitmap.
            Bitmap result = bitmap;
            // The callback runs on the main thread for success and failure alike.
            MAIN.post(() -> callback.invoke(result));
        });
    }
}
