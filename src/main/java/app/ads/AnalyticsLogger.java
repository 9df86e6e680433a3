/*
 * Sends each analytics event to Firebase Analytics, tagged with MainFun's uuid as the user ID, and
 * then hands the same event to AnalyticsClient. Map parameters are turned into a Bundle of strings
 * first. dispatchEvent routes two fixed event names to dedicated AnalyticsClient calls, sends
 * other events with parameters as tracked events and sends events with no parameters as page
 * views.
 */
package app.ads;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.http.mainfun.MainFun;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.config.AnalyticsClient;

public class AnalyticsLogger {
    public static void logEvent(String eventName, Bundle params) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        Objects.toString(params);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp());
        firebaseAnalytics.setUserId(MainFun.getInstance().getUuid());
        firebaseAnalytics.logEvent(eventName, params);
        dispatchEvent(eventName, params);
    }

    public static void logEventWithMap(String eventName, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // String.valueOf turns null map values into the text "null" instead of failing.
                bundle.putString(key, String.valueOf(params.get(key)));
            }
        }
        logEvent(eventName, bundle);
    }

    public static void dispatchEvent(String eventName, Bundle params) {
        // Without an AnalyticsClient instance the event reaches Firebase only.
        if (AnalyticsClient.getInstance() == null) return;
        if (params != null) {
            Set<String> keys = params.keySet();
            HashMap<String, Object> map = new HashMap<>();
            // For these two event names only two string parameters are passed on, each defaulting
            // to an empty string when absent, and the generic path is skipped.
            if (eventName.equals(StringKeys.getString("", ""))) {
                AnalyticsClient.getInstance().logUserEvent(
                    params.getString(StringKeys.getString("", ""), ""),
                    params.getString(StringKeys.getString("", ""), "")
                );
                return;
            }
            if (eventName.equals(StringKeys.getString("", ""))) {
                AnalyticsClient.getInstance().logEvent(
                    params.getString(StringKeys.getString("", ""), ""),
                    params.getString(StringKeys.getString("", ""), "")
                );
                return;
            }
            // A bundle with keys becomes a map of their string values; a bundle with no keys or no
            // bundle at all is sent as a page view.
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    map.put(key, params.get(key).toString());
                }
                AnalyticsClient.getInstance().trackEventWithParams(eventName, map);
            } else {
                AnalyticsClient.getInstance().trackPage(eventName);
            }
        } else {
            AnalyticsClient.getInstance().trackPage(eventName);
        }
    }
}
