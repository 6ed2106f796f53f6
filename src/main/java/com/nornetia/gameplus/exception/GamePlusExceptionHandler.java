/*
 * Reports a crash and then ends the app. On an uncaught exception, the handler logs the message
 * and builds a report the first time only. The report holds the exception message and its stack
 * frames and is posted asynchronously with the device identifier, OS type and client version.
 * After that the handler sleeps one second and kills its own process.
 */
package com.nornetia.gameplus.exception;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.IMEIUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GamePlusExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Static, so it is shared by every handler instance; once the first crash sets it, later
	 * crashes skip sending a report.
	 */
	private static Boolean send = Boolean.FALSE;
	Context act = null;

	public GamePlusExceptionHandler(Context context) {
		this.act = context;
		// 获取系统默认的UncaughtException处理器
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogDebugger.println("exception:" + ex.getMessage());
		synchronized (send) {
			if (!send) {
				send = Boolean.TRUE;
				sendCrashReport(ex);
			}
		}

		try {
			// The pause gives the asynchronous upload a second to go out before the process is
			// killed.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void sendCrashReport(Throwable ex) {
		// With the flag off, no report is built or sent, but uncaughtException still kills the
		// process.
		if (Assembly.sendReportWhenCrash) {
			StringBuffer errorInfo = new StringBuffer();
			errorInfo.append(ex.getMessage());
			StackTraceElement[] stack = ex.getStackTrace();
			// Frames are appended straight after the message with no separator between them.
			for (int i = 0; i < stack.length; i++) {
				errorInfo.append(stack[i].toString());
				LogDebugger.println(stack[i].toString());
			}

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("phone_identifier", IMEIUtil.getImei(act)));
			nameValuePairs.add(new BasicNameValuePair("error_content", errorInfo.toString()));
			nameValuePairs.add(new BasicNameValuePair("phone_os_type", "0"));
			nameValuePairs.add(new BasicNameValuePair("client_version", "1.5.10.0"));

			GLRequestExecutor.doAsync(new GLRequest(RequestConstant.uploadPhoneException(), "post", nameValuePairs));
		}
	}

	/**
	 * 在新线程中显示错误提示.
	 * 
	 * @return 总是返回true.
	 */
	private boolean handleException() {
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				// Looper.prepare and loop give this new thread a message queue, which a Toast
				// needs when shown off the main thread.
				Toast.makeText(act, R.string.gl_errorandrelogin, Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		return true;
	}
}
