/*
 * Base for MAX adapters backed by Amazon APS. It takes an app id and a slot id from the config key
 * and refuses to load until both are present. The first load with an Activity sets up
 * AdRegistration, and each load that passes these checks goes to the subclass's loadAdInternal.
 * The slot id is also handed to the placement resolver used for event logging.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.config.serial.TrackerConfig;

import app.ad.sdk.EventLogger;

import adserver.AdServerParams;

public abstract class AmazonApsAdapter<A extends AdWrapper> extends MaxAdapterBase<A> {
    /**
     * Both ids start empty and only parseAdKeys fills them; volatile makes a write on one thread
     * visible to loads on another.
     */
    public volatile String slotId = "";
    public volatile String appId = "";

    public AmazonApsAdapter(AppLovinSdk sdk, AdFormatHelper format, TrackerConfig.Entry config, boolean fullScreen, AdServerParams serverParams) {
        super(sdk, format, config, fullScreen, serverParams);
        // Parsing here means the ids are set before the first loadAd call.
        parseAdKeys(config.url);
    }

    @Override
    public EventLogger<A> createSignalParams() {
        // Parses again in case the key was not complete at construction; once both ids are set
        // this returns at once.
        parseAdKeys(config.url);
        return new AmazonPlacementResolver<>(config.url, config.text, config.owner.kind, slotId);
    }


    // Splits an "appId:slotId" key; values already set are kept.
    public final void parseAdKeys(String adKey) {
        // Example: "abc:123" sets appId "abc" and slotId "123"; "abc", "a:b:c" and "abc:" (split
        // drops the trailing empty part) leave both unchanged; ":123" sets only slotId.
        if (TextUtils.isEmpty(adKey)) return;
        // Once both ids are set, later keys are ignored, so the first complete key wins.
        if (!TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.slotId)) return;
        String[] ss = adKey.split(":");
        if (ss.length != 2) return;
        if (!TextUtils.isEmpty(ss[0])) this.appId = ss[0];
        if (!TextUtils.isEmpty(ss[1])) this.slotId = ss[1];
    }


    /**
     * Called only after both ids are present and AdRegistration is initialized.
     */
    public abstract void loadAdInternal(Context context,AdRequest3 adPageData);

    @Override
    public final void loadAd(Context context,AdRequest3 adPageData) {
        String e = null;
        // A missing id fails the load with "id error" without touching the Amazon SDK.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            e = "id error";
        } else if (AdRegistration.isInitialized() || context instanceof Activity) {
            // Runs only while AdRegistration is uninitialized, so appKey, testing and geo come
            // from the adConfig of the first adapter that gets here.
            if (!AdRegistration.isInitialized()) {
                AdRegistration.getInstance(adConfig.appKey, context);
                AdRegistration.enableLogging(SdkCore.isRequestActive());
                AdRegistration.enableTesting(adConfig.testing);
                AdRegistration.useGeoLocation(adConfig.geo);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            }
        } else {
            e = "aps first ld need activity";
        }
        // Each call ends in exactly one of reportFailure or loadAdInternal.
        if (!TextUtils.isEmpty(e))
            reportFailure(e);
        else
            loadAdInternal(context,adPageData);
    }

}
