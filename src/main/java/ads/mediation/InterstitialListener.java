/*
 * Receives IronSource interstitial load and show events for the load started by sendBidResponse
 * and relays them to the adapter. onAdReady creates the AdapterCallbacksHolder kept in adState,
 * which later show, click and close events report against. Events arriving before a ready ad see a
 * null holder. The adShown and adClicked flags go to the adapter so it can tell repeat impressions
 * and clicks from the first.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class InterstitialListener implements LevelPlayInterstitialListener {
  public final InterstitialAdapter adapter;
  public AdapterCallbacksHolder adState;
  public boolean adShown = false;
  public boolean adClicked = false;

  public InterstitialListener(InterstitialAdapter adapter) {
    this.adapter = adapter;
  }
  @Override
  public void onAdClicked(AdInfo info) {
    // The flag passed is its value before this click, so the first click reports false and later
    // ones true.
    adapter.trackClick(adState, adClicked, InterstitialAdapter.buildTrackingMap(adapter, adState));
    adClicked = true;
  }
  @Override
  public void onAdShowSucceeded(AdInfo info) {
    String currency = "USD";
    double adRevenue = 0d;
    String adPrecision = "undefined";
    // Revenue and precision come from the AdInfo saved at ready time, not from this callback's
    // info; without it revenue stays 0 and precision stays "undefined".
    if (adState != null && adState.adInfo != null) {
      adRevenue = adState.adInfo.getRevenue();
      adPrecision = adState.adInfo.getPrecision();
    }
    // Revenue goes to the adapter only on the first show success seen by this listener.
    if (!adShown) {
      adapter.reportRevenue(adState, adRevenue, currency, adapter.precisionToCode(adPrecision));
    }
    adapter.trackImpression(adState, adShown, InterstitialAdapter.buildTrackingMap(adapter, adState));
    adShown = true;
    // IronSourceAdQuality receives revenue on every show success, including repeats, tagged with
    // the adapter's placementId.
    ISAdQualityCustomMediationRevenue.Builder builder = new ISAdQualityCustomMediationRevenue.Builder()
        .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
        .setAdType(ISAdQualityAdType.INTERSTITIAL).setPlacement(adapter.placementId).setRevenue(adRevenue);
    IronSourceAdQuality.getInstance().sendCustomMediationRevenue(builder.build());
  }
  @Override
  public void onAdClosed(AdInfo info) {
    if (adState != null) {
      // The holder is unregistered before the close is tracked; the tracking map still reads its
      // ids.
      adState.unregisterCallbacks();
    }
    InterstitialAdapter.forwardTrack(adapter, adState, InterstitialAdapter.buildTrackingMap(adapter, adState));
  }
  @Override
  public void onAdReady(AdInfo info) {
    // A null info reports an "adNull" error and leaves adState unchanged.
    if (info == null) {
      InterstitialAdapter.forwardError(adapter, "adNull");
      return;
    }
    adState = new AdapterCallbacksHolder(info);
    InterstitialAdapter.forwardReady(adapter, adState);
  }
  @Override
  public void onAdLoadFailed(IronSourceError error) {
    InterstitialAdapter.forwardLoadFailed(adapter, error.getErrorCode(), error.getErrorMessage());
  }
  @Override
  public void onAdOpened(AdInfo info) {}
  @Override
  public void onAdShowFailed(IronSourceError error, AdInfo info) {
    InterstitialAdapter.forwardShowFailed(adapter, adState, error.getErrorCode(), error.getErrorMessage());
  }
}
