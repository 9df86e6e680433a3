/*
 * Contract for keyed ad info lookup, removal and event recording, implemented by
 * AbstractAdInfoStore.
 */
package ad.cache;

public interface AdInfoStore {
    AdInfo2 getInfo(Object params);

    void removeInfo(Object params);

    void recordEvent(Object params, String eventJson, long timestamp);

    AdInfo2 peekInfo(Object params);

    AdInfo2 getInfoOrLoad(Object params, boolean force);
}
