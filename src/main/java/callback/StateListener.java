/*
 * Callback contract for an Ad's load, show, click, close and destroy; onLoad also receives an
 * AdError2.
 */
package callback;

import error.AdError2;

import adsdk.ad.Ad;

public interface StateListener {
    void onLoad(Ad ad, AdError2 adError2);
    void onShow(Ad ad);
    void onClick(Ad ad);
    void onClose(Ad ad);
    void onDestroy(Ad ad);
}
