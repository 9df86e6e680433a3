/*
 * Common accessor for the loaded MAX ad behind each format-specific wrapper.
 */
package ads.max;

import com.applovin.mediation.MaxAd;

public interface AdWrapper {

    MaxAd getAd();
}
