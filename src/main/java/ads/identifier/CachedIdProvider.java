/*
 * Returns the ID from AdIdFactory.getAdvertisingId when IdentityManager reports support, else
 * (false, null); a SecurityException yields (true, null).
 */
package ads.identifier;

import android.content.Context;
import android.util.Log;

import util.StringDecoder;

public class CachedIdProvider implements IdProvider {
    @Override
    public void request(Context context, ResultCallback callback) {
        // Called for its side effect: the first call sets IdentityManager.supported, which the
        // next line reads.
        IdentityManager.getInstance(context);
        if (!IdentityManager.supported) {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            callback.onResult(false, null);
            return;
        }
        try {
            String id = AdIdFactory.getAdvertisingId(context);
            callback.onResult(true, id);
        } catch (SecurityException e) {
            e.printStackTrace();
            callback.onResult(true, null);
        }
    }
}
