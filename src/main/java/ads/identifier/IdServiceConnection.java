/*
 * Receives bind results for an IdServiceHolder. On connect it turns the binder into an IdService,
 * stores it in the holder and runs the holder's callback if one is set; on disconnect it clears
 * the stored service.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import util.StringDecoder;

public class IdServiceConnection implements ServiceConnection {
    public final IdServiceHolder owner;

    public IdServiceConnection(IdServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    synchronized public void onServiceConnected(ComponentName name, IBinder service) {
        IdService idService;
        if (service == null) {
            idService = null;
        } else {
            // use the local implementation if there is one, otherwise a proxy
            IInterface local = service.queryLocalInterface(StringDecoder.decode("", ""));
            // queryLocalInterface returns an object only when the service lives in this process,
            // which skips parceling; otherwise calls go through a Proxy.
            idService = local instanceof IdService ? (IdService) local : new IdService.Stub.Proxy(service);
        }
        owner.service = idService;

        final IdServiceHolder.Callback cb = owner.callback;
        if (cb != null) {
            cb.onResult(StringDecoder.decode("", ""), owner);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing this makes the holder treat the service as unbound until the next
        // onServiceConnected.
        owner.service = null;
    }
}
