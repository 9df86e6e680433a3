/*
 * Gives one lazily created holder per process for a private SharedPreferences file named after the
 * package.
 */
package app.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences file, where DriftCore keeps what the game reads back.
 */
public class PreferenceStore {
  private static PreferenceStore instance;
  private final SharedPreferences preferences;

  private PreferenceStore(Context context) {
    preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
  }

  /**
   * synchronized so two threads calling it first at the same time can't create two instances.
   */
  public static synchronized PreferenceStore getInstance(Context context) {
    if (instance == null) {
      // The application context is kept, not the passed one, so no activity is held; later calls
      // ignore their context argument.
      instance = new PreferenceStore(context.getApplicationContext());
    }
    return instance;
  }

  public SharedPreferences getPreferences() {
    return preferences;
  }
}
