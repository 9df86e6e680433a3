/*
 * Picks an IdProvider implementation from the device brand, and separately reads an advertising id
 * through the shared static state of IdentityManager. createProvider compares Build.BRAND,
 * ignoring case, against groups of decoded names; each group maps to one provider type, with a
 * check on Build.MANUFACTURER as the last resort. getAdvertisingId returns a stored result or
 * sends a request, registering a content observer once.
 */
package ads.identifier;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import decoder.StringDecoder;

/** A factory class for {@link IdProvider}. */
public class AdIdFactory {

    public static boolean verbose;
    public static boolean initialized;

    public static IdProvider createProvider ( ) {
        final String androidOSType = Build.BRAND;

        if ( AdIdManager.isDebug ( ) ) Log.e ( StringDecoder.decode("", ""), StringDecoder.decode("", "") + androidOSType );

        // A null or empty brand returns null before any comparison, so callers must handle a null
        // provider.
        if ( TextUtils.isEmpty ( androidOSType ) ) return null;
        if ( androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                ) {
            return new IntentIdProvider ( );
        } else if ( androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") ) ) {
            return new ReflectIdProvider ( );
        } else if ( androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") ) ) {
            return new CachedIdProvider ( );
        } else if ( androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") ) ) {
            return new BoundServiceIdProvider ( );
        } else if (androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") )
                || androidOSType.equalsIgnoreCase ( StringDecoder.decode("", "") ) ) {
            return new BinderIdProvider ( );
        } else {
            // The manufacturer is consulted only when no brand group matched; a non-match there
            // also yields null.
            return Build.MANUFACTURER.equalsIgnoreCase ( StringDecoder.decode("", "") ) ? new ServiceIdProvider ( ) : null;
        }
    }

    public static String getAdvertisingId ( Context context ) {
        IdentityManager manager = IdentityManager.getInstance(context);
        if (!IdentityManager.supported) return null;
        // A stored resultId short-circuits, so the request and the observer registration happen
        // only while no id is held.
        if (IdentityManager.resultId != null) return IdentityManager.resultId;

        manager.sendRequest(0, null);

        // The null check on the shared provider field keeps repeated calls from registering more
        // than one observer.
        if (IdentityManager.provider == null) {
            IdentityManager.provider = new CallbackObserver(IdentityManager.instance, 0, null);
            IdentityManager.context.getContentResolver().registerContentObserver(
                Uri.parse(
                    StringDecoder.decode("", "")
                ), true, IdentityManager.provider
            );
        }
        // The shared field is re-read after sendRequest, so the value depends on what that call
        // and the observer have stored by now.
        return IdentityManager.resultId;
    }
}
