/*
 * Receiving side of the checkout callback over Binder. A subclass supplies startActivity.
 * onTransact checks the interface token, reads the resolver, the package name, the request code
 * and an optional Bundle, and calls startActivity. It then writes the Bundle back into the reply.
 * asInterface returns the local object when the binder lives in the same process, and otherwise
 * wraps it in a proxy.
 */
package com.zaltedex.checkout;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * ICheckoutCallback的Binder端实现
 */
public abstract class CheckoutCallbackStub extends Binder implements
        ICheckoutCallback {
    private static final String DESCRIPTOR = "com.zaltedex.smk.ICheckoutCallback";

    /**
     * The calling side must send this same code for onTransact to dispatch to startActivity.
     */
    static final int TRANSACTION_startActivity = (IBinder.FIRST_CALL_TRANSACTION);

    public CheckoutCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    // 将IBinder转换为ICheckoutCallback接口，必要时创建代理
    public static ICheckoutCallback asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof ICheckoutCallback))) {
            return ((ICheckoutCallback) iin);
        }
        return new CheckoutCallbackProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return (true);
        }
        case TRANSACTION_startActivity: {
            data.enforceInterface(DESCRIPTOR);
            String resolver = data.readString();
            String packageName = data.readString();
            int requestCode = data.readInt();
            Bundle extras;
            // An int flag comes before the Bundle: 0 means null, any other value means a Bundle
            // follows.
            if (0 != data.readInt()) {
                extras = Bundle.CREATOR.createFromParcel(data);
            } else {
                extras = null;
            }
            startActivity(resolver, packageName, requestCode, extras);
            reply.writeNoException();
            // The Bundle is written back after the call, so changes made by startActivity reach
            // the caller, with the same 0/1 flag convention.
            if (null != extras) {
                reply.writeInt(1);
                extras.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }

            return (true);
        }
        }
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
