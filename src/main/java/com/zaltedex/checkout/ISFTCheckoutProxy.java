/*
 * Calling side of the checkout service. Each method obtains two pooled Parcels and writes the
 * interface token and its argument. It then makes a blocking transact with the stub's matching
 * code and lets readException rethrow any error from the remote side. It reads the result if there
 * is one and recycles both Parcels in a finally block.
 */
package com.zaltedex.checkout;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ISFTCheckout的远程代理
 */
class ISFTCheckoutProxy implements ISFTCheckout {
    private IBinder remote;

    ISFTCheckoutProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String queryStatus(String orderTime) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;
        try {
            // This token must equal the string the stub's enforceInterface checks, or the remote
            // side rejects the call.
            data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
            data.writeString(orderTime);
            // Flag 0 makes a two-way call that waits for the reply before readException runs.
            remote.transact(
                    com.zaltedex.checkout.ISFTCheckoutStub.TRANSACTION_queryStatus, data, reply, 0);
            reply.readException();
            _result = reply.readString();
        } finally {
            // Recycling in finally returns both Parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    @Override
    public void registerCallback(ICheckoutCallback checkoutCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
            // A null callback is sent as a null binder, which the stub's asInterface turns back
            // into null. For a CheckoutCallbackStub, asBinder returns the stub itself, so the
            // service gets a binder it can call back through.
            data.writeStrongBinder((checkoutCallback != null) ? checkoutCallback.asBinder() : null);
            remote.transact(ISFTCheckoutStub.TRANSACTION_registerCallback, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregisterCallback(ICheckoutCallback checkoutCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
            data.writeStrongBinder((checkoutCallback != null) ? checkoutCallback.asBinder() : null);
            remote.transact(ISFTCheckoutStub.TRANSACTION_unregisterCallback, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
}
