package com.dalveren;

import android.net.NetworkInfo;

import java.util.HashSet;

/**
 * The current network, and who hears when it changes.
 */
public final class NetworkMonitor {

    public static final HashSet<NetworkListener> listeners = new HashSet<>();
    public static NetworkInfo current;

    private NetworkMonitor() {
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkInfo info);
    }
}
