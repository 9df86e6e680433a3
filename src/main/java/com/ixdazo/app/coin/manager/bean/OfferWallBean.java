/*
 * Carries the offer wall settings: provider ids, a placement and a key, plus a country list and a
 * start/stop time pair shaped like GameConfig's. The class is getter-only, and every field starts
 * as an empty string or an empty list, so unset values read as empty rather than null.
 */
package com.ixdazo.app.coin.manager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer wall section of the remote config (FirebaseBean.getOfferWallConfig), read by CoinManager.isShowOfferWall.
 */
public class OfferWallBean {
    private String fendeDorOfferWallID = "";
    private String offerWallPlacement = "";
    private String offerWallKey = "";
    private String dtFairBidAppId = "";
    private List<String> countrys = new ArrayList<>();
    /**
     * The start and stop times are stored as raw strings, and nothing here parses them.
     */
    private String startTime = "";
    private String stopTime = "";

    public String getFendeDorOfferWallID() {
        return fendeDorOfferWallID;
    }

    public String getOfferWallPlacement() {
        return offerWallPlacement;
    }

    public String getOfferWallKey() {
        return offerWallKey;
    }

    public String getDtFairBidAppId() {
        return dtFairBidAppId;
    }

    public List<String> getCountrys() {
        return countrys;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }
}
