package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The countdown runs on its own thread from the class's start and tells its listener each new level once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownControllerTest {

    /** Waits for the countdown thread, which ends on its first tick from zero seconds, and drops the flag it stored. */
    private static boolean awaitEnd() throws InterruptedException {
        for (int i = 0; i < 30 && !CountdownController.INSTANCE.isFinished(); i++) Thread.sleep(100);
        SPUtils.removeKey(CountdownController.storageKey);
        return CountdownController.INSTANCE.isFinished();
    }

    @Test
    public void countdownRunsToItsEnd() throws InterruptedException {
        assertTrue(awaitEnd());
    }

    @Test
    public void listenerHearsEachMinuteLevelOnce() throws InterruptedException {
        awaitEnd();
        int[] calls = new int[1];
        CountdownController.listener = new CountdownListener() {
            @Override
            public void onHourChanged(int hour) {
                calls[0]++;
            }

            @Override
            public void onLevelChanged(int level) {
                calls[0]++;
            }
        };
        CountdownController.lastMinute = 0;
        // 29:59 down to 29:51, all at the level of 30 minutes
        for (int seconds = 1799; seconds > 1790; seconds--) {
            CountdownController.INSTANCE.dispatchTime(seconds, ResultHandler.INSTANCE);
        }
        CountdownController.listener = null;
        assertEquals(1, calls[0]);
    }
}
