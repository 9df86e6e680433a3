/*
 * Static lookup from device network types to offerwall connection types; only three_g and wifi
 * have entries, so get() returns null for every other type.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.ConnectionType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import network.NetworkType;

public final class ConnectionTypeMapper {
    public static final Map<NetworkType, ConnectionType> connectionTypes = MapsKt.mapOf(TuplesKt.to(NetworkType.three_g, ConnectionType.CELLULAR), TuplesKt.to(NetworkType.wifi, ConnectionType.WIFI));
}
