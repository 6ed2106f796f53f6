package com.zaltedex.checkout;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 收银台回调接口定义
 */
public interface ICheckoutCallback extends IInterface {
    /**
     * 启动Activity的回调
     */
    public void startActivity(String componetName, String packageName,
            int requestCode, Bundle extras) throws RemoteException;
}
