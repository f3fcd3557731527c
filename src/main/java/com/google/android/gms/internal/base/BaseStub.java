package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Handles the boilerplate for dispatching a remote service transaction to the appropriate
 * interface method.
 */
public class BaseStub extends Binder
implements IInterface {
    /**
     * Creates a new stub using the given interface descriptor.
     *
     * @param interfaceDescriptor That descriptor to be handled by the stub.
     */
    public BaseStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int interfaceDescriptor, Parcel incomingData, Parcel outgoingData, int flags) throws RemoteException {
        // 16777215 is 0x00FFFFFF, the last user transaction code; higher codes are system
        // transactions that Binder tries first.
        if (interfaceDescriptor > 16777215) {
            if (super.onTransact(interfaceDescriptor, incomingData, outgoingData, flags)) {
                return true;
            }
        } else {
            // User codes must start with this stub's descriptor token, otherwise enforceInterface
            // throws.
            incomingData.enforceInterface(this.getInterfaceDescriptor());
        }
        // Gets every user code, and system codes Binder did not consume.
        return this.dispatchTransaction(interfaceDescriptor, incomingData, outgoingData);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }
}
