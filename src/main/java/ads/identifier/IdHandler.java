/*
 * Runs ID lookups on IdentityManager's handler thread. Each message carries a command and an
 * optional package name, which together pick a content URI. The value in one column of the first
 * row is stored in IdentityManager.queriedId, and the thread blocked in sendRequest is then woken.
 */
package ads.identifier;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import util.StringDecoder;

public final class IdHandler extends Handler {

    public IdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // 11 matches IdentityManager.MSG_GET_ID; any other message code is only logged and wakes
        // no waiting thread.
        if (msg.what == 11) {
            String id = null;
            int command = msg.getData().getInt(StringDecoder.decode("", ""));
            String pkgName = msg.getData().getString(StringDecoder.decode("", ""));
            ContextHolder cache = IdentityManager.idCache;

            Uri uri = null;
            switch (command) {
                case 0:
                    uri = Uri.parse(StringDecoder.decode("", ""));
                    break;
                case 1:
                    // Commands 1 and 2 append the package name from the bundle to the URI;
                    // commands 0 and 4 use fixed URIs.
                    uri = Uri.parse(StringDecoder.decode("", "") + pkgName);
                    break;
                case 2:
                    uri = Uri.parse(StringDecoder.decode("", "") + pkgName);
                    break;
                case 4:
                    uri = Uri.parse(StringDecoder.decode("", ""));
                    break;
            }
            Cursor cursor = cache.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor or a null one leaves id null.
                if (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                }
                cursor.close();
            } else {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            // Written before the notify so the woken caller, once it reacquires the lock, sees
            // this value.
            IdentityManager.queriedId = id;
            // wake up the thread waiting in sendRequest
            synchronized (IdentityManager.lock) {
                IdentityManager.lock.notify();
            }
        } else {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }
}
