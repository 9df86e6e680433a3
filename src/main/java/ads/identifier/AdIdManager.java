package ads.identifier;

import android.content.Context;
import android.util.Log;

import decoder.StringDecoder;

/** The main manager class used for fetching the Advertising Id information. */
public class AdIdManager {

    public static boolean debug;
    public static boolean enabled;
    public static final String TAG;

    static {
        StringDecoder.decode("", "");
        TAG = StringDecoder.decode("", "");
    }

    public static synchronized void requestAdId(Context context, AdIdCallback callback) {
        if (context == null) {
            if (isDebug()) Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (callback == null) {
            if (isDebug()) Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }

        ExecutorHolder.EXECUTOR.execute(new IdFetcher(context, callback));
    }

    public static String getAdvertisingId(Context context) {  /** Returns the advertising Id */
        return SettingsIdReader.getId(context);
    }

    public static boolean isEnabled() {
        return enabled; /** Returns whether the AdIdManager is enabled  */
    }

    public static boolean isDebug() {
        return debug;  /** Returns true if the AdIdManager is in debug mode */
    }

}
