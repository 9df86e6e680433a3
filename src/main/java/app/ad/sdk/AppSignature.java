/*
 * Reads the running app's first signing certificate and turns it into a lower-case hex MD5 string
 * through HashUtils.digestString.
 */
package app.ad.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppSignature {
    /** Hash of the app's signing certificate, "" when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context context) {
        // Any exception, such as a package the package manager can't find, ends in the catch and
        // returns "" instead of propagating.
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first certificate is hashed; an app with none gives "", the same result as
            // a failure.
            if (signatures == null || signatures.length == 0) return "";
            return HashUtils.digestString(signatures[0].toCharsString());
        } catch (Exception e) {
            return "";
        }
    }
}
