// Stand-in for the app's Glide request API (Glide's generated "with(...)" entry point); not Glide.
// load(url).into(view) fetches an http(s) image on a background thread and sets it on the view on the
// main thread; a file path is decoded at once; other urls leave the view as it is.
package request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageRequestFactory {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;

    private ImageRequestFactory() {
    }

    public static ImageRequestFactory withActivity(Activity activity) {
        return new ImageRequestFactory();
    }

    public static ImageRequestFactory withContext(Context context) {
        return new ImageRequestFactory();
    }

    public static ImageRequestFactory with(Context context) {
        return new ImageRequestFactory();
    }

    public ImageRequestFactory load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        final String from = url;
        if (view != null && from != null && from.startsWith("/")) {
            // a downloaded file (e.g. a cached channel logo)
            Bitmap bitmap = BitmapFactory.decodeFile(from);
            if (bitmap != null) view.setImageBitmap(bitmap);
            return;
        }
        if (view == null || from == null || !(from.startsWith("http://") || from.startsWith("https://"))) return;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(from).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) MAIN.post(() -> view.setImageBitmap(bitmap));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // the view keeps what it shows
            }
        }).start();
    }
}
