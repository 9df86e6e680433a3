/*
 * Runs a rewarded video through a bid request and then an IronSource load. requestBid asks
 * DTBAdRequest for a portrait or landscape video bid. sendRewardedBidResponse passes any price
 * point to IronSource as "APS" network data, installs a RewardedListener2 and calls
 * loadRewardedVideo, even when the bid failed. show needs the AdapterCallbacks made by the
 * listener's onAdReady. It builds server data from that ad's AdInfo plus the advertising id, sets
 * it as rewarded video server parameters and shows the resolved placement. The static gaid is
 * filled at construction and read in show.
 */
package ads.mediation;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import aderror.AdError2;
import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.sdk.DeviceInfo;
import app.config.serial.TrackerConfig;

public class RewardedAdapter extends BidAdapter {
  /**
   * Static, so all instances share one value and each construction overwrites it.
   */
  public static String gaid = null;
  public RewardedAdapter(TrackerConfig.Entry entry, AtomicBoolean flag, AdError2 config) {
    super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.REWARDED), entry, flag, config);
    gaid = DeviceInfo.getAdvertisingId();
    // When DeviceInfo has no id, a background thread queries AdvertisingIdClient, which cannot be
    // called on the main thread; a failed lookup leaves gaid as it was.
    if (TextUtils.isEmpty(gaid)) {
      new Thread(() -> {
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(SdkCore.getContext());
          gaid = info.getId();
        } catch (Exception ignore) {}
      }).start();
    }
  }

  @Override
  public void requestBid(Activity activity, AdRequest3 request) {
    DTBAdRequest loader = new DTBAdRequest();
    // Falls back to undefined for a null activity or missing configuration.
    int orientation = Configuration.ORIENTATION_UNDEFINED;
    if (activity != null) {
      Resources resources = activity.getApplicationContext().getResources();
      if (resources != null && resources.getConfiguration() != null) {
        orientation = resources.getConfiguration().orientation;
      }
    }
    DTBAdSize.DTBVideo dtbVideo = new DTBAdSize.DTBVideo(320, 480, uuid);
    // Only landscape swaps to 480x320; everything else requests 320x480.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      dtbVideo = new DTBAdSize.DTBVideo(480, 320, uuid);
    }
    loader.setSizes(dtbVideo);
    loader.loadAd(new DTBAdCallback() {
      @Override
      public void onFailure(@NonNull AdError adError) {
        // A failed bid still leads to a rewarded video load, just without APS network data.
        sendRewardedBidResponse(RewardedAdapter.this, null);
      }
      @Override
      public void onSuccess(@NonNull DTBAdResponse adResponse) {
        sendRewardedBidResponse(RewardedAdapter.this, adResponse);
      }
    });
  }

  public static void sendRewardedBidResponse(RewardedAdapter adapter, DTBAdResponse adResponse) {
    try {
      // Same payload as the interstitial path, but keyed by the REWARDED_VIDEO ad unit name.
      if (adResponse != null) {
        JSONObject pricePoint = new JSONObject();
        pricePoint.put("bidInfo", SDKUtilities.getBidInfo(adResponse));
        pricePoint.put("pricePointEncoded", SDKUtilities.getPricePoint(adResponse));
        pricePoint.put("uuid", adapter.uuid);

        JSONObject jsonData = new JSONObject();
        jsonData.put(IronSource.AD_UNIT.REWARDED_VIDEO.toString(), pricePoint);

        IronSource.setNetworkData("APS", jsonData);
      }
    } catch (Exception ignore) {}

    // Reached after the try block even when building network data threw.
    IronSource.setLevelPlayRewardedVideoManualListener(new RewardedListener2(adapter));
    IronSource.loadRewardedVideo();
  }

  @Override
  public void release(Object o) {
    // o must be the AdapterCallbacks from RewardedListener2.onAdReady; null is ignored.
    AdapterCallbacks s = (AdapterCallbacks) o;
    if (s != null) {
      s.unregisterCallbacks();
    }
  }

  @Override
  public boolean show(Activity activity, ViewGroup container, String placementId, Object o) {
    boolean adExecuted = false;
    AdapterCallbacks spyglass = (AdapterCallbacks) o;
    bindCallbacks(spyglass);
    // With no rewarded video available, the failure is reported and show returns false.
    if (!IronSource.isRewardedVideoAvailable()) {
      reportFailure(spyglass, "Not Ready");
    }
    else {
      if (activity != null) {
        spyglass.application = activity.getApplication();
        spyglass.lifecycleCallbacks = new RewardedLifecycleCallbacks(spyglass);
        spyglass.application.registerActivityLifecycleCallbacks(spyglass.lifecycleCallbacks);
      }
      String timestamp = String.valueOf(System.currentTimeMillis());
      // The id is derived from the same millisecond timestamp, and both are stored on the holder
      // further down.
      String id = createId(timestamp);
      AdInfo info = spyglass.adInfo;
      Map serverParams = new HashMap();
      // Without ready-time AdInfo, serverParams stays empty, so gaid is left out too.
      if (info != null) {
        serverParams.put("revenue", info.getRevenue());
        serverParams.put("country", info.getCountry());
        serverParams.put("instanceName", info.getInstanceName());
        serverParams.put("instanceId", info.getInstanceId());
        serverParams.put("adUnit", info.getAdUnit());
        serverParams.put("gaid", gaid);
      }
      // The built string is set under "data" before showRewardedVideo, so it goes with this show;
      // RewardedListener2 clears it on reward or on the first close.
      String data = buildServerData(id, timestamp, serverParams);
      Map<String, String> params = new HashMap<>();
      params.put("data", data);
      IronSource.setRewardedVideoServerParameters(params);
      // buildTrackingMap reports these as "tid" and "p_ts" for every later event of this show.
      spyglass.placementId = id;
      spyglass.adUnitId = timestamp;
      String placementName = null;
      if (listener != null) {
        placementName = listener.resolve(placementId);
      }
      IronSource.showRewardedVideo(placementName);
      // true only means showRewardedVideo was called; outcome events arrive through
      // RewardedListener2.
      adExecuted = true;
    }
    return adExecuted;
  }

  public static Map buildTrackingMap(RewardedAdapter adapter, AdapterCallbacks h) {
    // Empty map for a null holder; the adapter argument is not read.
    HashMap map = new HashMap<String, Object>();
    if (h != null) {
      map.put("tid", h.placementId);
      map.put("p_ts", h.adUnitId);
    }
    return map;
  }

  /**
   * Sends the close through reportEvent, while forwardRewardedEnd uses reportTrack;
   * RewardedListener2 calls this at most once, and forwardRewardedEnd on every close.
   */
  public static void forwardRewardedTrack(RewardedAdapter adapter, Object state, Map map) {
    adapter.reportEvent(state, map);
  }

  public static void forwardRewardedEnd(RewardedAdapter adapter, Object state, Map map) {
    adapter.reportTrack(state, map);
  }

  public static void forwardRewardedError(RewardedAdapter adapter, String s) {
    adapter.reportError(s);
  }

  public static void forwardRewardedReward(RewardedAdapter adapter, Object o, Map map) {
    adapter.reportEvent(o, map);
  }

  public static void forwardRewardedReady(RewardedAdapter adapter, Object o) {
    adapter.reportReady(o);
  }

  public static void forwardRewardedLoadFailed(RewardedAdapter adapter, int code, String s) {
    adapter.reportLoadFailed(code, s);
  }

  public static void forwardRewardedShowFailed(RewardedAdapter adapter, Object o, int code, String s) {
    adapter.reportShowFailed(o, code, s);
  }
}
