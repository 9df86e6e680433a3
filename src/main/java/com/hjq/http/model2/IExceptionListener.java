package com.hjq.http.model2;

import android.util.Pair;

import java.util.HashMap;
import java.util.Set;

/**
 * Set by the host app (CoinManager) through EasyConfig: what the HTTP layer reports back.
 */
public interface IExceptionListener {

    void changeControlAid(Set<Pair<String, String>> pairList);

    void changedIBU();

    void networkRequestReport(String url, String method);

    void errorMessage(MessageBean bean, Object o, String method);

    void requestFailMessage(String method, Exception e);

    void report(String event, HashMap<String, Object> params);
}
