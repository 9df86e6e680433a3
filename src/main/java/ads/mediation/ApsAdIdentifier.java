/*
 * Builds ad event parameters like its parent, but returns a fixed UUID as the instance id when the
 * ad network's name contains "aps" in any letter case.
 */
package ads.mediation;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ApsAdIdentifier<A extends AdInfoProvider> extends AdEventParamsBuilder<A> {
    public final String apsUuid;

    public ApsAdIdentifier(String adPackage, String adUnit, String adFormat, String uuid) {
        super(adPackage, adUnit, adFormat);
        apsUuid = uuid;
    }

    @Override
    public String getInstanceId(AdInfo info) {
        // Any exception while reading the network falls through to the mediation instance id. For
        // example, a network "APS" returns apsUuid, while any other name returns
        // info.getInstanceId().
        try {
            String adNetwork = info.getAdNetwork();
            if (!TextUtils.isEmpty(adNetwork) && adNetwork.toLowerCase().contains("aps")) {
                return apsUuid;
            }
        } catch (Exception ignored) {
        }
        return info.getInstanceId();
    }
}
