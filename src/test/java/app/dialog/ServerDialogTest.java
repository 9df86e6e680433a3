/*
 * Base class for the dialog tests. Before each test it starts an AppServer and points EasyConfig
 * at its URL with no retries and a listener that ignores every report. It then fetches user data
 * and waits for success before building an activity, and it closes the server after the test. The
 * helpers let subclasses wait for answers that arrive from other threads, advance the main
 * looper's clock, and tap views with touch events.
 */
package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.http.EasyConfig;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.MessageBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Dialog tests against the server replacement, with a logged-in user and an activity to show on. */
public abstract class ServerDialogTest {

    protected AppServer server;
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        Application app = RuntimeEnvironment.getApplication();
        // With retry count 0, a failing request reports failure after a single try; into(app)
        // applies these settings to the application.
        EasyConfig.with().setServer(server.getUrl()).setRetryCount(0).setExceptionListener(new IExceptionListener() {
            // Every listener method is empty, so errors and reports from requests are dropped.
            @Override
            public void changeControlAid(Set<Pair<String, String>> pairList) {
            }

            @Override
            public void changedIBU() {
            }

            @Override
            public void networkRequestReport(String url, String method) {
            }

            @Override
            public void errorMessage(MessageBean bean, Object o, String method) {
            }

            @Override
            public void requestFailMessage(String method, Exception e) {
            }

            @Override
            public void report(String event, HashMap<String, Object> params) {
            }
        }).into(app);
        boolean[] loggedIn = {false};
        // await below waits for onSucceed, so setup fails with "timed out" if the server never
        // answers.
        MainFun.getInstance().getUserData(null, null, "", null, new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> result) {
                loggedIn[0] = true;
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        await(() -> loggedIn[0]);
        // setup takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Closing here gives every test a fresh server with its own data.
        server.close();
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 3000 rounds of a 10 ms sleep and a looper idle, roughly 30 s; callbacks that
        // network threads post to the main thread run during the idle.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due within that time,
        // such as delayed dismissals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down and up on the view (the dialogs act on touch events, not clicks). */
    protected static void tap(View view) {
        // Both events share a down time of the current uptime; the up event is stamped 50 ms
        // later, and both sit at (1,1) in the view's coordinates with meta state 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
