/*
 * Coordinates ID lookups run on a background handler thread. getInstance lazily creates the
 * singleton, starts the handler thread with an IdHandler, wraps the application context in
 * ContextHolder and sets the supported flag through a reflective check. sendRequest posts a
 * message to that thread and blocks the caller on the shared lock until IdHandler stores queriedId
 * and notifies, or until 2 seconds pass. Only command 0 keeps the result, in resultId; the other
 * commands just clear queriedId.
 */
package ads.identifier;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;

import util.StringDecoder;

public class IdentityManager {

    private final static int MSG_GET_ID = 11;
    public static Context context;
    public static volatile IdentityManager instance;
    public static volatile ContextHolder idCache;
    public static Handler handler;
    public static HandlerThread handlerThread;
    public static boolean supported;
    public static Object lock = new Object();
    public static String queriedId;

    public static String resultId;
    public static CallbackObserver provider;

    public static IdentityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentityManager.class) {
                // Only the application context is stored in the static field, never the context
                // passed in.
                IdentityManager.context = context.getApplicationContext();
                instance = new IdentityManager();
            }
        }
        // A null idCache marks that the handler thread has not been started; once it is set, later
        // calls skip this block.
        if (idCache == null) {
            synchronized (IdentityManager.class) {
                IdentityManager.context = context.getApplicationContext();
                handlerThread = new HandlerThread(StringDecoder.decode("", ""));
                handlerThread.start();
                handler = new IdHandler(handlerThread.getLooper());
                idCache = new ContextHolder(IdentityManager.context);
                checkSupported();
            }
        }
        return instance;
    }

    // Reads a value through reflection and compares it with the expected one.
    public static void checkSupported() {
        final String VALID = StringDecoder.decode("", "");
        final String PARAM_OPTION = StringDecoder.decode("", "");
        String status = StringDecoder.decode("", "");
        try {
            Class<?> cls = Class.forName(StringDecoder.decode("", ""));
            final String METHOD_OPTION = StringDecoder.decode("", "");
            Method getter = cls.getMethod(METHOD_OPTION, String.class, String.class);
            // If any reflective step throws, status keeps its initial value and the comparison
            // below decides supported from that value.
            status = (String) getter.invoke(cls, PARAM_OPTION, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // errors that are not exceptions are ignored silently
        }
        // Calling equals on the constant means a null status gives false instead of an exception.
        supported = VALID.equals(status);
    }

    public void sendRequest(int command, String pkg) {
        // The lock is held from sending until the wait, so the handler's synchronized notify
        // cannot run before this thread is waiting and the notification is not lost.
        synchronized (lock) {
            Message message = handler.obtainMessage();
            message.what = MSG_GET_ID;

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode("", ""), command);
            if (command == 1 || command == 2) {
                bundle.putString(StringDecoder.decode("", ""), pkg);
            }
            message.setData(bundle);

            handler.sendMessage(message);

            long start = SystemClock.uptimeMillis();
            try {
                // wait releases the lock while blocked, which lets IdHandler enter its
                // synchronized block.
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            long timeout = SystemClock.uptimeMillis() - start;
            // An elapsed time under 2000 ms means the wait was woken before its timeout. For
            // example, a reply after 300 ms gives 300 and the result is processed, while no reply
            // gives about 2000 and only a log line.
            if (timeout < 2000) {
                switch (command) {
                    case 0:
                        resultId = queriedId;
                        queriedId = null;
                        break;
                    case 1:
                        if (queriedId == null) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            // Returning here leaves resultId unchanged.
                            return;
                        }
                        queriedId = null;
                        break;
                    case 2:
                        if (queriedId != null) {
                            queriedId = null;
                        } else {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        queriedId = null;
                        break;
                    case 4:
                        queriedId = null;
                        break;
                }
            } else {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }
}
