/*
 * Lazily created singleton that loads the SDK config and sets fixed role and server ids on
 * construction. It then starts the login or product-list activity from a stored Context.
 * setContext must be called before either start method, because context is null until then.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Context;
import android.content.Intent;

import com.solnonia.myplaysdk.Config2;

public class AppLauncher {
	
    private Context context;

	private static AppLauncher instance;

	
	public AppLauncher() {
		initSdk();
	}
	
	public static AppLauncher getInstance() {
		if(instance == null) {
			instance = new AppLauncher();
		}
		return instance;
	}
	
	public void initSdk() {
		Config2.loadConfig();
		Config2.setGameRoleId("10603");
		Config2.setServerId("S010100");
	}
	public void startLogin() {
		Intent intent = new Intent(context, VersionCheckAndLogin.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the stored context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
	}
	
	public void startProductList() {
		Intent intent = new Intent(context, GetProductList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void showProductList() {
		startProductList();	
	}	
}
