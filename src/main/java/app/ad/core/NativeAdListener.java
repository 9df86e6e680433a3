package app.ad.core;

/** Events of a shown native ad: impression (onAppPause), click (onAppInstall), close (onAppExit), reward (onAppOpen). */
public interface NativeAdListener {
    void onAppPause(String scene, String unitId, String network);

    void onAppInstall(String scene, String unitId, String network);

    void onAppExit(String scene);

    void onAppOpen(String scene, String unitId, String network);
}
