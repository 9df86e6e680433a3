package ads.identifier;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdIdManagerTest {

    @Test
    public void lookupAnswersOnceWithoutAVendorIdService() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        String[] id = {"unset"};
        AdIdManager.requestAdId(RuntimeEnvironment.getApplication(), received -> {
            id[0] = received;
            answered.countDown();
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertNull(id[0]);
    }
}
