package com.hjq.bean;

/**
 * The offer wall the server's integral config names (OfferWallManager: OfferWallType.valueOf).
 */
public enum OfferWallType {
    NONE, IW, TIW, DT, BWOW
}
