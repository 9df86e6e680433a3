/*
 * Checks that DelayedShowTask, run for a ShowAdCallback with no activity and no result listener,
 * hides the progress once and allows ad requests again.
 */
package app.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A rewarded ad asked for with no activity to show it in ends the wait, as the other refusals do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelayedShowTaskTest {

    @Test
    public void noActivityWithoutAResultListenerEndsTheWait() {
        int[] hidden = new int[1];
        OnGameListener before = CoinManager.getInstance().getOnGameListener();
        // A dynamic proxy of OnGameListener counts hideProgress calls and ignores every other
        // method; the previous listener is restored in finally.
        CoinManager.getInstance().setOnGameListener((OnGameListener) Proxy.newProxyInstance(
                OnGameListener.class.getClassLoader(), new Class<?>[]{OnGameListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("hideProgress")) hidden[0]++;
                    return null;
                }));
        try {
            // Requests start disallowed, so the final assertion shows that the task turned them
            // back on.
            AdRewardController.setAdRequestAllowed(false);
            new DelayedShowTask(new PvLimitListener(new ShowAdCallback(null, true, true, null))).run();
            assertEquals(1, hidden[0]);
            assertTrue(AdRewardController.adRequestAllowed);
        } finally {
            CoinManager.getInstance().setOnGameListener(before);
        }
    }
}
