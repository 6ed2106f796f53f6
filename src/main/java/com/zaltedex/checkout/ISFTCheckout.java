package com.zaltedex.checkout;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 收银台服务接口定义
 */
public interface ISFTCheckout extends IInterface {

    /**
     * 查询状态
     */
    public String queryStatus(String orderTime) throws RemoteException;

    /**
     * 注册回调
     */
    public void registerCallback(ICheckoutCallback checkoutCallback) throws RemoteException;

    /**
     * 注销回调
     */
    public void unregisterCallback(ICheckoutCallback checkoutCallback) throws RemoteException;
    
}
