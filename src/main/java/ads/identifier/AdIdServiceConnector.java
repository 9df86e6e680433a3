/*
 * Asks a bound service for an advertising id over a raw binder transaction, sending the package
 * name, a hex digest of the first signing certificate and a caller-supplied id. The
 * ServiceConnection stores the connected interface in service and notifies lock, so a caller can
 * wait on lock before calling queryAdId. packageName and signatureHash are computed on first use
 * and reused afterwards.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import decoder.StringDecoder;

/** The AdIdService Connector implemented in the Service connection layer. */
public class AdIdServiceConnector {

  /**
   * The holder idiom creates the single shared connector on first access to INSTANCE.
   */
  public static class SingletonHolder {
    public static final AdIdServiceConnector INSTANCE = new AdIdServiceConnector();
  }

  public String packageName = null;
  public String signatureHash = null;
  public AdIdService service = null;

  public final Object lock = new Object();

  public ServiceConnection connection =
      new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
          service = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
          AdIdService connected;
          if (binder == null) {
            connected = null;
          } else {
            // Use the local implementation if present, otherwise wrap the remote binder
            IInterface local = binder.queryLocalInterface(StringDecoder.decode("", ""));
            connected = local instanceof AdIdService
                ? (AdIdService) local
                : new AdIdService.Stub.Proxy2(binder);
          }
          // service is assigned before the notify, so a thread woken from a wait on lock sees the
          // connected interface.
          service = connected;

          synchronized (lock) {
            lock.notify();
          }
        }
      };

  public final String queryAdId(Context context, String advId) throws RemoteException {

    if (TextUtils.isEmpty(packageName)) {
      packageName = context.getPackageName();
    }

    // sigHash stays null if the package lookup fails, no signature exists or the digest algorithm
    // is missing; the empty value is then recomputed on the next call.
    if (TextUtils.isEmpty(signatureHash)) {
      Signature[] signatures = null;
      String sigHash = null;

      try {
        PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        signatures = packageInfo.signatures;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      if (signatures != null && signatures.length > 0) {
        Signature signature = signatures[0];
        String algorithm = StringDecoder.decode("", "");
        byte[] signatureBytes = signature.toByteArray();
        try {
          MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

          if (messageDigest != null) {
            byte[] digest = messageDigest.digest(signatureBytes);
            StringBuilder builder = new StringBuilder();
            for (byte aDigest : digest) {
              // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
              // pair; for byte 0x0A this gives "10a", then "0a".
              builder.append(Integer.toHexString((aDigest & 0xFF) | 0x100).substring(1, 3));
            }
            sigHash = builder.toString();
          }
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
      }
      signatureHash = sigHash;
    }

    AdIdService.Stub.Proxy2 proxy = (AdIdService.Stub.Proxy2) service;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    String descriptor = StringDecoder.decode("", "");
    String result;
    try {
      // The service must read the fields in this order: interface token, package name, signature
      // hash, then the supplied id.
      data.writeInterfaceToken(descriptor);
      data.writeString(packageName);
      data.writeString(signatureHash);
      data.writeString(advId);
      proxy.remote.transact(1, data, reply, 0);
      // readException rethrows any exception the service wrote into the reply before the result
      // string is read.
      reply.readException();
      result = reply.readString();
    } finally {
      reply.recycle();
      data.recycle();
    }
    // A null or empty reply becomes "", so callers never receive null.
    return TextUtils.isEmpty(result) ? "" : result;
  }
}
