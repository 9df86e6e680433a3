/*
 * Checks that ActivityLifecycleTracker, registered on the application, keeps the latest resumed
 * activity in a CurrentActivityHolder. The holder keeps that activity when another instance of the
 * same class is destroyed, and is cleared only when the held activity itself is destroyed.
 */
package ads.max;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void holdsTheResumedActivityUntilItIsDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        CurrentActivityHolder holder = new CurrentActivityHolder();
        // Registered before any activity is built, so every lifecycle event reaches it.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(holder, "com.applovin"));

        ActivityController<Activity> older = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // setup resumes each activity in turn, so the one built later is held.
        assertSame(controller.get(), holder.getActivity());
        // another instance of the same class leaves the held one
        older.pause().stop().destroy();
        assertSame(controller.get(), holder.getActivity());

        controller.pause().stop().destroy();
        // Destroying the held activity leaves the holder empty.
        assertNull(holder.getActivity());
    }
}
