package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

/**
 * The binder interface of a remote process's RemoteService: runs a RemoteCmd there and returns
 * its RemoteResult (execute) or drops it (dispatch). Stub is the service side, Stub.asInterface
 * gives the caller's side.
 */
public interface HostService extends IInterface {
    String DESCRIPTOR = "unnamed.HostService";
    int TRANSACTION_EXECUTE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_DISPATCH = IBinder.FIRST_CALL_TRANSACTION + 1;

    RemoteResult execute(RemoteCmd cmd) throws RemoteException;

    void dispatch(RemoteCmd cmd) throws RemoteException;

    /**
     * The service side: reads the commands from the binder's transactions. A Stub belongs to the
     * process that made it; another process gets a Proxy, whose calls cross a Parcel and run here
     * (under one JVM, as this process: ProcessUtils.runAs).
     */
    abstract class Stub extends Binder implements HostService {
        public final String process = ProcessUtils.getCurrentProcessName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** As on a device, a binder has a local interface only in its own process. */
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return process.equals(ProcessUtils.getCurrentProcessName()) ? super.queryLocalInterface(descriptor) : null;
        }

        /** The binder's own Stub in its process, otherwise a proxy that transacts with it. */
        public static HostService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof HostService) {
                return (HostService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            try {
                return ProcessUtils.runAs(process, () -> transactHere(code, data, reply, flags));
            } catch (RemoteException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Reads the command, runs it and writes its result, in this binder's process. */
        public boolean transactHere(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_EXECUTE && code != TRANSACTION_DISPATCH) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            RemoteCmd cmd = data.readInt() != 0 ? RemoteCmd.CREATOR.createFromParcel(data) : null;
            if (code == TRANSACTION_DISPATCH) {
                dispatch(cmd);
                reply.writeNoException();
                return true;
            }
            RemoteResult result = execute(cmd);
            reply.writeNoException();
            if (result == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            return true;
        }
    }

    /** The caller's side: sends each command through the binder. */
    class Proxy implements HostService {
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
                write(data, cmd);
                remote.transact(TRANSACTION_EXECUTE, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? RemoteResult.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void dispatch(RemoteCmd cmd) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                write(data, cmd);
                remote.transact(TRANSACTION_DISPATCH, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public static void write(Parcel data, RemoteCmd cmd) {
            data.writeInterfaceToken(DESCRIPTOR);
            if (cmd == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                cmd.writeToParcel(data, 0);
            }
        }
    }
}
