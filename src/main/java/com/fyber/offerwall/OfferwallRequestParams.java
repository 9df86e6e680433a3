/*
 * Turns an offerwall request into a three-entry map of ad request id, placement id and the fixed
 * placement type "OFW".
 */
package com.fyber.offerwall;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class OfferwallRequestParams implements MapProvider {
	public final String placementId;
	public final String adRequestId;
	
	/**
	 * The ad request id comes first and the placement id second, the reverse of the field order.
	 */
	public OfferwallRequestParams(
		final String adRequestId, 
		final String placementId
	) {
		super();
		this.adRequestId = adRequestId;
		this.placementId = placementId;
	}

	@Override
	public final Map<String, ?> toMap() {
		return MapsKt.mapOf(
			TuplesKt.to("ad_request_id", adRequestId),
			TuplesKt.to("placement_id", placementId),
			TuplesKt.to("placement_type", "OFW")
		);
	}
}
