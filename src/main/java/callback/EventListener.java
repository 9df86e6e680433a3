/*
 * Callback contract for an Interstitial's lifecycle events; each method receives the Interstitial
 * concerned, and only the failure callback also gets an AdError2.
 */
package callback;

import error.AdError2;

import adsdk.ad.Interstitial;

public interface EventListener {
    void onRequest(Interstitial interstitial);

    /**
     * 广告准备好
     */
    void onReady(Interstitial interstitial);

    /**
     * 广告失败的回调
     */
    void onFail(Interstitial interstitial, AdError2 adError2);

    /**
     * 广告暂停
     */
    void onPause(Interstitial interstitial);

    /**
     * 广告继续
     */
    void onResume(Interstitial interstitial);

    void onDismiss(Interstitial interstitial);
}
