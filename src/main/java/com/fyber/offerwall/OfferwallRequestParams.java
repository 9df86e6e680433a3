package com.fyber.offerwall;

import java.util.Map;

import yY555Y5Y.y55Y5Y_2;

import yY5Yyyyy.b2;

public final class OfferwallRequestParams implements MapProvider {
	public final String placementId;
	public final String adRequestId;
	
	/**
	 * Takes adRequestId first and placementId second.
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
		return b2.YyyYY5y(
			y55Y5Y_2.YyyY55y("ad_request_id", adRequestId),
			y55Y5Y_2.YyyY55y("placement_id", placementId),
			y55Y5Y_2.YyyY55y("placement_type", "OFW")
		);
	}
}
