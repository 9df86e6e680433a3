/*
 * Holds one static SettingsStore over AppInfo.getInstance(), built when the class is initialized.
 */
package com.fyber.offerwall;

public final class SharedDefaults {
    public static final SettingsStore defaultInstance = new SettingsStore(new StoreAdapter(AppInfo.getInstance()));
}
