/*
 * Reads a source URL and a video URI from a Tapjoy MAX adapter by reflection. It packs them with
 * the ad's network name, revenue and priority into an AdInfo2. Any other adapter class, a null
 * link in the field chain, or any reflective exception gives null.
 */
package ads.max;

import android.net.Uri;
import android.widget.VideoView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ad.cache.AdInfo2;

public class TapjoyVideoUrlReader {

    // Reads the ad URL and the video URI out of the Tapjoy adapter's internals via reflection.
    public static AdInfo2 buildTapjoyAdInfo(MaxAdapter adapter, MaxAd ad, String fieldName) {
        try {
            String name = adapter.getClass().getCanonicalName();
            // getCanonicalName is null for anonymous or local classes. When assertions are off,
            // contains then throws and the catch returns null.
            assert name != null;
            // The match is a substring test, so any class whose canonical name contains this text
            // passes.
            if (!name.contains("TapjoyMediationAdapter")) return null;
            // The caller picks the field name. getDeclaredField sees only fields declared on that
            // exact class, not inherited ones.
            Field fieldB = adapter.getClass().getDeclaredField(fieldName);
            fieldB.setAccessible(true);
            Object fieldBObj = fieldB.get(adapter);
            if (fieldBObj == null) return null;

            // The chain runs adapter.fieldName, then "a", then "d", whose getUrl gives the URL; a
            // null at any link returns null.
            Field fieldA = fieldBObj.getClass().getDeclaredField("a");
            fieldA.setAccessible(true);
            Object fieldAObj = fieldA.get(fieldBObj);
            if (fieldAObj == null) return null;

            Field ddField = fieldAObj.getClass().getDeclaredField("d");
            ddField.setAccessible(true);
            Object dd = ddField.get(fieldAObj);
            if (dd == null) return null;

            Method dmth = dd.getClass().getDeclaredMethod("getUrl");
            dmth.setAccessible(true);
            String url = (String) dmth.invoke(dd);

            // The URI part is optional: a null "g" value leaves sUri empty and info is still
            // built, but a missing "g" field throws and yields null.
            Field gField = fieldAObj.getClass().getDeclaredField("g");
            gField.setAccessible(true);
            Object gVideoView = gField.get(fieldAObj);
            String sUri = "";
            if (gVideoView != null) {
                Field fField = gVideoView.getClass().getDeclaredField("f");
                fField.setAccessible(true);
                Object vv = fField.get(gVideoView);
                // Field "f" is tried first, and "c" is used when "f" does not hold a VideoView.
                if (!(vv instanceof VideoView)) {
                    Field cField = gVideoView.getClass().getDeclaredField("c");
                    cField.setAccessible(true);
                    vv = cField.get(gVideoView);
                }
                if (vv instanceof VideoView) {
                    // Reads the VideoView's private mUri; a null Uri gives an empty string.
                    Field mUrField = vv.getClass().getDeclaredField("mUri");
                    mUrField.setAccessible(true);
                    Uri uri = (Uri) mUrField.get(vv);
                    sUri = uri != null ? uri.toString() : "";
                }
            }
            AdInfo2.AdInfoBuilder aif = new AdInfo2.AdInfoBuilder();
            // The URL becomes the source URL, the URI the creative id, and the network name the
            // extras. Revenue goes into the format as a string, for example 0.0012 becomes
            // "0.0012", and precision is mapped to priority.
            aif.setSourceUrl(url)
                    .setCreativeId(sUri)
                    .setExtras(ad.getNetworkName())
                    .setFormat(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdInfoStore.precisionToPriority(ad.getRevenuePrecision()));
            return aif.build();
        } catch (Exception e) {
            return null;
        }
    }
}
