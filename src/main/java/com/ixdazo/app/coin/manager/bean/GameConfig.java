/*
 * Holds the web game's remote settings in getter-only fields. The country list starts empty, and
 * the times and URL start as empty strings. The start and stop times are kept as unparsed text.
 */
package com.ixdazo.app.coin.manager.bean;

import java.util.ArrayList;
import java.util.List;

/** The web game's remote settings: countries, daily time window and address. */
public class GameConfig {
    private List<String> countrys = new ArrayList<>();
    private String startTime = "";
    private String stopTime = "";
    private String gameUrl = "";

    public List<String> getCountrys() {
        return countrys;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
