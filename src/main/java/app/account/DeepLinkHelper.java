/*
 * Supplies two string parameters to a callback, preferring values cached in SPUtils and otherwise
 * reading them from a dynamic link in an intent. resolveParams answers synchronously from the
 * cache when both cached values are non-empty. Otherwise it queries DynamicLinkClient
 * asynchronously, and handleLinkData or reportFailure completes the callback. A link with a URI
 * caches both values for later calls.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hjq.util.SPUtils;

import links.DynamicLinkClient;
import links.LinkData;

import strings.StringDecoder;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves two link parameters, either from the cache or from a
 * dynamic link carried by the launch intent.
 */
public final class DeepLinkHelper {

    /**
     * Intent the dynamic link is read from; once resolveParams fills it from an activity it stays
     * set, so later lookups reuse that same intent.
     */
    public static Intent pendingIntent;

    public static final DeepLinkHelper INSTANCE;

    static {
        INSTANCE = new DeepLinkHelper();
    }

    public final void setPendingIntent(Intent intent) {

        pendingIntent = intent;
    }

    public final void resolveParams(Activity activity, Function2<? super String, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode("", ""));

        // Try to get cached values first
        String cachedFirst = SPUtils.decodeString(StringDecoder.decode("", ""), "");
        String cachedSecond = SPUtils.decodeString(StringDecoder.decode("", ""), "");

        // Both must be non-empty; if only one is cached, the link is looked up again.
        if (cachedFirst.length() > 0 && cachedSecond.length() > 0) {
            callback.invoke(cachedFirst, cachedSecond);
            return;
        }

        // If no cached values, fall back to the launch intent
        if (pendingIntent == null) {
            pendingIntent = activity.getIntent();
        }

        // Try to resolve dynamic link
        DynamicLinkClient.instance().getDynamicLink(pendingIntent)
            .addOnSuccessListener(activity, data -> handleLinkData(callback, data))
            .addOnFailureListener(activity, e -> reportFailure(callback, e));
    }

    /**
     * On failure the callback still runs, with two empty strings, and the exception is not passed
     * on.
     */
    public static final void reportFailure(Function2 callback, Exception it) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(it, StringDecoder.decode("", ""));

        callback.invoke("", "");
    }

    public static final void handleLinkData(Function2 callback, LinkData data) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode("", ""));

        String firstParam = "";
        String secondParam = "";

        // A null result or a link without a URI ends in empty strings and leaves the cache
        // untouched.
        Uri uri = data != null ? data.getUri() : null;

        if(uri != null){
            // Extract parameters
            firstParam = uri.getQueryParameter(StringDecoder.decode("", ""));
            // A missing query parameter becomes an empty string, and that empty value is still
            // cached below.
            if (firstParam == null) firstParam = "";

            secondParam = uri.getQueryParameter(StringDecoder.decode("", ""));
            if (secondParam == null) secondParam = "";

            // Cache values
            SPUtils.encode(StringDecoder.decode("", ""), firstParam);
            SPUtils.encode(StringDecoder.decode("", ""), secondParam);

            // Notify callback
            callback.invoke(firstParam, secondParam);

        }else {
            callback.invoke("", "");
        }

    }
}
