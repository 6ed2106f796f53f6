/*
 * Receiving side of the checkout service over Binder. A subclass implements queryStatus,
 * registerCallback and unregisterCallback. onTransact checks the interface token, reads the
 * arguments in the order the proxy writes them, calls the method and writes a no-exception marker,
 * plus the status string for queryStatus.
 */
package com.zaltedex.checkout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ISFTCheckout的Binder端实现
 */
public abstract class ISFTCheckoutStub extends Binder implements ISFTCheckout {
    /**
     * The codes are consecutive from FIRST_CALL_TRANSACTION. ISFTCheckoutProxy refers to these
     * constants, so both sides stay in step when one changes.
     */
    static final int TRANSACTION_queryStatus = (IBinder.FIRST_CALL_TRANSACTION);
    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);

    public ISFTCheckoutStub() {
        this.attachInterface(this, "com.zaltedex.smk.ISFTCheckout");
    }

    // 将IBinder转换为ISFTCheckout接口，必要时创建代理
    public static ISFTCheckout asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // In the same process this returns the stub itself, so calls skip Parcel marshalling.
        IInterface iin = obj.queryLocalInterface("com.zaltedex.smk.ISFTCheckout");
        if (((iin != null) && (iin instanceof ISFTCheckout))) {
            return ((ISFTCheckout) iin);
        }
        return new ISFTCheckoutProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString("com.zaltedex.smk.ISFTCheckout");
            return (true);
        }
        case TRANSACTION_queryStatus: {
            // enforceInterface throws if the caller's token differs from this descriptor.
            data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
            String _arg0 = data.readString();
            String _result = this.queryStatus(_arg0);
            reply.writeNoException();
            reply.writeString(_result);
            return (true);
        }
        case TRANSACTION_registerCallback: {
            data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
            ICheckoutCallback _arg0;
            // When the binder comes from another process, every call wraps it in a new proxy
            // object. registerCallback and unregisterCallback therefore receive different wrapper
            // objects for the same callback, and only asBinder() identifies it.
            _arg0 = CheckoutCallbackStub.asInterface(data.readStrongBinder());
            this.registerCallback(_arg0);
            reply.writeNoException();
            return (true);
        }
        case TRANSACTION_unregisterCallback: {
            data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
            ICheckoutCallback _arg0;
            _arg0 = CheckoutCallbackStub.asInterface(data.readStrongBinder());
            this.unregisterCallback(_arg0);
            reply.writeNoException();
            return (true);
        }
        }
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
