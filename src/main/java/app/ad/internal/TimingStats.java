package app.ad.internal;

/** How long the ad SDK start took. */
public final class TimingStats {
    public static Sample current = new Sample();
    public static long startMillis;
    public static long startCpuMillis;

    public static class Sample {
        public long durationMs;
    }
}
