/*
 * Declares a binder interface whose Stub nests Proxy2, a client-side wrapper that only holds the
 * remote IBinder and returns it from asBinder.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AdIdService extends IInterface {

  abstract class Stub extends Binder implements AdIdService {

    public static final int VERSION = 0;

    public static class Proxy2 implements AdIdService {

      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
