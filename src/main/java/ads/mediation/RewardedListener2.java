/*
 * Receives IronSource rewarded video events for the load started by sendRewardedBidResponse and
 * relays them to RewardedAdapter. onAdReady creates the AdapterCallbacks kept in adState, which
 * click, open, close, reward and show-failure events report against. adClosed is shared by reward
 * and close: whichever comes first forwards its event and clears the server parameters, and the
 * other then skips that step. adOpened and adClicked go to the adapter to mark repeat impressions
 * and clicks.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public class RewardedListener2 implements LevelPlayRewardedVideoManualListener {
  public final RewardedAdapter adapter;
  public AdapterCallbacks adState;
  public boolean adOpened = false;
  public boolean adClicked = false;
  public boolean adClosed = false;
  public RewardedListener2(RewardedAdapter adapter) {
    this.adapter = adapter;
  }
  @Override
  public void onAdClicked(Placement placement, AdInfo info) {
    // Clicks arriving before onAdReady are dropped.
    if (adState != null) {
      adapter.trackClick(adState, adClicked, RewardedAdapter.buildTrackingMap(adapter, adState));
      adClicked = true;
    }
  }
  @Override
  public void onAdOpened(AdInfo info) {
    String currency = "USD";
    double adRevenue = 0d;
    String adPrecision = "undefined";
    // The open callback's own info is preferred, then the ready-time AdInfo, then 0 revenue and
    // "undefined" precision.
    if (info != null) {
      adRevenue = info.getRevenue();
      adPrecision = info.getPrecision();
    }
    else if (adState != null && adState.adInfo != null) {
      adRevenue = adState.adInfo.getRevenue();
      adPrecision = adState.adInfo.getPrecision();
    }
    adapter.trackImpression(adState, adOpened, RewardedAdapter.buildTrackingMap(adapter, adState));
    // Revenue is reported on every open call; only the impression call receives the adOpened flag.
    adapter.reportRevenue(adState, adRevenue, currency, adapter.precisionToCode(adPrecision));
    ISAdQualityCustomMediationRevenue.Builder builder = new ISAdQualityCustomMediationRevenue.Builder()
        .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
        .setAdType(ISAdQualityAdType.REWARDED_VIDEO).setPlacement(adapter.placementId).setRevenue(adRevenue);
    IronSourceAdQuality.getInstance().sendCustomMediationRevenue(builder.build());
    adOpened = true;
  }
  @Override
  public void onAdClosed(AdInfo info) {
    // Skipped once onAdRewarded has run, so a close after a reward sends only the end event below.
    if (!adClosed && adState != null) {
      RewardedAdapter.forwardRewardedTrack(adapter, adState, RewardedAdapter.buildTrackingMap(adapter, adState));
      IronSource.clearRewardedVideoServerParameters();
      adClosed = true;
    }
    if (adState != null) {
      adState.unregisterCallbacks();
    }
    // Sent on every close, with an empty map when adState is null.
    RewardedAdapter.forwardRewardedEnd(adapter, adState, RewardedAdapter.buildTrackingMap(adapter, adState));
  }
  @Override
  public void onAdReady(AdInfo info) {
    if (info == null) {
      RewardedAdapter.forwardRewardedError(adapter, "ad null");
      return;
    }
    adState = new AdapterCallbacks(info);
    RewardedAdapter.forwardRewardedReady(adapter, adState);
  }
  @Override
  public void onAdLoadFailed(IronSourceError error) {
    RewardedAdapter.forwardRewardedLoadFailed(adapter, error.getErrorCode(), error.getErrorMessage());
  }
  @Override
  public void onAdRewarded(Placement placement, AdInfo info) {
    // A reward arriving after the close has been handled is ignored.
    if (adClosed) return;
    if (adState != null) {
      RewardedAdapter.forwardRewardedReward(adapter, adState, RewardedAdapter.buildTrackingMap(adapter, adState));
      IronSource.clearRewardedVideoServerParameters();
      adClosed = true;
    }
  }
  @Override
  public void onAdShowFailed(IronSourceError error, AdInfo info) {
    // Show failures before onAdReady are not forwarded.
    if (adState != null) {
      RewardedAdapter.forwardRewardedShowFailed(adapter, adState, error.getErrorCode(), error.getErrorMessage());
    }
  }
}
