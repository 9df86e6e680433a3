/*
 * Keeps one lazily created DeviceInfo that holds the SIM operator, read once when it is built, and
 * an advertising ID fetched in the background on demand. reportEvent is the only public action.
 * When SdkConfig is in debug mode it sets a YyyY55y_2 level from SdkConfig's enabled flag and
 * passes it a builder filled with the ad ID, package name, user ID, OS release, SIM operator,
 * default web user agent and the event's value and type. It then calls YyyY_2.YyyY with eventKey,
 * which is the only call made outside debug mode.
 */
package app.core;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.YyyY5YY_2;
import com.blankj.utilcode.util.YyyYYY5;
import com.blankj.utilcode.util.YyyY_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.pixalate.pxsdk.YyyY55y_2;

import common.AdThreadUtils;
import app.util.SystemInfo;

public class DeviceInfo {
    /**
     * Created on the first getInstance call and never cleared; getInstance takes no lock.
     */
    private static DeviceInfo instance;

    private String advertisingId;

    private DeviceInfo() {
        // advertisingId keeps this empty value until a background task in getAdvertisingId stores
        // a result.
        advertisingId = "";
        simOperator = "";
        TelephonyManager tm = (TelephonyManager) YyyYYY5.YyyY55y().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // Read only here, so every report sends the operator seen when the instance was first
        // built.
        simOperator = tm.getSimOperator();
    }

    public static DeviceInfo getInstance() {
        if (null == instance) instance = new DeviceInfo();
        return instance;
    }
    private final static String eventKey = AssistantASCII.lookup("", "");

    private String getAdvertisingId() {
        // Once a non-empty ID is cached it is returned at once; each call made while it is still
        // empty queues another lookup task.
        if (!DeviceUtils.isEmpty(advertisingId)) return advertisingId;
        // The lookup runs on AdThreadUtils' executor and this method does not wait for it, so an
        // early call returns whatever the field held before the task ran.
        AdThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info aii = AdvertisingIdClient
                            .getAdvertisingIdInfo(YyyYYY5.YyyY55y());
                    if (null != aii) {
                        // A null Info leaves the field as it was.
                        advertisingId = aii.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    advertisingId = AssistantASCII.lookup("", "");
                }
            }
        });
        return advertisingId;
    }

    private String simOperator;

    /**
     * Called from SdkConfig's onStart callback with the matched AdEvent's tag and value.
     */
    public void reportEvent(String type, double value) {
        if (SdkConfig.getInstance().isDebug()) {
            // The level is set before the builder is passed, so the call below runs under it.
            YyyY55y_2.YyyY5y5(SdkConfig.getInstance().isEnabled() ? YyyY55y_2.YyyY5YY_2.DEBUG : YyyY55y_2.YyyY5YY_2.NONE);
            YyyY55y_2.YyyY5Yy(new YyyY55y_2.YyyY5Y5_2(AssistantASCII.lookup("", ""))
                    .YyyY5Y5(AssistantASCII.lookup("", ""), getAdvertisingId())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), YyyYYY5.YyyY55y().getPackageName())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), YyyY5YY_2.YyyY55y())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), SdkConfig.getInstance().getUserId())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), SystemInfo.getDescription())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), Build.VERSION.RELEASE)
                    .YyyY5Y5(AssistantASCII.lookup("", ""), simOperator)
                    .YyyY5Y5(AssistantASCII.lookup("", ""), WebSettings.getDefaultUserAgent(YyyYYY5.YyyY55y()))
                    .YyyY5Y5(AssistantASCII.lookup("", ""), SdkConfig.getInstance().getUserId())
                    .YyyY5Y5(AssistantASCII.lookup("", ""), String.valueOf(value))
                    .YyyY5Y5(AssistantASCII.lookup("", ""), type)
                    .YyyY55y());
            // Both branches call YyyY_2.YyyY with eventKey; the debug branch adds the YyyY55y_2
            // calls before it.
            YyyY_2.YyyY(eventKey, AssistantASCII.lookup("", ""));
        } else {
            YyyY_2.YyyY(eventKey, AssistantASCII.lookup("", ""));
        }
    }
}
