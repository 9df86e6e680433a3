// Stand-in for the jyOs SDK's native ad event listener (renamed Prebid-style SDK); not the real SDK.
package ads.listener;

public interface AdEventListener {
    void onAdClicked();

    void onAdImpression();

    void onAdExpired();
}
