package core;

import android.app.Activity;

import com.ixdazo.app.coin.manager.CoinManager;

/**
 * The DT (FairBid) offer wall, opened by CoinManager.showOfferWall with the server's DT config.
 * The offer-wall SDK itself is an ad service that is not here: open takes the activity and the
 * app id, load asks for the wall at the configured placement.
 */
public class DtOfferWall {
    private static DtOfferWall instance;

    public Activity activity;
    public String appId;
    public String placement;

    public static DtOfferWall getInstance() {
        if (instance == null) {
            instance = new DtOfferWall();
        }
        return instance;
    }

    public void open(Activity activity) {
        this.activity = activity;
        this.appId = CoinManager.getInstance().getDtFairBidAppId();
    }

    public void load() {
        this.placement = CoinManager.getInstance().getOfferPlacement();
    }
}
