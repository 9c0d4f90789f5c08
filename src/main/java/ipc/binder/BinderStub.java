package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base local {@link Binder} that dispatches incoming transactions to {@link #onLocalTransact}.
 * Codes up to 16777215 have their interface descriptor enforced first; higher codes are offered
 * to {@link Binder#onTransact} first.
 *
 * <p>Override {@link #onLocalTransact} to handle transaction codes; it returns {@code false} by default.
 */
public abstract class BinderStub extends Binder implements IInterface
{
    /** Variant selector; 1 dispatches to {@link #onLocalTransact}. */
    public final int kind;

    public BinderStub(String descriptor) {
        kind = 1;
        // Registers the descriptor so that getInterfaceDescriptor() returns it and same-process
        // queryLocalInterface calls receive this object.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean onLocalTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (kind) {
            case 1 -> {
                // Framework codes such as ping, dump
                // and interface queries lie above it.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    // Codes above 16777215 are offered to the framework first.
                    // True = framework consumed the transaction.
                    if (super.onTransact(code, data, reply, flags)) return true;
                } else {
                    // Throws SecurityException when the parcel's interface token differs, before
                    // any handler reads data.
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                // Higher codes that the framework did not consume also reach here; returning false
                // reports the code as unknown.
                return onLocalTransact(code, data, reply);
            }
            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
