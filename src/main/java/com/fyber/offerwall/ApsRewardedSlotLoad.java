/*
 * A no-argument Kotlin lambda that, when invoked, asks the APS adapter to load a rewarded slot by
 * name.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.adapters.APSAdapter;

import types.AdErrorType;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApsRewardedSlotLoad extends Lambda implements Function0 {
    public final String slot;

    @Override
    public final Object invoke() {
        APSAdapter adapter = APSAdapter.INSTANCE;
        String slotName = this.slot;
        adapter.getClass();
        Intrinsics.checkNotNullExpressionValue(slotName, "slot");
        APSAdapter.SlotLoader slotLoader = APSAdapter.slotLoader;
        // With no slotLoader installed on APSAdapter, the call does nothing.
        if (slotLoader != null) {
            slotLoader.loadAPSRewardedSlot(slotName);
        }
        // The same AdErrorType instance is returned whether or not a load was started.
        return AdErrorType.INSTANCE;
    }

    public ApsRewardedSlotLoad(String str) {
        super(0);
        this.slot = str;
    }
}
