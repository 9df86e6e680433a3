// Stand-in for AppLovin's AppLovinSdkSettings; not the real SDK. Keeps the mute flag.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
