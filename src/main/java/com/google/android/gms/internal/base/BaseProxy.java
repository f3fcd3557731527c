package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * An base {@link IInterface} implementation that wraps remote service {@link IBinder} objects.
 */
public class BaseProxy
implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /**
     * Creates a new proxy instance.
     *
     * @param binder The {@link IBinder} that must be returned by {@link #asBinder}.
     * @param descriptor The interface descriptor associated with this service proxy.
     */
    public BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Returns a parcel with the interface token for the proxied service already written to it.
     */
    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        // The stub side checks this token before reading anything else, so it must be written
        // before any arguments.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Transacts data to the remote service and checks for exceptions.
     *
     * @param data The data to transmit.
     * @param transactionId The transaction ID to be executed.
     */
    public final void transactAndReadExceptionReturnVoid(Parcel data, int transactionId) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a two-way call that blocks until the remote side has filled
                // the reply.
                this.remote.transact(transactionId, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels are recycled even when the transaction throws, so callers must not
                // touch data after this call.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable throwable) {
            // Lets a checked RemoteException leave without being declared; sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
