/*
 * Gets an ID by binding to a service chosen by action and package, blocking until its binder
 * arrives, then calling transaction 1 on it directly. A failed bind reports (false, null). Once
 * bound, the callback always gets true, with the ID or with null when anything throws, and the
 * service is unbound in a finally block.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import util.StringDecoder;

public class IntentIdProvider implements IdProvider {
    @Override
    public void request(Context context, final ResultCallback callback) {

        BlockingConnection conn = new BlockingConnection();
        final String action = StringDecoder.decode("", "");
        Intent intent = new Intent(action);
        final String packageName = StringDecoder.decode("", "");
        intent.setPackage(packageName);

        final boolean bindResult = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (bindResult) {
            try {
                // Blocks for up to 5 seconds; on timeout takeBinder returns null, the transact
                // call then throws, and the catch reports (true, null).
                IBinder binder = conn.takeBinder();
                String adId;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    binder.transact(1 /* id */, data, reply, 0);
                    // Rethrows an exception reported by the remote side, which the outer catch
                    // turns into a null ID.
                    reply.readException();
                    adId = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                callback.onResult(true, adId);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(true, null);
            } finally {
                context.unbindService(conn);
            }

        } else {
            callback.onResult(false, null);
        }
    }

    /**
     * Hands the binder from the connection callback to the thread waiting in takeBinder through a
     * blocking queue.
     */
    public static final class BlockingConnection implements ServiceConnection {

        public boolean bound = false;

        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        public IBinder takeBinder() throws InterruptedException {
            // A connection can be waited on only once; a second call throws IllegalStateException.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;

            return binderQueue.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
