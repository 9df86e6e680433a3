package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;

import java.util.Map;

import y55yYyy5.y55Y5YY5_2;

import yY555Y5Y.y55Y5Y_2;

import yY5Yyyyy.b2;

public final class MaritalStatusMapping {
    /**
     * Each of the five keys maps to the MaritalStatus of the same meaning. Any other key has no
     * entry, so Map.get returns null for it.
     */
    public static final Map<y55Y5YY5_2, MaritalStatus> maritalStatusMap = b2
            .YyyYY5y(
                    y55Y5Y_2.YyyY55y(
                            y55Y5YY5_2.single,
                            MaritalStatus.SINGLE
                    ),
                    y55Y5Y_2.YyyY55y(y55Y5YY5_2.married, MaritalStatus.MARRIED),
                    y55Y5Y_2.YyyY55y(y55Y5YY5_2.divorced, MaritalStatus.DIVORCED),
                    y55Y5Y_2.YyyY55y(y55Y5YY5_2.engaged, MaritalStatus.ENGAGED),
                    y55Y5Y_2.YyyY55y(y55Y5YY5_2.relationship, MaritalStatus.RELATIONSHIP)
            );
}
