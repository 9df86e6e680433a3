package com.fyber.offerwall;

import yY5YyYyY.yy555555;

import yyYYYYyy.y55_2;

public final class AdLogFormatter extends y55_2 implements yy555555 {
	public final PlacementRequest host;

	@Override
	public final Object invoke(final Object message) {
		return this.host.placement.getAdType()
				+ " - " + this.host.placement.getName()
				+ " - " + message;
	}

	public AdLogFormatter(
			PlacementRequest placementRequest
	) {
		super(1);
		this.host = placementRequest;
	}
}
