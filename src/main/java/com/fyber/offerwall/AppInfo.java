package com.fyber.offerwall;

/**
 * The app the SDK runs in.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();

    public String appId = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }
}
