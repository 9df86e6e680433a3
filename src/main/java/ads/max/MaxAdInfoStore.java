package ads.max;

import ad.cache.AbstractAdInfoStore;
import ad.cache.AdInfo2;
import app.config.serial.TrackerConfig;

/**
 * Creative info of MAX interstitials. The mediated network's own ad object is not reachable from
 * here, so no info is read; the store answers none.
 */
public class MaxAdInfoStore extends AbstractAdInfoStore {

    public MaxAdInfoStore(TrackerConfig.Entry entry) {
        super(entry);
    }

    @Override
    public AdInfo2 createInfo(Object ad) {
        return null;
    }

    /** MAX revenue precision as a code, as MaxAdapterBase.revenuePrecisionCode gives it. */
    public static int precisionToPriority(String precision) {
        switch (precision) {
            case "publisher_defined":
                return 2;
            case "estimated":
                return 1;
            case "exact":
                return 3;
            default:
                return 0;
        }
    }
}
