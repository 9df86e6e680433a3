/*
 * Reads placement, ad unit, creative, ad type and source details for a loaded MAX ad out of the
 * ByteDance mediation adapter by reflection, and packs them into an AdInfo2 together with the MAX
 * ad's revenue, network name and revenue precision. buildAdInfo finds the adapter's interstitial
 * or rewarded ad object and picks one of two field layouts by the adapter's SDK version.
 * buildAdInfoV1 and buildAdInfoV2 then walk that object's private fields. Lookup failures are
 * caught and become a null result rather than an exception.
 */
package ads.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;

import java.lang.reflect.Field;
import java.util.List;

import ad.cache.AdInfo2;

public class MaxAdInfoExtractor {

    /**
     * Set to true in the static block, so the check in buildAdInfo always passes and the
     * AssertionError branch is not reached.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * adType 0 reads the adapter's interstitialAd field and any other value reads rewardedAd, so
     * adType 1 reads rewardedAd. Adapters whose canonical class name lacks
     * ByteDanceMediationAdapter get null. A class with a null canonical name throws at the
     * contains call, and that is caught as null.
     */
    public static AdInfo2 buildAdInfo(MaxAdapter max, MaxAd ad, int adType) {
        try {
            String canonicalName = max.getClass().getCanonicalName();
            if (assertionsOff || canonicalName != null) {
                if (canonicalName.contains("ByteDanceMediationAdapter") == true) {
                    String field = "interstitialAd";
                    if (adType != 0) {
                        field = "rewardedAd";
                    }

                    Field d = max.getClass().getDeclaredField(field);
                    d.setAccessible(true);
                    Object byteAd = d.get(max);
                    // The version string must match exactly. Any other value falls back to the V1
                    // layout.
                    if (max.getSdkVersion().equals("5.4.0.8") == true) {
                        return buildAdInfoV2(ad, byteAd);
                    } else {
                        return buildAdInfoV1(ad, byteAd);
                    }
                }
                return null;
            }
            throw new AssertionError();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the nested object in field b and returns null when it is null. Creative ID, ad type
     * and source stay empty when their holder object is null. A field value that is not a String
     * fails its cast, and the whole call then returns null.
     */
    public static AdInfo2 buildAdInfoV1(MaxAd ad, Object byteAd) {
        try {
            Field f1 = byteAd.getClass().getDeclaredField("b");
            f1.setAccessible(true);
            Object temp1 = f1.get(byteAd);
            if (temp1 != null) {
                Field f2 = temp1.getClass().getDeclaredField("r");
                f2.setAccessible(true);
                String tempPlacement = (String) f2.get(temp1);

                Field f3 = temp1.getClass().getDeclaredField("q");
                f3.setAccessible(true);
                String tempAdUnit = (String) f3.get(temp1);

                Field f4 = temp1.getClass().getDeclaredField("K");
                f4.setAccessible(true);
                Object tempData = f4.get(temp1);
                String tempCreativeId = "";
                if (tempData != null) {
                    Field f5 = tempData.getClass().getDeclaredField("g");
                    f5.setAccessible(true);
                    tempCreativeId = (String) f5.get(tempData);
                }

                Field f6 = temp1.getClass().getDeclaredField("w");
                f6.setAccessible(true);
                Object tempParam = f6.get(temp1);
                String tempAdType = "";
                String tempSource = "";
                if (tempParam != null) {
                    Field f7 = tempParam.getClass().getDeclaredField("c");
                    f7.setAccessible(true);
                    tempAdType = (String) f7.get(tempParam);
                    Field f8 = tempParam.getClass().getDeclaredField("a");
                    f8.setAccessible(true);
                    tempSource = (String) f8.get(tempParam);
                }
                // The fallback lookup has its own try, so a missing k field leaves the source as
                // already read instead of discarding the whole result.
                try {
                    if (TextUtils.isEmpty(tempSource)) {
                        Field f5 = temp1.getClass().getDeclaredField("k");
                        f5.setAccessible(true);
                        tempSource = (String) f5.get(temp1);
                    }
                } catch (Exception e) {
                }

                // Network name is left empty. The format slot carries the MAX revenue as a decimal
                // string (0.0025 becomes "0.0025"), extras carry the MAX network name, and
                // priority comes from MaxAdInfoStore.precisionToPriority.
                AdInfo2.AdInfoBuilder builder = new AdInfo2.AdInfoBuilder();
                builder.setPlacementId(tempPlacement)
                        .setAdUnitId(tempAdUnit)
                        .setSourceUrl(tempSource)
                        .setCreativeId(tempCreativeId)
                        .setAdType(tempAdType)
                        .setNetworkName("")
                        .setFormat(String.valueOf(ad.getRevenue()))
                        .setExtras(ad.getNetworkName())
                        .setPriority(MaxAdInfoStore.precisionToPriority(ad.getRevenuePrecision()));
                return builder.build();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives the same output as buildAdInfoV1, but the ad data sits in the first element of the
     * list in b's field d. A null or empty list, or a null first element, returns null, and
     * entries after the first are ignored.
     */
    public static AdInfo2 buildAdInfoV2(MaxAd ad, Object byteAd) {
        try {
            Field f1 = byteAd.getClass().getDeclaredField("b");
            f1.setAccessible(true);
            Object temp1 = f1.get(byteAd);
            if (temp1 != null) {
                Field f2 = temp1.getClass().getDeclaredField("d");
                f2.setAccessible(true);
                List adsList = (List) f2.get(temp1);
                if (adsList != null && !adsList.isEmpty()) {
                    Object temp2 = adsList.get(0);
                    if (temp2 != null) {

                        Field f3 = temp2.getClass().getDeclaredField("r");
                        f3.setAccessible(true);
                        String tempPlacement = (String) f3.get(temp2);

                        Field f4 = temp2.getClass().getDeclaredField("q");
                        f4.setAccessible(true);
                        String tempAdUnit = (String) f4.get(temp2);

                        Field f5 = temp2.getClass().getDeclaredField("J");
                        f5.setAccessible(true);
                        Object tempData = f5.get(temp2);
                        String tempCreativeId = "";
                        if (tempData != null) {
                            Field f6 = tempData.getClass().getDeclaredField("g");
                            f6.setAccessible(true);
                            tempCreativeId = (String) f6.get(tempData);
                        }

                        Field f7 = temp2.getClass().getDeclaredField("w");
                        f7.setAccessible(true);
                        Object tempMeta = f7.get(temp2);

                        String tempAdType = "";
                        String tempSource = "";
                        if (tempMeta != null) {
                            Field f8 = tempMeta.getClass().getDeclaredField("c");
                            f8.setAccessible(true);
                            tempAdType = (String) f8.get(tempMeta);
                            Field f9 = tempMeta.getClass().getDeclaredField("a");
                            f9.setAccessible(true);
                            tempSource = (String) f9.get(tempMeta);

                            // A non-empty value in the meta object's field b overrides the
                            // placement read from r. A null or empty value keeps r's value.
                            String temp1Placement = null;
                            Field f10 = tempMeta.getClass().getDeclaredField("b");
                            f10.setAccessible(true);
                            temp1Placement = (String) f10.get(tempMeta);
                            if (!TextUtils.isEmpty(temp1Placement)) {
                                tempPlacement = temp1Placement;
                            }
                        }
                        // Here the fallback source comes from the creative-data object rather than
                        // the ad object. If that object is null, the lookup throws inside this
                        // inner try and the source stays as read.
                        try {
                            if (TextUtils.isEmpty(tempSource) == true) {
                                Field f11 = tempData.getClass().getDeclaredField("m");
                                f11.setAccessible(true);
                                tempSource = (String) f11.get(tempData);
                            }
                        } catch (Exception e) {
                        }

                        AdInfo2.AdInfoBuilder builder = new AdInfo2.AdInfoBuilder();
                        builder.setPlacementId(tempPlacement)
                                .setAdUnitId(tempAdUnit)
                                .setSourceUrl(tempSource)
                                .setCreativeId(tempCreativeId)
                                .setAdType(tempAdType)
                                .setNetworkName("")
                                .setFormat(String.valueOf(ad.getRevenue()))
                                .setExtras(ad.getNetworkName())
                                .setPriority(MaxAdInfoStore.precisionToPriority(ad.getRevenuePrecision()));
                        return builder.build();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when b, the list or its first element is missing, or when any reflective read
        // fails.
        return null;
    }
}
