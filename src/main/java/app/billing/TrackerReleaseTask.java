/*
 * Posted by ConnectionTracker when its set empties. Running it calls YyyY55y on that tracker's
 * billing client, on the handler's thread.
 */
package app.billing;

import com.yandex.metrica.billing_interface.YyyY5y_2;

public class TrackerReleaseTask extends YyyY5y_2 {

    public final ConnectionTracker tracker;

    public TrackerReleaseTask(ConnectionTracker connectionTracker) {
        this.tracker = connectionTracker;
    }

    @Override
    public void YyyY55y() {
        this.tracker.billingClient.YyyY55y();
    }

}
