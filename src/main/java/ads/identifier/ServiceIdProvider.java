/*
 * Gets the ID by checking that a package is installed, binding its service and making one raw
 * Binder transact call. The calling thread blocks until the binder arrives or a timeout passes.
 * The connection's onServiceConnected hands the binder over through binderQueue; request waits on
 * that queue, reads the reply, recycles both parcels and unbinds. Every path after the package
 * check reports supported, with a null ID on failure.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import decoding.StringDecoder;

/**
 * desc 直接绑定服务并通过 Binder transact 获取ID的提供者
 */
public class ServiceIdProvider implements IdProvider {

    // 该容器存的Binder对象
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    // 服务的匿名内部类
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // 服务断开
        }
    };


    @Override
    public void request(Context context, ResultCallback listener) {
        boolean supported;
        try {
            // getPackageInfo throws when the package is not installed; that lands in the catch and
            // counts as unsupported.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringDecoder.decode("", ""), 0);
            supported = packageInfo != null;
        } catch (Exception e) {
            supported = false;
        }

        if (!supported) {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            listener.onResult(false, null);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            try {
                // ServiceConnection callbacks arrive on the main thread, so this wait only yields
                // a binder when request runs on another thread. After 5 seconds poll returns null,
                // the transact below throws, and the ID becomes null.
                IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String id;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    binder.transact(1, data, reply, 0);
                    // readException rethrows an exception written by the remote side, so a failed
                    // call lands in the catch instead of reading a string.
                    reply.readException();
                    id = reply.readString();
                } catch (Throwable e) {
                    e.printStackTrace();
                    id = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                    // Unbinding in finally releases the service whether or not the transaction
                    // succeeded.
                    context.unbindService(this.connection);
                }

                listener.onResult(true, id);
                return;
            } catch (Exception e) {
                if (AdIdManager.isDebug()) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        } else {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }

        // A refused bind or an exception while waiting still reports supported with a null ID, so
        // IdFetcher retries.
        listener.onResult(true, null);
    }
}
