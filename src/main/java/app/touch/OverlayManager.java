package app.touch;

import android.app.Application;

/**
 * Called by CoinManager.initData; no caller in the app depends on an overlay, so nothing is set up.
 */
public class OverlayManager {
  public static void init(Application application) {
  }
}
