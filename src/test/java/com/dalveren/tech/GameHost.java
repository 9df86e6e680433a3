package com.dalveren.tech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

/**
 * Plays the host and the Unity game around the app: the server replacement, pointed at by CoinManager's
 * own setter; the LAUNCHER activity of the manifest, started as a home screen would; and the game's
 * OnGameListener, a proxy as Unity's AndroidJavaProxy is, which records (and may print) each callback.
 */
public class GameHost implements AutoCloseable {
    public final Application app = RuntimeEnvironment.getApplication();
    public final AppServer server;
    public final List<String> callbacks = Collections.synchronizedList(new ArrayList<>());
    public final boolean print;
    /** Each exception that ended a thread: on a phone each kills the app. */
    public static final List<String> killed = Collections.synchronizedList(new ArrayList<>());
    public ActivityController<? extends Activity> controller;

    public GameHost(boolean print) throws IOException {
        this.print = print;
        server = new AppServer();
        // as in a new process, no game is listening yet (DriftCore outlives a test in the shared sandbox)
        DriftCore.getInstance().gameListener = null;
        CoinManager.getInstance().setRequestUrl(server.getUrl()).initEasyConfig(app);
    }

    /** Notes each exception that ends a thread, as a phone kills the app on one; call before the app starts (@BeforeClass). */
    public static void watchThreads() {
        killed.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement frame : e.getStackTrace()) {
                if (!frame.getClassName().matches("(java|android|sun)\\..*")) {
                    at = frame;
                    break;
                }
            }
            killed.add(thread.getName() + " " + e + " at " + at);
        });
    }

    /** Starts the manifest's LAUNCHER activity and hands DriftCore the game's listener. */
    @SuppressWarnings("unchecked")
    public Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        say("application=" + app.getClass().getName() + " launcher=" + name + " server=" + server.getUrl());
        controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name),
                launch.setClassName(app, name)).setup();
        DriftCore.getInstance().setGameListener(game());
        waitFor("loginCallback");
        return controller.get();
    }

    /** Lets the app run until the game got this callback (the session and the ad SDK start on their own threads). */
    public void waitFor(String name) {
        long end = System.currentTimeMillis() + 10000;
        while (calls(name).isEmpty() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }

    /** The game's side of the bridge. */
    public OnGameListener game() {
        return (OnGameListener) Proxy.newProxyInstance(OnGameListener.class.getClassLoader(),
                new Class<?>[]{OnGameListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "game";
                    }
                    String call = method.getName() + (args == null ? "[]" : Arrays.toString(args));
                    callbacks.add(call);
                    say("game <- " + call);
                    return null;
                });
    }

    /** Lets the server answers and the app's posted and delayed work run, for this much app time. */
    public void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The callbacks whose text starts with this name. */
    public List<String> calls(String name) {
        List<String> found = new ArrayList<>();
        synchronized (callbacks) {
            for (String call : callbacks) {
                if (call.startsWith(name + "[")) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    public void say(String line) {
        if (print) {
            System.out.println("[AppStart] " + line);
        }
    }

    @Override
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }
}
