/*
 * Stand-in for the cashier SDK's CheckoutCallbackProxy: the remote side of ICheckoutCallback,
 * which marshals startActivity the way CheckoutCallbackStub reads it.
 */
package com.zaltedex.checkout;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CheckoutCallbackProxy implements ICheckoutCallback {
    private IBinder remote;

    CheckoutCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void startActivity(String componetName, String packageName, int requestCode, Bundle extras)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zaltedex.smk.ICheckoutCallback");
            data.writeString(componetName);
            data.writeString(packageName);
            data.writeInt(requestCode);
            if (extras != null) {
                data.writeInt(1);
                extras.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(CheckoutCallbackStub.TRANSACTION_startActivity, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0 && extras != null) {
                extras.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
