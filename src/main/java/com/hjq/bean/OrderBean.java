/*
 * Describes one withdraw order from the server's list: amounts, fee, coin cost, channel, error
 * code and gift-card data. getOrderState maps the raw integer state through WithdrawModel to a
 * State, which supplies a label resource and a color for display. Every field is a primitive or a
 * string, which keeps the class Serializable.
 */
package com.hjq.bean;

import android.graphics.Color;

import com.hjq.http.R;
import com.hjq.model.WithdrawModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A withdraw order as the server lists it.
 */
public class OrderBean implements Serializable {

    private String orderId = "";
    private int state;
    private String currencyCode = "";
    private double moneyNumber;
    private double localChargeAmount;
    private int chargeSwitch;
    private double diamonds;
    private double chargeDiamond;
    private String time = "";
    private String channel = "";
    private int cardType;
    private String cardCode = "";
    private String cardLink = "";
    private long cardValidity;
    private String errCode = "";
    private String thirdOrderPending = "";

    public String getOrderId() {
        return orderId;
    }

    public int getState() {
        return state;
    }

    /**
     * The int-to-State rules live in WithdrawModel.INSTANCE; getState still returns the raw
     * number.
     */
    public State getOrderState() {
        return WithdrawModel.INSTANCE.getOrderState(state);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getMoneyNumber() {
        return moneyNumber;
    }

    /**
     * Adds the local fee only when chargeSwitch is 1: moneyNumber 10.0 with localChargeAmount 0.5
     * gives 10.5 when the switch is on, and 10.0 for any other value.
     */
    public double getMoneyNumberAndCharge() {
        return chargeSwitch == 1 ? moneyNumber + localChargeAmount : moneyNumber;
    }

    public double getLocalChargeAmount() {
        return localChargeAmount;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public double getDiamonds() {
        return diamonds;
    }

    public double getChargeDiamond() {
        return chargeDiamond;
    }

    public String getTime() {
        return time;
    }

    public String getChannel() {
        return channel;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardLink() {
        return cardLink;
    }

    public long getCardValidity() {
        return cardValidity;
    }

    /**
     * Reads cardValidity as epoch milliseconds and formats it as yyyy-MM-dd in the default locale
     * and time zone; a fresh formatter per call means none is shared between threads.
     */
    public String getCardValidityStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(cardValidity));
    }

    public String getErrCode() {
        return errCode;
    }

    public String getThirdOrderPending() {
        return thirdOrderPending;
    }

    /**
     * Each state pairs a string resource for its label with an opaque color that Color.rgb builds
     * from its red, green and blue parts.
     */
    public enum State {
        UNDER_REVIEW(R.string.order_state_review, Color.rgb(0xF5, 0xA6, 0x23)),
        FAILURE(R.string.order_state_failure, Color.rgb(0xE0, 0x3C, 0x3C)),
        SENT(R.string.order_state_sent, Color.rgb(0x2E, 0xA8, 0x4F)),
        REFUSE(R.string.order_state_refuse, Color.rgb(0x80, 0x80, 0x80));

        private final int strId;
        private final int color;

        State(int strId, int color) {
            this.strId = strId;
            this.color = color;
        }

        public int getStrId() {
            return strId;
        }

        public int getColor() {
            return color;
        }
    }
}
