/*
 * Runs an interstitial or video ad through a bid request and then an IronSource load. requestBid
 * asks DTBAdRequest for a bid sized by the interstitial flag. sendBidResponse passes any price
 * point to IronSource as "APS" network data, installs an InterstitialListener and calls
 * loadInterstitial, whether the bid succeeded or failed. show needs the holder produced by the
 * listener's onAdReady. It registers lifecycle callbacks, stamps the holder with timestamp-based
 * ids and shows the placement resolved through listener. The static helpers let
 * InterstitialListener build tracking maps and report back through this adapter.
 */
package ads.mediation;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;

public class InterstitialAdapter extends BidAdapter {
  /**
   * True selects DTBInterstitialAdSize; false selects a 320x480 or 480x320 video size.
   */
  public final boolean interstitial;

  public InterstitialAdapter(TrackerConfig.Entry entry, AtomicBoolean flag, AdError2 config, boolean isInterS) {
    super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.INTERSTITIAL), entry, flag, config);
    interstitial = isInterS;
  }

  @Override
  public void requestBid(Activity activity, AdRequest3 request) {
    DTBAdRequest loader = new DTBAdRequest();
    if (interstitial) {
      loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(uuid));
    } else {
      // Stays ORIENTATION_UNDEFINED for a null activity or missing configuration, which leads to
      // the portrait 320x480 size.
      int orientation = Configuration.ORIENTATION_UNDEFINED;
      if (activity != null) {
        Resources resources = activity.getApplicationContext().getResources();
        if (resources != null && resources.getConfiguration() != null) {
          orientation = resources.getConfiguration().orientation;
        }
      }
      DTBAdSize.DTBVideo dtbVideo = new DTBAdSize.DTBVideo(320, 480, uuid);
      // Only landscape switches to 480x320; portrait and undefined keep 320x480.
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        dtbVideo = new DTBAdSize.DTBVideo(480, 320, uuid);
      }
      loader.setSizes(dtbVideo);
    }
    loader.loadAd(new DTBAdCallback() {
      @Override
      public void onFailure(@NonNull AdError adError) {
        // A failed bid passes null, so the IronSource load still runs, just without network data.
        sendBidResponse(InterstitialAdapter.this, null);
      }
      @Override
      public void onSuccess(@NonNull DTBAdResponse adResponse) {
        sendBidResponse(InterstitialAdapter.this, adResponse);
      }
    });
  }

  public static void sendBidResponse(InterstitialAdapter adapter, DTBAdResponse adResponse) {
    try {
      // Payload shape: under network key "APS", the INTERSTITIAL ad unit name maps to an object
      // holding bidInfo, pricePointEncoded and uuid.
      if (adResponse != null) {
        JSONObject pricePoint = new JSONObject();
        pricePoint.put("bidInfo", SDKUtilities.getBidInfo(adResponse));
        pricePoint.put("pricePointEncoded", SDKUtilities.getPricePoint(adResponse));
        pricePoint.put("uuid", adapter.uuid);

        JSONObject jsonData = new JSONObject();
        jsonData.put(IronSource.AD_UNIT.INTERSTITIAL.toString(), pricePoint);

        IronSource.setNetworkData("APS", jsonData);
      }
    } catch (Exception ignore) {}

    // Any exception while building network data is swallowed above, so listener setup and
    // loadInterstitial run in every case.
    IronSource.setLevelPlayInterstitialListener(new InterstitialListener(adapter));
    IronSource.loadInterstitial();
  }

  @Override
  public void release(Object o) {
    // o is expected to be the AdapterCallbacksHolder created by InterstitialListener.onAdReady;
    // null is ignored and any other type fails the cast.
    AdapterCallbacksHolder holder = (AdapterCallbacksHolder) o;
    if (holder != null) {
      holder.unregisterCallbacks();
    }
  }

  @Override
  public boolean show(Activity activity, ViewGroup container, String placementId, Object o) {
    boolean adExecuted = false;
    AdapterCallbacksHolder holder = (AdapterCallbacksHolder) o;
    bindCallbacks(holder);
    if (!IronSource.isInterstitialReady()) {
      // With no ready interstitial, the failure is reported against the holder and show returns
      // false.
      reportFailure(holder, "Not Ready");
    }
    else {
      // Without an activity, no lifecycle callbacks are registered, but the ad is still shown.
      if (activity != null) {
        holder.application = activity.getApplication();
        holder.lifecycleCallbacks = new InterstitialLifecycleCallbacks(holder);
        holder.application.registerActivityLifecycleCallbacks(holder.lifecycleCallbacks);
      }
      // The millisecond timestamp and an id derived from it by createId are stored on the holder;
      // buildTrackingMap later reports the holder's placementId and adUnitId as "tid" and "p_ts".
      String timestamp = String.valueOf(System.currentTimeMillis());
      holder.setIdentifiers(timestamp, createId(timestamp));
      // With no listener, showInterstitial receives a null placement name.
      String placementName = null;
      if (listener != null) {
        placementName = listener.resolve(placementId);
      }
      IronSource.showInterstitial(placementName);
      // true only means the show call was made; the show outcome arrives through
      // InterstitialListener.
      adExecuted = true;
    }
    return adExecuted;
  }

  public static Map buildTrackingMap(InterstitialAdapter adapter, AdapterCallbacksHolder h) {
    // Returns an empty map for a null holder; the adapter argument is not read.
    HashMap map = new HashMap<String, Object>();
    if (h != null) {
      map.put("tid", h.placementId);
      map.put("p_ts", h.adUnitId);
    }
    return map;
  }

  /**
   * Pass-throughs that InterstitialListener uses to reach the adapter's report methods.
   */
  public static void forwardTrack(InterstitialAdapter adapter, Object o, Map map) {
    adapter.reportTrack(o, map);
  }

  public static void forwardError(InterstitialAdapter adapter, String s) {
    adapter.reportError(s);
  }

  public static void forwardReady(InterstitialAdapter adapter, Object o) {
    adapter.reportReady(o);
  }

  public static void forwardLoadFailed(InterstitialAdapter adapter, int code, String s) {
    adapter.reportLoadFailed(code, s);
  }

  public static void forwardShowFailed(InterstitialAdapter adapter, Object o, int code, String s) {
    adapter.reportShowFailed(o, code, s);
  }
}
