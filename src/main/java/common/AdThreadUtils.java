package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad code's tasks: the ad SDK's work on the main thread, plain work on a background pool. */
public class AdThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) executor = Executors.newCachedThreadPool();
        return executor;
    }

    public static synchronized void release() {
        if (executor != null) executor.shutdown();
        executor = null;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Ad SDK calls (load, show) must run on the main thread: posted there. */
    public static void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
