package core;

import ad.cache.AdInfo2;
import ad.cache.AdInfoStore;

/** The ad info store of loaders that keep no per-ad info: it knows no ad. */
public class DefaultAdInfoStore implements AdInfoStore {
    @Override
    public AdInfo2 getInfo(Object params) {
        return null;
    }

    @Override
    public void removeInfo(Object params) {
    }

    @Override
    public void recordEvent(Object params, String eventJson, long timestamp) {
    }

    @Override
    public AdInfo2 peekInfo(Object params) {
        return null;
    }

    @Override
    public AdInfo2 getInfoOrLoad(Object params, boolean force) {
        return null;
    }
}
