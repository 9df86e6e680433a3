package app.ad.tracking;

/**
 * 空实现
 */
public class NoopTracker {
}
