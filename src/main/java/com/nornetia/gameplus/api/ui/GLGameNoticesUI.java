/*
 * Starts CommonWebActivity on the game notice page, passing the URI that CommonOperation builds
 * from the "gamenotice" key and the current game id.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.framework.CommonWebActivity;
import com.nornetia.gameplus.operation.CommonOperation;

public class GLGameNoticesUI {
	
	public static void show(Activity act){
		Intent intent = new Intent(act, CommonWebActivity.class);
		intent.putExtra("uri", CommonOperation.getMainUri(act, "gamenotice", GamePlus.getGameId()));
   	 	act.startActivity(intent);
	}
}
