/*
 * Callback contract delivering either a String result or an AdError2 failure.
 */
package callback;

import error.AdError2;

public interface ResultListener {
    void onSuccess(String result);
    void onFailure(AdError2 adError2);
}
