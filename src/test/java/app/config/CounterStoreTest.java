/*
 * Checks that CounterStore keeps a separate count per scene and type within a named group: four
 * increments across two scenes load back as a nested map of scene to type to count.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterStoreTest {

    @Test
    public void countsEachSceneAndTypeApart() {
        // The test gives TrackerManager's static context the application before any counter call.
        TrackerManager.appContext = RuntimeEnvironment.getApplication();
        CounterStore.instance.incrementCounter("counts", "home", "show");
        CounterStore.instance.incrementCounter("counts", "home", "show");
        CounterStore.instance.incrementCounter("counts", "home", "click");
        CounterStore.instance.incrementCounter("counts", "shop", "show");

        Map<String, Map<String, Integer>> counts = CounterStore.instance.loadCounters("counts");
        // home/show was incremented twice, so it reads 2, while home/click and shop/show read 1,
        // which shows that neither types nor scenes share a count.
        assertEquals(2, (int) counts.get("home").get("show"));
        assertEquals(1, (int) counts.get("home").get("click"));
        assertEquals(1, (int) counts.get("shop").get("show"));
    }
}
