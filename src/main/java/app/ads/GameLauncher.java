/*
 * Decides whether the web game may be offered and then opens it. isGameAvailable needs a non-empty
 * country code, a game config from RemoteConfig, a matching entry in its country list, the current
 * time inside its start and stop window and a non-empty game URL. When every check passes it logs
 * an analytics event and returns true. openGameWeb reads the same config to build and open the
 * URL.
 */
package app.ads;

import android.content.Context;

import com.hjq.http.mainfun.MainFun;
import com.ixdazo.app.coin.manager.bean.GameConfig;

import common.StringUtils;

public class GameLauncher {
    public static Boolean isGameAvailable(Context context) {
        // The code is lower-cased so the list entries, also lower-cased below, match regardless of
        // case.
        String countryCode = MainFun.getInstance().getCountryCode().toLowerCase();
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        if (StringUtils.isEmpty(countryCode)) {
            return false;
        }
        GameConfig gameInfo = RemoteConfig.getInstance().getGameConfig();
        if (gameInfo != null) {
            java.util.List<String> gameCountry = gameInfo.getCountrys();
            boolean isValidCountry = false;
            for (String c : gameCountry) {
                // One fixed entry in the list matches any country; otherwise the first entry equal
                // to the device code ends the loop.
                if (c.equals(StringKeys.getString("", "")) || c.toLowerCase().equals(countryCode)) {
                    StringKeys.getString("", "");
                    StringKeys.getString("", "");
                    StringKeys.getString("", "");
                    isValidCountry = true;
                    break;
                }
            }
            if (!isValidCountry) return false;
            if (!AdLimitHelper.isInTimeWindow(context, gameInfo.getStartTime(), gameInfo.getStopTime())) {
                return false;
            }
            StringKeys.getString("", "");
            StringKeys.getString("", "");
            StringKeys.getString("", "");
            if (StringUtils.isEmpty(gameInfo.getGameUrl())) {
                return false;
            }
            AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), null);
            return true;
        }
        return false;
    }

    public static void openGameWeb(Context context) {
        // Reads the game config without a null check, so it is meant to be called after
        // isGameAvailable has returned true.
        String url = MainFun.getInstance().getAppGameUrl(context, RemoteConfig.getInstance().getGameConfig().getGameUrl());
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // MainFun may return an empty URL, in which case nothing is opened.
        if (!StringUtils.isEmpty(url)) {
            MainFun.getInstance().startWeb(context, url, StringKeys.getString("", ""));
        }
    }
}
