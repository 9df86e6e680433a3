package app.ads;

import ui2.AdEvent;

/** Records the impressions of the app's loaded ads. */
public class AdError2 {
    private static final AdError2 instance = new AdError2();

    public static AdError2 getInstance() {
        return instance;
    }

    /** The ad of this entry was shown once more. */
    public void recordEvent(AdEvent event) {
        if (event != null) event.incrementHits();
    }
}
