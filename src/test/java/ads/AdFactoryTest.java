/*
 * Checks that AdFactory picks the adapter class from the tag text of a config entry. Each of six
 * known tags gives an adapter of the matching type, and a tag it does not map gives null. The
 * factory is built once per test instance with a Reports recorder as its listener and a label, and
 * every entry comes from AdTestSupport.entry with weight 0.
 */
package ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.config.AdEventConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFactoryTest {

    private final AdFactory factory = new AdFactory(
            new AdEventConfig.Builder().setListener(new AdTestSupport.Reports()).setLabel("channel").build());

    @Test
    public void makesTheAdapterOfEachTag() {
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsBanner", 0)) instanceof BannerAdapter);
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsNative", 0)) instanceof BidNativeAdapter);
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsRewardVideo", 0)) instanceof RewardVideoAdapter);
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsInterstitial", 0)) instanceof InterstitialAdapter);
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsInterstitialVideo", 0)) instanceof InterstitialAdLoader);
        assertTrue(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsOfferWall", 0)) instanceof OfferWallAdapter);
    }

    @Test
    public void unknownTagMakesNoAdapter() {
        // A tag outside the six mapped ones, here a splash tag, yields null rather than an
        // exception.
        assertNull(factory.createAdapter(AdTestSupport.entry("jy", "cfg-1", "jyOsSplash", 0)));
    }
}
