package core;

import com.ixdazo.app.coin.manager.CoinManager;

/**
 * The TIW (Tapjoy) offer wall, shown by CoinManager.showOfferWall with the server's Tapjoy config.
 * The offer-wall SDK itself is an ad service that is not here: show asks for the wall at the
 * configured placement with the configured key.
 */
public class TiwOfferWall {
    public static String placement;
    public static String key;

    public static void show() {
        placement = CoinManager.getInstance().getOfferPlacement();
        key = CoinManager.getInstance().getOfferWallKey();
    }
}
