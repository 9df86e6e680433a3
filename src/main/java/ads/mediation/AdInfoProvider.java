/*
 * Exposes the mediation AdInfo of an ad state, so shared logging and revenue code can read it.
 */
package ads.mediation;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface AdInfoProvider {
    AdInfo getAdInfo();
}
