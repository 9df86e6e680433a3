package com.fyber.offerwall;

/**
 * A function of one argument.
 */
public interface Callback<A, R> {
    R apply(A argument);
}
