package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.AdapterStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class AdapterPool {
    public final Map<String, NetworkAdapter> adapters = new LinkedHashMap<>();
    public final Map<String, AdapterStatus> adapterStatuses = new LinkedHashMap<>();

    public synchronized void register(String network, NetworkAdapter adapter) {
        adapters.put(network, adapter);
        adapterStatuses.put(network, new AdapterStatus(network, adapter.getAdapterStarted().isDone()));
    }

    /** The adapter of a network; a pool's adapters are started when registered. */
    public synchronized NetworkAdapter getAdapter(String network, boolean startIfNeeded) {
        return adapters.get(network);
    }

    public NetworkAdapter getAdapter(String network) {
        return getAdapter(network, false);
    }

    public NetworkAdapter findAdapter(String network, boolean startIfNeeded) {
        return getAdapter(network, startIfNeeded);
    }
}
