/*
 * Sends a crash report for a Throwable to the server in the background. The public method flattens
 * the message and stack frames into one string and reads the game version. The private overload
 * then posts both as form fields through a GLRequest handed to GLRequestExecutor.doAsync.
 */
package com.nornetia.gameplus.api.service;

import android.content.Context;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.ManifestUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class GLErrorReportor {

	public static void sendErrorMessage(Context context, Throwable throwable) {
		StringBuffer sb = new StringBuffer();
		sb.append(throwable.getMessage());
		StackTraceElement[] stackArray = throwable.getStackTrace();
		// Frames are appended with no separator after the message, and a null message is appended
		// as the text "null".
		for(int i=0;i<stackArray.length;i++){
			StackTraceElement element = stackArray[i];
			sb.append(element.toString());
		}
		String gameVersion = ManifestUtil.getVersion(context);
		sendErrorMessage(sb.toString(), gameVersion);
	}

	private static void sendErrorMessage(String error_content, String game_version) {
		ArrayList params = new ArrayList(3);
		params.add(new BasicNameValuePair("error_content", error_content));
		params.add(new BasicNameValuePair("game_version", game_version));
		GLRequest request = new GLRequest(RequestConstant.uploadGameErrorMessage(), GLRequest.POST, params);
		GLRequestExecutor.doAsync(request);
	}
}
