/*
 * Plain shared state for one service binding: the context, the bound IdService, the
 * ServiceConnection and an optional callback run after connecting.
 */
package ads.identifier;

import android.content.Context;
import android.content.ServiceConnection;

public class IdServiceHolder {
    public Context context = null;
    public IdService service;
    public ServiceConnection connection;

    public interface Callback<T> {
        void onResult(T t, IdServiceHolder holder);
    }

    public Callback callback = null;
}
