package app.ad.core;

/** The app's callbacks for the ad SDK's events, each with (ad type, ad unit id, reason). */
public interface AdOptions {
    void onSkip(String oid, String sid, String reason, boolean forced, int timeMs);

    void onError(String oid, String sid, String reason);

    void onCancel(String oid, String sid, String reason);

    void onStart(String oid, String sid, String reason);

    void onPause(String oid, String sid, String reason);

    void onResume(String oid, String sid, String reason);

    void onProgress(String oid, String sid, String reason, int percent, String time);

    void onFinish(String oid, String sid, String reason, int percent, String time);
}
