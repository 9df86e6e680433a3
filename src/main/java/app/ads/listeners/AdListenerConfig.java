/*
 * Carries one publicly assignable listener that receives start, progress, finish and error
 * notifications keyed by ad id and event type.
 */
package app.ads.listeners;

import app.ad.core.Placeholder;

public class AdListenerConfig extends Placeholder {
    public Listener listener;

    public interface Listener {
        void onStart(String adId, String eventType);
        void onProgress(String adId, String eventType, double progress, String message);
        void onFinish(String adId, String eventType, String reason);
        void onError(String adId, String eventType);
    }
}
