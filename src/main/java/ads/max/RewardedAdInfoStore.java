package ads.max;

import ad.cache.AbstractAdInfoStore;
import ad.cache.AdInfo2;
import app.config.serial.TrackerConfig;

/**
 * Creative info of MAX rewarded ads; like MaxAdInfoStore it reads none.
 */
public class RewardedAdInfoStore extends AbstractAdInfoStore {

    public RewardedAdInfoStore(TrackerConfig.Entry entry) {
        super(entry);
    }

    @Override
    public AdInfo2 createInfo(Object ad) {
        return null;
    }
}
