package com.hjq.bean;

import android.content.Context;

import com.hjq.http.bean.Commoditys;
import com.hjq.util.Utils;

/**
 * One withdraw item as the withdraw page lists it: the server's item, its channel and whether it is selected.
 */
public class WithdrawItemBean {

    private final String channelName;
    private final Commoditys commoditys;
    private boolean select;

    public WithdrawItemBean(String channelName, Commoditys commoditys, boolean select) {
        this.channelName = channelName;
        this.commoditys = commoditys;
        this.select = select;
    }

    public WithdrawItemBean(Commoditys commoditys) {
        this(commoditys.getChannelName(), commoditys, false);
    }

    public Commoditys getCommoditys() {
        return commoditys;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** an item whose amount the user types in */
    public boolean isNoThreshold() {
        return commoditys.getSupportCustomAmount() == 1;
    }

    public boolean isNewbie() {
        return commoditys.isNewbie();
    }

    public boolean isGiftCard() {
        return Utils.isGiftCard(commoditys.getCardType());
    }

    public String getCardChannel() {
        return commoditys.getCardChannel();
    }

    public boolean isShowFee() {
        return commoditys.getChargeSwitch() == 1 && commoditys.getChargeAmount() > 0;
    }

    /** the "used/allowed" format of an item limited per period, null when the item has no limit */
    public String getPeriodStr(Context context) {
        return commoditys.getMaxTimes() > 0 ? "%d/%d" : null;
    }
}
