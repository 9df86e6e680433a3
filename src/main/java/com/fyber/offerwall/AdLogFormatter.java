/*
 * Builds a log line for a placement request by joining the placement's ad type, its name and the
 * message with " - ", so type T, name N and message "loaded" give "T - N - loaded".
 */
package com.fyber.offerwall;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AdLogFormatter extends Lambda implements Function1 {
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
