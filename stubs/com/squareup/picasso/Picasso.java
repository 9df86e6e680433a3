// Stand-in for Picasso (AAR, not on Maven Central): a small image loader. A resource is shown at once;
// a URL (http(s), file or content) is read on a worker thread and shown on the main thread, with the
// placeholder meanwhile and the error image when it cannot be read; transformations apply to the bitmap.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {

    private static final Picasso INSTANCE = new Picasso();

    /**
     * Unlike Picasso, nothing is cached: each into() with a URL reads and decodes the image again
     * on this pool.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** the latest URL asked for each view (read and written on the main thread only) */
    final Map<ImageView, String> requests = new WeakHashMap<>();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(this, path, 0);
    }

    /**
     * A resource id of 0 is passed on to the view here; Picasso rejects it with an
     * IllegalArgumentException.
     */
    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }

    public static class RequestCreator {
        private final Picasso picasso;
        private final String path;
        private final int resourceId;
        private int placeholderResId;
        private int errorResId;
        private final List<Transformation> transformations = new ArrayList<>();

        RequestCreator(Picasso picasso, String path, int resourceId) {
            this.picasso = picasso;
            this.path = path;
            this.resourceId = resourceId;
        }

        public RequestCreator placeholder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public RequestCreator error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public RequestCreator transform(Transformation transformation) {
            transformations.add(transformation);
            return this;
        }

        /**
         * Nothing checks that this runs on the main thread, which Picasso enforces by throwing.
         */
        public void into(ImageView target) {
            if (path == null) {
                picasso.requests.remove(target);
                if (transformations.isEmpty()) {
                    target.setImageResource(resourceId);
                } else {
                    show(target, BitmapFactory.decodeResource(target.getResources(), resourceId));
                }
                return;
            }
            if (placeholderResId != 0) {
                target.setImageResource(placeholderResId);
            }
            picasso.requests.put(target, path);
            picasso.executor.execute(() -> {
                Bitmap bitmap = read(target);
                picasso.mainHandler.post(() -> {
                    if (!path.equals(picasso.requests.get(target))) {
                        return;
                    }
                    if (bitmap != null) {
                        show(target, bitmap);
                    } else if (errorResId != 0) {
                        target.setImageResource(errorResId);
                    }
                });
            });
        }

        private Bitmap read(ImageView target) {
            try {
                Uri uri = Uri.parse(path);
                String scheme = uri.getScheme();
                InputStream in;
                if ("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme)) {
                    in = target.getContext().getContentResolver().openInputStream(uri);
                } else {
                    in = new URL(path).openStream();
                }
                try (InputStream stream = in) {
                    return BitmapFactory.decodeStream(stream);
                }
            } catch (Exception e) {
                return null;
            }
        }

        private void show(ImageView target, Bitmap bitmap) {
            if (bitmap == null) {
                if (errorResId != 0) {
                    target.setImageResource(errorResId);
                }
                return;
            }
            // Transformations run here on the main thread, after the post, where Picasso applies
            // them on its worker thread.
            for (Transformation transformation : transformations) {
                bitmap = transformation.transform(bitmap);
            }
            target.setImageBitmap(bitmap);
        }
    }
}
