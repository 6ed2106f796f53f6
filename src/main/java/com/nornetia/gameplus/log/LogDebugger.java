/*
 * Wraps Android Log and System.out so that every output call is gated by one flag, read from
 * Assembly.showDebugLog when the class is initialised.
 */
package com.nornetia.gameplus.log;

import android.util.Log;

import com.nornetia.gameplus.config.Assembly;

/**用于输出调试日志，是否输出由Assembly.showDebugLog决定*/
public class LogDebugger {

	private static boolean on = Assembly.showDebugLog;

	public static void debug(String tag,String msg){
		if(on){Log.d(tag, msg);}
	}

	public static void error(String tag,String msg){
		if(on){Log.e(tag, msg);}
	}

	public static void info(String tag,String msg){
		if(on){Log.i(tag, msg);}
	}

	public static void warn(String tag,String msg){
		if(on){Log.w(tag, msg);}
	}

	public static void print(String msg){
		if(on){System.out.print(msg);}
	}

	public static void println(String msg){
		if(on){System.out.println(msg);}
	}

	public static void exception(String msg){
		if(on){System.out.println(msg);}
	}
	
	public static void exception(String msg,Exception ex){
		// The stack trace goes to standard error, after the message on standard output; a null ex
		// throws only while logging is on.
		if(on){System.out.println(msg);ex.printStackTrace();}
	}
}
