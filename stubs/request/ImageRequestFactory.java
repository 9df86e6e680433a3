// Stand-in for Glide's entry point (Glide.with) under the app's obfuscated name (Glide is an AAR, not to be
// had here): a small loader. load(path) reads an http(s) URL or a local file on a worker thread and shows
// the bitmap on the main thread; downloadOnly() saves the bytes into a cache file and hands the file to the
// request's listener. A local file path is shown at once.
package request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import engine.GlideException;
import listener.RequestListener;

/**
 * Every request is new and has no memory or disk cache and no lifecycle binding, unlike Glide. So
 * each load reads its source again, and nothing is cancelled when an activity ends.
 */
public final class ImageRequestFactory {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    private ImageRequestFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageRequestFactory with(Context context) {
        return new ImageRequestFactory(context);
    }

    public static ImageRequestFactory withActivity(Activity activity) {
        return new ImageRequestFactory(activity);
    }

    public static ImageRequestFactory withContext(Context context) {
        return new ImageRequestFactory(context);
    }

    public Request<File> downloadOnly() {
        return new Request<>(context, true);
    }

    public Request<Bitmap> load(String path) {
        return new Request<Bitmap>(context, false).load(path);
    }

    public static final class Request<T> {
        private final Context context;
        private final boolean toFile;
        private String path;
        private RequestListener<T> listener;

        Request(Context context, boolean toFile) {
            this.context = context;
            this.toFile = toFile;
        }

        public Request<T> load(String path) {
            this.path = path;
            return this;
        }

        public Request<T> listener(RequestListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the request; the result goes to the listener only. */
        public void submit() {
            start(null);
        }

        public void into(ImageView view) {
            start(view);
        }

        @SuppressWarnings("unchecked")
        private void start(ImageView view) {
            final String source = path;
            // This shortcut decodes on the calling thread and calls no listener, whereas Glide
            // always decodes off the main thread.
            if (!toFile && listener == null && view != null && source != null && source.startsWith("/")) {
                // a file already on the device (a cached channel logo) is shown at once
                Bitmap bitmap = BitmapFactory.decodeFile(source);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                return;
            }
            EXECUTOR.execute(() -> {
                Object resource = null;
                Exception error = null;
                try (InputStream in = open(source)) {
                    if (toFile) {
                        File file = File.createTempFile("img", ".tmp", context.getCacheDir());
                        try (OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        resource = file;
                    } else {
                        resource = BitmapFactory.decodeStream(in);
                        if (resource == null) {
                            throw new IOException("not an image: " + source);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Object result = resource;
                final Exception failure = error;
                MAIN.post(() -> {
                    if (failure != null) {
                        if (listener != null) {
                            // Both listener callbacks get a null target in this stub, whereas
                            // Glide passes the target the request was loading into.
                            listener.onLoadFailed(new GlideException(failure.getMessage(), failure), source, null, true);
                        }
                        return;
                    }
                    // Only REMOTE or LOCAL is reported, chosen by the http prefix, because nothing
                    // is ever served from a cache.
                    boolean handled = listener != null && listener.onResourceReady((T) result, source, null,
                            source.startsWith("http") ? DataSource.REMOTE : DataSource.LOCAL, true);
                    if (!handled && view != null && result instanceof Bitmap) {
                        view.setImageBitmap((Bitmap) result);
                    }
                });
            });
        }

        private static InputStream open(String source) throws IOException {
            if (source == null || source.isEmpty()) {
                throw new IOException("no path");
            }
            if (source.startsWith("http://") || source.startsWith("https://")) {
                return new URL(source).openStream();
            }
            return new FileInputStream(source.startsWith("file://") ? source.substring(7) : source);
        }
    }
}
