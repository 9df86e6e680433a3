/*
 * Returns true from isEnabled and supplies default settings built from an untouched builder, so
 * their three strings are null.
 */
package app.ads.settings;

import androidx.annotation.NonNull;

public class AdsSettingsProvider  {

    public boolean isEnabled() {
        return true;
    }

    @NonNull
    public AdsSettings getDefaultSettings() {
        return new AdsSettings.Builder().build();
    }

}
