/*
 * Holds a fixed five-entry read-only map from the y55Y5YY5_2 constants single, married, divorced,
 * engaged and relationship to the MaritalStatus values of the same meaning. A lookup with any
 * other key gets null from get.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;

import java.util.Map;

import y55yYyy5.y55Y5YY5_2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class MaritalStatusMapping {
    public static final Map<y55Y5YY5_2, MaritalStatus> maritalStatusMap = MapsKt
            .mapOf(
                    TuplesKt.to(
                            y55Y5YY5_2.single,
                            MaritalStatus.SINGLE
                    ),
                    TuplesKt.to(y55Y5YY5_2.married, MaritalStatus.MARRIED),
                    TuplesKt.to(y55Y5YY5_2.divorced, MaritalStatus.DIVORCED),
                    TuplesKt.to(y55Y5YY5_2.engaged, MaritalStatus.ENGAGED),
                    TuplesKt.to(y55Y5YY5_2.relationship, MaritalStatus.RELATIONSHIP)
            );
}
