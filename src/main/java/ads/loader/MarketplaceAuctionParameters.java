/*
 * Defines the calls the session makes on one ad adapter. It loads with an EventConfig, checks
 * isLoaded, shows or builds a native view, and reads the price and the config entry. Afterwards it
 * passes the auction outcome through sendWinPrice, and it ends the adapter with destroy.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.ad.events.AdListener;
import app.config.serial.TrackerConfig;

/**
 * An ad adapter as the session drives it.
 */
public interface MarketplaceAuctionParameters {

    boolean load(Context context, AdRequest3 request, EventConfig eventConfig);

    boolean show(Activity activity, ViewGroup container, String orientation, EventConfig eventConfig);

    boolean isLoaded();

    AdView2 getAdView(Context context, String orientation);

    double getPrice();

    AdFormatHelper getAdType();

    TrackerConfig.Entry getPid();

    void addListener(AdListener listener);

    /**
     * Takes the currency, the winning and second prices, and the ad count of the auction.
     */
    void sendWinPrice(String currencyCode, double winPrice, double secondPrice, int adsCount);

    void destroy();
}
