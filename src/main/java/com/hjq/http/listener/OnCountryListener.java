/*
 * Callbacks for the success or failure of a country change.
 */
package com.hjq.http.listener;

public interface OnCountryListener {

    void countrySuccess();

    void countryFail();
}
