/*
 * Opens the platform's payment pages: one method starts PayActivity with a community pay URL, and
 * the other two build an in-game recharge URL and show it in a PayWebDialog that reports its
 * dismissal through the given callback. Every URL starts from Config's home URI and carries the
 * user sid and the market channel code.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.callback.GLDialogDismissCB;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.ui.pay.PayActivity;
import com.nornetia.gameplus.ui.pay.PayWebDialog;
import com.nornetia.gameplus.util.ManifestUtil;

import java.net.URLEncoder;

public class GLChargeUI {
	public static void rechargeInCommunity(Activity activity){
		String url = Config.getHomeUri() + "?c=pay&sid=" + GamePlus.getUserSid()+"&channel="+ManifestUtil.getMarketCode();
		Intent intent = new Intent(activity, PayActivity.class);
    	intent.putExtra("uri", url);
   	 	activity.startActivity(intent);
	}
	
	public static void rechargeGCoinInGame(Activity activity,String orderid,String notifyurl,String signmsg,float rate,float g,GLDialogDismissCB cb){
		// notifyurl, signmsg and orderid are URL-encoded with the platform default charset; a null
		// in any of them makes URLEncoder throw before the dialog is built.
		String url = Config.getHomeUri() + "?c=newrechargegame&gameid="+GamePlus.getGameId()+"&notifyurl="+URLEncoder.encode(notifyurl)+"&signmsg="+URLEncoder.encode(signmsg)+"&ordersngame="+URLEncoder.encode(orderid)+"&sid=" + GamePlus.getUserSid()+"&channel="+ManifestUtil.getMarketCode();
		// Floats are appended through Float.toString, so a rate of 1 is sent as "1.0" and 10000000
		// as "1.0E7".
		url += "&rate="+rate;
		url += "&g="+g;
		PayWebDialog dialog = new PayWebDialog(activity,R.style.gl_dialog_agreement,url,cb);
		dialog.show();
	}
	
	public static void rechargeRMBCoinInGame(Activity activity,String orderid,String notifyurl,String signmsg,float rate,float money,GLDialogDismissCB cb){
		// Builds the same URL as the G-coin variant; only the last parameter differs, money
		// instead of g.
		String url = Config.getHomeUri() + "?c=newrechargegame&gameid="+GamePlus.getGameId()+"&notifyurl="+URLEncoder.encode(notifyurl)+"&signmsg="+URLEncoder.encode(signmsg)+"&ordersngame="+URLEncoder.encode(orderid)+"&sid=" + GamePlus.getUserSid()+"&channel="+ManifestUtil.getMarketCode();
		url += "&rate="+rate;
		url += "&money="+money;
		PayWebDialog dialog = new PayWebDialog(activity,R.style.gl_dialog_agreement,url,cb);
		dialog.show();
	}
	
}
