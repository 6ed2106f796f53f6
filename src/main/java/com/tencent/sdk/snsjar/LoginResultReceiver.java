/*
 * Receives login-result broadcasts and forwards the integer "result" extra as a message code to
 * Sdk2OpenSns.mResultHandler. For code 4 it first copies the token fields from the intent into the
 * sns object and, when present, into its mOauth helper. Code 10 stores a logger version, and codes
 * 8000 and 8001 close the app. Codes not listed are dropped without a message.
 */
package com.tencent.sdk.snsjar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class LoginResultReceiver extends BroadcastReceiver {
    final Sdk2OpenSns sns;

    LoginResultReceiver(Sdk2OpenSns sdk2opensns) 
    {
        super();
        this.sns = sdk2opensns;
    }

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        try
        {
            // A missing extra reads as 0 and is forwarded as code 0.
            int msg = intent.getIntExtra("result", 0);
            Log.d("request result:", msg+"");
            switch(msg)
            {
                // The token fields are filled before 4 is sent, so the handler reads the updated
                // values; when the download URL is present, 8003 is queued first and so arrives
                // before 4.
                case 4:
                    sns.accessToken = intent.getStringExtra("token");
                    sns.accessTokenSecret = intent.getStringExtra("tokenSecret");
                    sns.openId = intent.getStringExtra("open_id");
                    sns.oidKey = intent.getStringExtra("oid");                              
                    sns.downLoggerUrl = intent.getStringExtra("durl");
                    sns.openKey = intent.getStringExtra("openkey");
                    sns.proxyIpList = intent.getStringExtra("proxy_ip");
                    // 8003 is sent only when sns.ckIsEmpty does not report the download URL as
                    // empty.
                    if(!sns.ckIsEmpty(sns.downLoggerUrl)) {
                        Sdk2OpenSns.mResultHandler.sendEmptyMessage(8003);
                    }
                    // When mOauth is null, only the sns fields are updated.
                    if(sns.mOauth != null) {
                        sns.mOauth.setDownLoggerUrl(sns.downLoggerUrl);
                        sns.mOauth.setTokenKey(sns.accessToken);
                        sns.mOauth.setTokenSecrect(sns.accessTokenSecret);
                        sns.mOauth.setOidKey(sns.oidKey);
                        sns.mOauth.setOpen_id(sns.openId);                      
                        sns.mOauth.setOpenKey(sns.openKey);
                        sns.mOauth.setProxy_ip(sns.proxyIpList);
                    }
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(4);
                    break;
                case 10:
                    // The version string is stored before 10 is sent.
                    sns.mLoggerVersionCode = intent.getStringExtra("loggerVersionCode");
                    Log.d(sns.TAG, "LoggerVersion" + sns.mLoggerVersionCode);
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(10);
                    break;
                case 0:
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(0);
                    break;
                case -9002:
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(-9002);
                    break;
                case -1:
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(-1);
                    break;
                // 8000 and 8001 forward the code, finish both stored contexts, then kill this
                // process; both contexts must be Activities, or the cast throws and the kill is
                // skipped.
                case 8000:
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(8000);
                    if(Sdk2OpenSns.mContext != null)
                        ((Activity)Sdk2OpenSns.mContext).finish();
                    if(Sdk2OpenSns.mMainContext != null)
                        ((Activity)Sdk2OpenSns.mMainContext).finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 8001:
                    Sdk2OpenSns.mResultHandler.sendEmptyMessage(8001);
                    if(Sdk2OpenSns.mContext != null)
                        ((Activity)Sdk2OpenSns.mContext).finish();
                    if(Sdk2OpenSns.mMainContext != null)
                        ((Activity)Sdk2OpenSns.mMainContext).finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;                      
            }
        } 
        catch(Exception e)
        {
            // Any exception, such as a failed cast above, is logged with sns.TAG, and the
            // broadcast is otherwise ignored.
            Log.e(sns.TAG, "LoginResultReceiver excepton,msg:" + e.getMessage());
        }
    }

}
