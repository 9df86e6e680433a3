/*
 * Exercises the advertising-id lookups under Robolectric. AdIdManager.requestAdId has to answer
 * even when no vendor id service exists. ServiceIdProvider has to read an id from a bound service
 * and then unbind, and still answer when the binding never connects. CachedIdProvider has to
 * answer when reaching the content resolver throws SecurityException. Latches wait for answers
 * that may come on another thread.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;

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
        // The one-slot array lets the lambda store the answer; the "unset" start value shows
        // whether the callback ran, since null is a valid answer.
        String[] id = {"unset"};
        AdIdManager.requestAdId(RuntimeEnvironment.getApplication(), received -> {
            id[0] = received;
            answered.countDown();
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // With no id service on the test device, the answer is a null id.
        assertNull(id[0]);
    }

    /** The vendor's id service of ServiceIdProvider, installed and answering one id. */
    private static Application withIdService() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        // The fake binder answers every transaction with no exception and the string vendor-id.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("vendor-id");
                return true;
            }
        });
        return app;
    }

    @Test
    public void serviceIdProviderUnbindsAfterReadingTheId() {
        Application app = withIdService();
        // Makes bindService call onServiceConnected at once, so the whole exchange completes
        // inside request.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        ServiceIdProvider provider = new ServiceIdProvider();
        String[] id = {"unset"};
        provider.request(app, (supported, received) -> id[0] = received);
        assertEquals("vendor-id", id[0]);
        // The provider's connection must be gone from the bound connections after the id was read.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(provider.connection));
    }

    @Test
    public void serviceIdProviderAnswersWhenTheServiceNeverConnects() throws Exception {
        Application app = withIdService();
        // the bound service's connection is posted to the main looper, which this test never runs
        ServiceIdProvider provider = new ServiceIdProvider();
        CountDownLatch answered = new CountDownLatch(1);
        String[] id = {"unset"};
        // request runs on its own daemon thread because it may block waiting for a connection that
        // never comes; the latch checks that it gives up and answers with null within eight
        // seconds.
        Thread caller = new Thread(() -> provider.request(app, (supported, received) -> {
            id[0] = received;
            answered.countDown();
        }));
        caller.setDaemon(true);
        caller.start();
        try {
            assertTrue(answered.await(8, TimeUnit.SECONDS));
            assertNull(id[0]);
        } finally {
            // Interrupting frees the caller if it is still blocked, so it does not outlive the
            // test.
            caller.interrupt();
        }
    }

    @Test
    public void cachedIdProviderAnswersWhenReadingTheIdIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        IdentityManager.getInstance(app);
        // The static IdentityManager fields are set by hand so the provider takes the supported
        // path and reaches the throwing content resolver; finally restores both fields for later
        // tests.
        IdentityManager.supported = true;
        IdentityManager.context = new ContextWrapper(app) {
            @Override
            public ContentResolver getContentResolver() {
                throw new SecurityException("no access to the id provider");
            }
        };
        try {
            boolean[] answered = {false};
            new CachedIdProvider().request(app, (supported, received) -> answered[0] = true);
            assertTrue(answered[0]);
        } finally {
            IdentityManager.supported = false;
            IdentityManager.context = app;
        }
    }
}
