/*
 * Opens an external companion app when an installed copy meets a minimum version, and offers it
 * for download otherwise. enter() asks the package manager for the package. If the installed
 * version is high enough, it launches a fixed activity with the player's nickname, user id and
 * this app's package name as extras. If the package is too old or absent, it falls through to
 * GggApkUpdateDialog, whose message text depends on which of those two cases applied.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;

import java.util.UUID;

public class GggDiscussEntry {
	private static String gggDownloadUrl="http://www.ggg.cn/client/download.cgi";
	private static String gggPackageName="cn.ggg.market";
	private static String gggActivityName="cn.ggg.market.activity.CoverActivity";
	private static int gggMinVersionCode=2060;
	public static void enter(Activity activity){
		// A random UUID in the file name gives each call its own APK name, so a new download does
		// not reuse an earlier file name.
		String uuid=UUID.randomUUID().toString();
		String apkFileName="ggg"+uuid+".apk";
		String descriptionString = null;
		String apkString=gggDownloadUrl;
		try
        {
            //获取指定包名的程序的版本信息
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(gggPackageName, PackageManager.GET_ACTIVITIES);
            int serverVersionCode =gggMinVersionCode; 
            // A versionCode equal to the minimum counts as new enough, so 2060 launches the app
            // and 2059 goes to the update dialog.
            if(packageInfo != null && packageInfo.versionCode >= serverVersionCode )
            {
                //本地安装的版本不低于所需最低版本,直接打开
            	Intent intent=new Intent();
				intent.setComponent(new ComponentName(gggPackageName, gggActivityName));
				// NEW_TASK starts the other app's activity in its own task instead of stacking it
				// on this app's task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("nickname", GamePlus.getNickName());
				intent.putExtra("uid", GamePlus.getUserId());
				intent.putExtra("gamePackageName", activity.getPackageName());
				activity.startActivity(intent); 
				return;
            }else{
            	//下载更新
            	descriptionString=activity.getString(R.string.gl_update_ggg);
            }
        }catch (PackageManager.NameNotFoundException e){
        	//下载该copy
        	descriptionString=activity.getString(R.string.gl_update_download_ggg);
        }
        // Reached only when nothing was launched; the minimum version is passed as a string
        // together with the per-call file name.
        GggApkUpdateDialog ud = new GggApkUpdateDialog(activity, R.style.gl_dialog_share,false, gggMinVersionCode+"", "", apkString, descriptionString,apkFileName);//自定义对话框
         ud.show();
	}
}
