package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

/**
 * The binder interface of a process's RemoteService: execute runs a RemoteCmd and answers its
 * RemoteResult, dispatch runs one without an answer. Written by hand in the form AIDL generates.
 */
public interface HostService extends IInterface {

    RemoteResult execute(RemoteCmd cmd) throws RemoteException;

    void dispatch(RemoteCmd cmd) throws RemoteException;

    /** The serving side; a binder of another process is wrapped in a Proxy that transacts. */
    abstract class Stub extends Binder implements HostService {
        public static final String DESCRIPTOR = "unnamed.HostService";
        public static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_dispatch = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static HostService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof HostService) {
                return (HostService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_execute && code != TRANSACTION_dispatch) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            RemoteCmd cmd = RemoteCmd.CREATOR.createFromParcel(data);
            if (code == TRANSACTION_dispatch) {
                dispatch(cmd);
                return true;
            }
            RemoteResult result = execute(cmd);
            reply.writeNoException();
            result.writeToParcel(reply, 0);
            return true;
        }

        /** Sends each call through the other process's binder. */
        public static class Proxy implements HostService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public RemoteResult execute(RemoteCmd cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    cmd.writeToParcel(data, 0);
                    remote.transact(TRANSACTION_execute, data, reply, 0);
                    reply.readException();
                    return RemoteResult.CREATOR.createFromParcel(reply);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dispatch(RemoteCmd cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    cmd.writeToParcel(data, 0);
                    remote.transact(TRANSACTION_dispatch, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
