/*
 * Reads a value from Settings.Secure once and caches it in a static field for later calls.
 */
package ads.identifier;

import android.content.Context;
import android.provider.Settings;

import util.StringDecoder;

public class SettingsIdReader {
    public static String cachedId;

    public static String getId(Context context) {
        if (cachedId != null) {
            return cachedId;
        } else {
            // A null context or a failed read leaves cachedId null.
            if (context != null) {
                try {
                    cachedId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // When AdIdManager is enabled, a missing value becomes an empty string and is cached, so
        // later calls return it without reading again; otherwise null is returned and the next
        // call tries the read again.
        if (AdIdManager.isEnabled()) {
            if (cachedId == null) {
                cachedId = "";
            }
        }
        return cachedId;
    }
}
