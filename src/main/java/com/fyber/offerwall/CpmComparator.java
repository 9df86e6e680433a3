/*
 * Orders NetworkResult values by CPM from highest to lowest, by comparing the second argument's
 * CPM against the first's with compareValues.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.NetworkResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders network results by CPM, highest first.
 */
public final class CpmComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        NetworkResult networkResult = (NetworkResult) second;
        return ComparisonsKt.compareValues(networkResult.getCpm(), ((NetworkResult) first).getCpm());
    }
}
