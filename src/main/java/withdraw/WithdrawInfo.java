package withdraw;

import listener.ResultCallback;

/**
 * Handed to IUpdateListener.clickWithdraw before a withdraw is sent: the host shows an interstitial and
 * answers through onResult whether the withdraw may go on.
 */
public interface WithdrawInfo extends ResultCallback<Boolean> {
}
