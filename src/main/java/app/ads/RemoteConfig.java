/*
 * Holds the remote app configuration as a single parsed FirebaseBean behind a lazily created
 * shared instance. On first construction the JSON is loaded once from AdCounterStore into a static
 * cache, and every construction parses that cache. saveConfigJson stores new JSON and rebuilds the
 * shared instance, so later getInstance calls see the new values while older references keep the
 * previous bean. The getters read parts of the bean, and several return defaults or replace a null
 * bean with an empty FirebaseBean.
 */
package app.ads;

import com.google.gson.Gson;
import com.hjq.bean.GroupLinkV2;
import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.ixdazo.app.coin.manager.bean.FirebaseBean;
import com.ixdazo.app.coin.manager.bean.GameConfig;
import com.ixdazo.app.coin.manager.bean.TaichiBean;
import com.ixdazo.app.coin.manager.bean.WithdrawAdsBean;

import java.util.List;

import util.AdCounterStore;

import ui2.SplashConfig;

public class RemoteConfig {
    public FirebaseBean firebaseBean;

    /**
     * Static cache shared by all instances, so a rebuilt instance parses the most recently saved
     * JSON without reading storage again.
     */
    public static String cachedJson = StringKeys.getString("", "");
    public static boolean loaded = false;
    public static RemoteConfig instance;

    public RemoteConfig() {
        if (!loaded) {
            String configJson = AdCounterStore.getInstance().getString(StringKeys.getString("", ""), "");
            // Only text that looks like a JSON object replaces the default cache; anything else
            // keeps the default.
            if (configJson.startsWith("{")) {
                cachedJson = configJson;
            }
            loaded = true;
        }
        this.firebaseBean = new Gson().fromJson(cachedJson, FirebaseBean.class);
    }

    /**
     * Double-checked creation so that parallel first calls build only one instance.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public int getSkipRewardMaxNum2() {
        if (firebaseBean != null && firebaseBean.getAdSetting() != null) {
            return firebaseBean.getAdSetting().getSkipRewardMaxNum();
        }
        // Without ad settings the skip limit falls back to 3.
        return 3;
    }

    public List<GroupLinkV2> getGroupLinkV2() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean.getGroupLinkV2();
    }

    public FirebaseBean getFirebaseBean() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean;
    }

    public void saveConfigJson(String json) {
        loaded = true;
        cachedJson = json;
        AdCounterStore.getInstance().putString(StringKeys.getString("", ""), json);
        // Replaces the shared instance instead of changing this one, so callers holding the old
        // object keep the old values.
        instance = new RemoteConfig();
    }

    public String getGroupLinkUae() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getUAE();
        }
        return "";
    }

    public boolean isPixalateReport() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean.isPixalateReport();
    }

    /**
     * Unlike most getters here, this returns null without a bean, and GameLauncher treats that as
     * no game.
     */
    public GameConfig getGameConfig() {
        if (firebaseBean != null) {
            return firebaseBean.getGameConfig();
        }
        return null;
    }

    public String getGroupLinkId() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getID();
        }
        return "";
    }

    public boolean isShowAdToast2() {
        if (firebaseBean != null) {
            return firebaseBean.getAdSetting().isShowAdToast();
        }
        // Without a bean the ad toast is shown by default.
        return true;
    }

    public String getUaeGuide2() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getUaeGuide();
        }
        return "";
    }

    public SplashConfig getSplashConfig() {
        if (firebaseBean != null && firebaseBean.getAdSetting() != null) {
            return firebaseBean.getAdSetting().getSplashConfigBean();
        }
        // Returns a new empty config rather than null when no ad settings exist.
        return new SplashConfig();
    }

    public WithdrawAdsBean getWithdrawAds() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean.getAdSetting().getWithdrawAd();
    }

    public List<RecommendBean> getRecommendBeans2() {
        // Comes from the HTTP library's EasyConfig, not from the parsed remote bean.
        return EasyConfig.getInstance().getRecommendBeans();
    }

    public Double getRate() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean.getRate();
    }

    public TaichiBean getTaichi() {
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean.getTaichi();
    }
}
