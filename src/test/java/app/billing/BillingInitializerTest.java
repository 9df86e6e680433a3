/*
 * Runs the billing initializer under Robolectric, with a History fake for the purchase store and
 * both executors running each task at once on the calling thread, then checks what the session
 * left behind. History keeps a copy of every record map it receives and a flag that its b sets,
 * and its lookup answers null for any sku. The test idles the main looper after the two calls on
 * monitor, so that work posted there runs before the asserts read the fake.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.s;
import com.yandex.metrica.impl.ob.v3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import y5yyY5Yy.y5Y55Y_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingInitializerTest {

    static class History implements s {
        /**
         * One HashMap copy per save, in call order, so later changes to the caller's map cannot
         * alter what was recorded.
         */
        final List<Map<String, y5Y55Y_2>> saved = new ArrayList<>();
        boolean firstInappDone;

        @Override public y5Y55Y_2 a(String sku) { return null; }
        @Override public void a(Map<String, y5Y55Y_2> records) { saved.add(new HashMap<>(records)); }
        @Override public boolean a() { return firstInappDone; }
        @Override public void b() { firstInappDone = true; }
    }

    @Test
    public void sessionReadsBothHistoriesFromTheUnpaidStore() throws Throwable {
        // A direct executor makes every handed-off task finish inside the call that submits it, so
        // the order of work is fixed and no waiting is needed.
        Executor direct = Runnable::run;
        History history = new History();
        v3 sender = new v3();
        // The lambda returns the records it is given unchanged, so History saves exactly what the
        // session produced.
        BillingInitializer monitor = new BillingInitializer(RuntimeEnvironment.getApplication(), direct, direct,
                history, (config, records, storage) -> records, sender);
        monitor.a(new p(86400, 86400));
        monitor.b();
        ShadowLooper.idleMainLooper();

        // one save for "inapp" and one for "subs", both empty: the store answers unpaid
        assertEquals(2, history.saved.size());
        assertTrue(history.saved.get(0).isEmpty() && history.saved.get(1).isEmpty());
        assertTrue(history.firstInappDone);
        // With nothing saved, nothing reaches sender either.
        assertTrue(sender.sent.isEmpty());
    }
}
