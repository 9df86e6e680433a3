package model;

import provider.AdProvider;

/**
 * A loaded ad: its id and the provider that loaded it.
 */
public class AdData {

    public final String id;
    public final AdProvider provider;

    public AdData(String id, AdProvider provider) {
        this.id = id;
        this.provider = provider;
    }
}
