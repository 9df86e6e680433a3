/*
 * Base for bid-then-load adapters. It reads a "placementId:uuid" credential from the config entry
 * and, before each load, sets up AdRegistration when it is not yet initialized. It then hands off
 * to the subclass's requestBid. The constructor and createEventLogger both call parseCredentials.
 * loadAd is final, so the registration check always runs before requestBid.
 */
package ads.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;

import java.util.concurrent.atomic.AtomicBoolean;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.sdk.EventLogger;
import app.config.serial.TrackerConfig;

public abstract class BidAdapter<A extends AdInfoProvider> extends BaseBannerAdapter<A> {
  /**
   * Read by subclasses when building bid sizes and bid payloads; volatile so a value written on
   * one thread is visible to others.
   */
  public volatile String placementId;
  public volatile String uuid;

  public BidAdapter(AdFormatHelper format, TrackerConfig.Entry entry, AtomicBoolean flag, AdError2 config) {
    super(format, entry, flag, config);
    parseCredentials(entry.url);
  }

  @Override
  public EventLogger<A> createEventLogger() {
    // This call does nothing when both fields are already filled; otherwise it tries entry.url
    // again before uuid is handed to ApsAdIdentifier.
    parseCredentials(entry.url);
    return new ApsAdIdentifier<>(entry.url, entry.text, entry.owner.kind, uuid);
  }

  public abstract void requestBid(Activity activity, AdRequest3 request);

  // Credentials come as "placementId:uuid"
  public final void parseCredentials(String c) {
    // Null or empty input leaves both fields unchanged.
    if (TextUtils.isEmpty(c)) return;
    // Once both fields are non-empty, later calls do nothing, so the first complete pair is kept.
    if (!TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(uuid)) return;
    String[] tmp = c.split(":");
    // Anything other than exactly two parts is ignored: "a:b:c" gives three, and "abc:" gives one
    // because String.split drops trailing empty strings.
    if (tmp.length != 2) return;
    // An empty half keeps the earlier value, so ":xy" sets only uuid.
    if (!TextUtils.isEmpty(tmp[0])) {
      placementId = tmp[0];
    }
    if (!TextUtils.isEmpty(tmp[1])) {
      uuid = tmp[1];
    }
  }

  @Override
  public final void loadAd(Activity activity, AdRequest3 request) {
    // Global setup uses the app key and the testing and geolocation flags from listener, and turns
    // logging on to match SdkCore.isRequestActive().
    if (!AdRegistration.isInitialized()) {
      AdRegistration.getInstance(listener.appKey, activity);
      AdRegistration.enableLogging(SdkCore.isRequestActive());
      AdRegistration.enableTesting(listener.testing);
      AdRegistration.useGeoLocation(listener.useGeoLocation);
      DTBAdNetworkInfo adNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.IRON_SOURCE);
      AdRegistration.setAdNetworkInfo(adNetworkInfo);
      AdRegistration.setMRAIDSupportedVersions(new String[] {"1.0", "2.0", "3.0"});
      AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
    }
    // Runs on every load, whether or not setup happened in this call.
    requestBid(activity, request);
  }
}
