/*
 * Reports an advertising ID from a bound remote service, but only when the service's package is
 * installed with a version code of at least 1; otherwise the callback gets (false, null). The
 * result of that check is written into AdIdFactory.verbose and AdIdFactory.initialized before
 * anything else runs. On the success path the shared AdIdServiceConnector singleton is locked,
 * bound if it has no service yet, and queried. The callback then always gets true, with an empty
 * string when binding or the query fails.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import util.StringDecoder;

public class BoundServiceIdProvider implements IdProvider {
    @Override
    public void request(Context context, final ResultCallback callback) {
        // the service is only used when its package is installed with a valid version
        Context applicationContext = context.getApplicationContext();
        boolean installed = false;
        try {
            PackageManager packageManager = applicationContext.getPackageManager();
            // A NameNotFoundException here leaves installed false, so the request ends with
            // (false, null).
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode("", ""), 0);
            // API 28 and later read the long version code; older releases use the int field. A
            // package reporting version 0 counts as not installed.
            if (Build.VERSION.SDK_INT >= 28) {
                installed = packageInfo != null && packageInfo.getLongVersionCode() >= 1L;
            } else {
                installed = packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AdIdFactory.verbose = installed;
        AdIdFactory.initialized = true;
        if (!AdIdFactory.verbose) {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            callback.onResult(false, null);
            return;
        }
        AdIdServiceConnector connector = AdIdServiceConnector.SingletonHolder.INSTANCE;
        Context appContext = context.getApplicationContext();
        String key = StringDecoder.decode("", "");
        String id;
        // Locking the singleton serializes concurrent requests, so only one bind-and-wait runs at
        // a time and later callers reuse the already bound service.
        synchronized (connector) {
            // Throws on the main thread because the wait below can block it for up to 3 seconds.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            boolean connected = true;
            if (connector.service == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")));
                intent.setAction(StringDecoder.decode("", ""));
                if (appContext.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE)) {
                    // wait until the connection reports the bound service
                    synchronized (connector.lock) {
                        try {
                            // The wait ends after at most 3000 ms even if no connection arrives;
                            // the service check right after it decides the outcome.
                            connector.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                connected = connector.service != null;
            }
            if (!connected) {
                id = "";
            } else {
                try {
                    id = connector.queryAdId(appContext, key);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    id = "";
                }
            }
        }
        callback.onResult(true, id);
    }
}
