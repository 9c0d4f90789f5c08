package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxies that forward calls to a remote {@link IBinder}.
 * Provides common infrastructure for synchronous request-reply transactions.
 */
public abstract class RemoteProxy implements IInterface
{
    /**
     * Variant selector; every variant returns the same binder from {@link #asBinder()}.
     */
    public final int kind;

    /**
     * Interface descriptor of the remote interface.
     */
    public final String descriptor;

    /**
     * The remote {@link IBinder} used for all transaction calls.
     */
    public final IBinder remote;

    public RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.kind = kind;
        remote = binder;
        this.descriptor = descriptor;
    }

    /**
     * Implements the IInterface contract.
     */
    public final IBinder asBinder() {
        // Both branches return remote; kind never changes the returned binder.
        return kind != 0 ? remote : remote;
    }

    /**
     * Sends {@code data} to the remote {@link IBinder} and returns the reply Parcel.
     * {@code data} is always recycled; the caller owns the returned reply and must recycle it.
     *
     * @param data the outbound parcel
     * @param code transaction code identifying the remote operation
     * @return the populated reply Parcel for the caller to read
     * @throws RemoteException if the transaction fails
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        // Obtained before the try so that the catch block can recycle it.
        Parcel reply = Parcel.obtain();

        try
        {
            // Flags 0 makes a synchronous call that blocks until the remote side has filled reply.
            remote.transact(code, data, reply, 0);

            // Rethrows an exception written by the remote side
            reply.readException();

            return reply;
        } catch(RuntimeException | RemoteException e) {
            // Recycle the reply before rethrowing so it does not leak on the error path.
            reply.recycle();

            throw e;
        } finally {
            // data is recycled on every path, success included, so callers must not read or reuse
            // it after this call.
            data.recycle();
        }
    }
}
