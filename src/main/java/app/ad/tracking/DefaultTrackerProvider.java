/*
 * Chooses the TrackingPolicy for an ad unit and decides whether a network is blocked for an ad
 * type, using tag sets and pairs read from SdkCore. getTracker returns the disabled policy for
 * listed types or type-and-unit pairs, the package policy once SdkCore is started, and null
 * otherwise. The package policy tracks an ad only when its adType string names an installed
 * application.
 */
package app.ad.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;
import java.util.Set;

import app.ad.core.AdFormatHelper;
import app.ad.core.SdkCore;

import ad.cache.AdInfo2;

import app.settings.SdkSettings;

public class DefaultTrackerProvider implements AdTrackerProvider {

    /**
     * Policy for excluded units: disabled yet forced, with no-op callbacks.
     */
    public final TrackingPolicy disabledTracker = new TrackingPolicy() {

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void onEvent(AdInfo2 data) {

        }

        @Override
        public boolean isForced() {
            return true;
        }

        @Override
        public boolean shouldTrack(AdInfo2 data) {
            return true;
        }

        @Override
        public void onSkip(AdInfo2 data) {

        }
    };

    /**
     * Returned when SdkCore is started; it rechecks the started state on each call.
     */
    public final TrackingPolicy packageTracker = new TrackingPolicy() {
        @Override
        public boolean isEnabled() {
            return SdkCore.isStarted();
        }

        @Override
        public void onEvent(AdInfo2 data) {

        }

        @Override
        public boolean isForced() {
            return false;
        }

        @Override
        public boolean shouldTrack(AdInfo2 data) {
            return SdkCore.isStarted() && isPackageInstalled(DefaultTrackerProvider.this, data.adType);
        }

        @Override
        public void onSkip(AdInfo2 data) {

        }
    };

    /**
     * An empty name returns false without querying; a NameNotFoundException from PackageManager
     * also maps to false.
     */
    public static boolean isPackageInstalled(DefaultTrackerProvider provider, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = SdkCore.getContext().getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public DefaultTrackerProvider() {
        if (!TextUtils.isEmpty(SdkSettings.appKey)) {//这个判定无效
        }
    }

    @Override
    public void init(Context context) {

    }


    /**
     * Blocks only when every lookup succeeds: with tags {banner: {x}}, type banner and network x
     * return true, network y returns false, and an empty network or unconfigured type returns
     * false.
     */
    @Override
    public boolean isBlocked(String sdk, String adType, String network) {
        if (TextUtils.isEmpty(network)) {
            return false;
        }
        Map<String, Set<String>> tagsMap = SdkCore.getTagsByKey();
        if (tagsMap == null || tagsMap.isEmpty()) {
            // 没配置直接不报
            return false;
        }
        Set<String> valueSet = tagsMap.get(adType);
        if (valueSet == null || valueSet.isEmpty()) {
            // 没配置直接不报
            return false;
        }
        return valueSet.contains(network);
    }

    @Override
    public TrackingPolicy getTracker(String adUnitId, AdFormatHelper adType) {
        Set<String> tags = SdkCore.getTags();
        if (tags != null && tags.contains(adType.getTypeName())) {
            return disabledTracker;
        }

        String typeName = adType.getTypeName();
        Set<Pair<String, String>> pairSet = SdkCore.getPairs();
        boolean pairHasValue = false;
        if (pairSet != null) {
            for (Pair<String, String> p : pairSet) {
                // A pair matches when its first element equals the type name and its second the ad
                // unit id; null pairs are skipped.
                if (p != null && adUnitId.equals(p.second) && typeName.equals(p.first)) {
                    pairHasValue = true;
                    break;
                }
            }
        }
        if (pairHasValue) {
            return disabledTracker;
        }

        if(SdkCore.isStarted()){
            return packageTracker;
        }
        // Callers must handle null, returned whenever SdkCore is not started and no exclusion
        // matched.
        return null;
    }

}
