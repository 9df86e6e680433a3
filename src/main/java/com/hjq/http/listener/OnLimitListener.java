package com.hjq.http.listener;

public interface OnLimitListener {

    /** true: the user is over the limit */
    void onLimitEvent(boolean limited);
}
