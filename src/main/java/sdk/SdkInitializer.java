package sdk;

import android.app.Application;

/**
 * Called first by DriftCore.init. The ad SDK itself starts later, from CoinManager.initAds
 * (SdkConfig.flushEvents), so nothing is left to do here.
 */
public class SdkInitializer {
  public static void init(Application application) {
  }
}
