/*
 * Declares a binder interface with two calls and a client-side Proxy that sends them over an
 * IBinder. Each proxy call writes the interface token, transacts with a fixed code, lets
 * readException rethrow any exception the remote side reported, then reads the result from the
 * reply. Both parcels are recycled in a finally block, so they go back to the pool even when the
 * transaction throws.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import util.StringDecoder;

public interface IdService extends IInterface {
    // transaction code 1
    public String getId() throws RemoteException;

    // transaction code 3
    public boolean isAvailable() throws RemoteException;

    abstract class Stub extends Binder implements IdService {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        public static class Proxy implements IdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            // transaction code 1
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    // Flag 0 makes this a synchronous call that blocks until the remote side
                    // replies.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // transaction code 3
            public boolean isAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean available;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The remote side sends the boolean as an int: any nonzero value, such as 1,
                    // reads as true.
                    available = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return available;
            }

            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
