/*
 * Creates the process-wide event tracker and tracker provider once, when the class is first
 * initialized, and exposes them as constants.
 */
package app.ad.tracking;

public class TrackerHolder {

    /**
     * 广告事件追踪器
     */
    public static final AdEventTracker eventTracker;
    /**
     * 提供者
     */
    public static final AdTrackerProvider trackerProvider;
    static {
        new NoopTracker();
        eventTracker = new AnalyticsEventTracker();
        new EmptyHolder();
        trackerProvider = new DefaultTrackerProvider();
    }
}
