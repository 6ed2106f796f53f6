/*
 * Shows short toasts about the network state each time this receiver gets a broadcast. It asks the
 * ConnectivityManager for the active network and for the mobile network, and shows one toast for
 * each that the system returns.
 */
package com.belromex.game.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
	 @Override
	  public void onReceive(Context context, Intent intent) 
	  {
		  //获取联网状态的NetWorkInfo对象
          ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);  
          
	       // getActiveNetworkInfo returns null when no network is connected, so the first toast is
	       // skipped in that case.
	       NetworkInfo  netInfo = connectivityManager.getActiveNetworkInfo();
	       // The mobile entry can be null on devices without a mobile radio, which is why it has
	       // its own null check.
	       NetworkInfo  mobInfo = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);
	       
	      	       if(netInfo != null) 
	       {
	    	   Toast.makeText(context, "Active Network Type : " + netInfo.getTypeName(), Toast.LENGTH_SHORT).show();
	       }
	       if (mobInfo != null)
	       {
	    	   Toast.makeText(context, "Mobile Network Type : " + mobInfo.getTypeName(), Toast.LENGTH_SHORT).show();
	       }
	  }
}
