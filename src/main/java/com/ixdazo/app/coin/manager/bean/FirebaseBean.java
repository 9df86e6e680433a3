/*
 * Maps the remote config JSON into nested objects: ad settings, a click-strategy list, a reporting
 * flag, game and offer wall configs, group links, a rate and a taichi section. Several fields
 * start with defaults: empty lists, and a fresh AdSetting whose skipRewardMaxNum is 3. In
 * contrast, gameConfig, offerWallConfig, groupLink, rate and taichi start as null, so callers of
 * those getters must check for null. Every member of the class is a getter.
 */
package com.ixdazo.app.coin.manager.bean;

import com.hjq.bean.GroupLinkV2;

import java.util.ArrayList;
import java.util.List;

import ui2.AdResponse;
import ui2.SplashConfig;

/** The app's Firebase Remote Config JSON. */
public class FirebaseBean {
    private AdSetting adSetting = new AdSetting();
    private List<AdResponse> clickStrategy = new ArrayList<>();
    /**
     * This is a primitive boolean, so it reads false unless it is set.
     */
    private boolean pixalateReport;
    private GameConfig gameConfig;
    private OfferWallBean offerWallConfig;
    private List<GroupLinkV2> groupLinkV2 = new ArrayList<>();
    private GroupLink groupLink;
    /**
     * This is a boxed Double, so an unset rate stays null, and unboxing getRate() into a double
     * would then throw NullPointerException.
     */
    private Double rate;
    private TaichiBean taichi;

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public List<AdResponse> getClickStrategy() {
        return clickStrategy;
    }

    public boolean isPixalateReport() {
        return pixalateReport;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public OfferWallBean getOfferWallConfig() {
        return offerWallConfig;
    }

    public List<GroupLinkV2> getGroupLinkV2() {
        return groupLinkV2;
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }

    public Double getRate() {
        return rate;
    }

    public TaichiBean getTaichi() {
        return taichi;
    }

    public static class AdSetting {
        private int skipRewardMaxNum = 3;
        private boolean showAdToast;
        private WithdrawAdsBean withdrawAd = new WithdrawAdsBean();
        /**
         * Starts as a fresh SplashConfig, so getSplashConfigBean has an object to return when
         * nothing replaces it.
         */
        private SplashConfig splashConfigBean = new SplashConfig();

        public int getSkipRewardMaxNum() {
            return skipRewardMaxNum;
        }

        public boolean isShowAdToast() {
            return showAdToast;
        }

        public WithdrawAdsBean getWithdrawAd() {
            return withdrawAd;
        }

        public SplashConfig getSplashConfigBean() {
            return splashConfigBean;
        }
    }

    public static class GroupLink {
        private String UAE = "";
        private String ID = "";
        private String uaeGuide = "";

        public String getUAE() {
            return UAE;
        }

        public String getID() {
            return ID;
        }

        public String getUaeGuide() {
            return uaeGuide;
        }
    }
}
