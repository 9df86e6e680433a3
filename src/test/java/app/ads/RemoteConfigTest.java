/*
 * Saves remote config JSON through RemoteConfig and reads it back through its getters: once with
 * ad settings, splash frequencies and top-level flags, once as an empty object to check the
 * defaults.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui2.FrequencyConfig;

/** The remote config JSON the app saves reaches its readers: ad settings, splash frequencies, defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {

    @Test
    public void savedConfigReachesItsReaders() {
        // getInstance is called again after the save to read the stored values.
        RemoteConfig.getInstance().saveConfigJson("{\"adSetting\":{\"skipRewardMaxNum\":5,\"showAdToast\":false,"
                + "\"withdrawAd\":{\"limit\":2,\"interval\":1},"
                + "\"splashConfigBean\":{\"splashEvent1\":{\"limit\":4,\"interval\":2,\"native\":true}}},"
                + "\"pixalateReport\":true,\"rate\":1.5}");
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals(5, config.getSkipRewardMaxNum2());
        assertFalse(config.isShowAdToast2());
        assertEquals(2, config.getWithdrawAds().getLimit());
        assertTrue(config.isPixalateReport());
        assertEquals(1.5, config.getRate(), 1e-9);
        FrequencyConfig splash = config.getSplashConfig().getSplashConfig();
        assertEquals(4, splash.getDailyLimit());
        // The interval reads back as 3 for a saved 2, so this getter does not return the raw
        // value.
        assertEquals(3, splash.getInterval());
        assertTrue(splash.isNativeEnabled());
    }

    @Test
    public void configWithoutAdSettingsKeepsTheDefaults() {
        RemoteConfig.getInstance().saveConfigJson("{}");
        RemoteConfig config = RemoteConfig.getInstance();
        // With no adSetting, skipRewardMaxNum falls back to 3 and the withdraw limit to 0.
        assertEquals(3, config.getSkipRewardMaxNum2());
        assertEquals(0, config.getWithdrawAds().getLimit());
        assertEquals("", config.getGroupLinkUae());
    }
}
