package com.hjq.http.model2;

import com.hjq.bean.OfferWallType;

import withdraw.WithdrawInfo;

/**
 * Set by the host app (CoinManager) through EasyConfig: changes of the user's money and withdraw data.
 */
public interface IUpdateListener {

    void withdrawSuccess();

    void onOfferWallInit(boolean isSuccess, OfferWallType type, String params);

    void switchCountry();

    void dataUpdate(boolean isFromUnclaimed, boolean isNewbie);

    void clickWithdraw(WithdrawInfo withdrawInfo);
}
