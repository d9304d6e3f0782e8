/*
 * Binder interface with a local Stub that unpacks incoming result transactions and a Proxy that
 * only wraps a remote IBinder. The Stub registers the descriptor string with attachInterface and
 * checks it on each result transaction.
 */
package os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public interface IResultReceiver extends IInterface {

    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int transactionCode = 0;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 and the descriptor query fall through to Binder's default
            // handling.
            if (code != 1) {
                // 1598968902 is the interface descriptor query transaction
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else {
                // The descriptor is checked first; then an int result code and an int flag are
                // read, and only a nonzero flag means a Bundle follows in the Parcel.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                ((ResultReceiver.b) this).this$0.a(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            }
        }

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
