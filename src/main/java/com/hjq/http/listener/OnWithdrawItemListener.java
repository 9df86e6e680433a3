/*
 * Callbacks for the success or failure of a withdraw.
 */
package com.hjq.http.listener;

public interface OnWithdrawItemListener {

    void withdrawSuccess();

    void withdrawFail();
}
