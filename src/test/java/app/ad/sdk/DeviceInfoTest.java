/*
 * Checks that DeviceInfo.getInstance gives a second caller an instance with its fields filled in,
 * even while a first thread is still building it.
 */
package app.ad.sdk;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;

/** The device info that events carry is whole for every caller, also one that comes while it is being built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoTest {

    @Test
    public void aCallerDuringTheBuildGetsTheFilledInstance() throws InterruptedException {
        // The active request is replaced with one built from the application and put back in
        // finally.
        AdRequest2 before = SdkCore.activeRequest;
        SdkCore.activeRequest = new AdRequest2.Builder(RuntimeEnvironment.getApplication()).build();
        // Clearing the static instance forces a fresh build.
        DeviceInfo.instance = null;
        try {
            Thread first = new Thread(DeviceInfo::getInstance);
            first.start();
            // Spins until the first thread has published an instance or has ended, so the second
            // call comes during or right after the build.
            while (DeviceInfo.instance == null && first.isAlive()) {
                Thread.onSpinWait();
            }
            DeviceInfo second = DeviceInfo.getInstance();
            String packageName = second.packageName;
            String uuid = second.uuid;
            first.join();
            assertNotNull(packageName);
            assertNotNull(uuid);
        } finally {
            SdkCore.activeRequest = before;
        }
    }
}
