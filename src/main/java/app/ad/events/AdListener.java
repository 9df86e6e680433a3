package app.ad.events;

import java.util.Map;

import ad.cache.AdInfo2;

/** Events of one ad loader (one ad unit): load, show, click, close. */
public interface AdListener {
    /** Load failed. */
    void onError(int code, String message);

    /** An ad is loaded and available. */
    void onAvailable();

    /** Impression; extra carries the ad's price. */
    void onShow(AdInfo2 info, Map<String, String> extra);

    void onClick(AdInfo2 info, Map<String, String> extra);

    void onVideoEnd(Map<String, String> extra);

    /** The ad was closed, with or without reward. */
    void onFinished(boolean rewarded, int seconds, Map<String, String> extra);

    /** Show failed. */
    void onFailed(int code, String message);

    void onReady();

    /** Revenue paid for a shown ad: the value in the currency, and its precision code. */
    void onRevenue(double value, String currency, int precision);
}
