package app.common.base.util;

import android.app.Activity;
import android.content.Context;

/**
 * The application context and the game activity, set at start by DriftTechApp and DriftTechActivity.
 */
public class AppGlobals {
  public static Context context;
  public static Activity activity;
}
