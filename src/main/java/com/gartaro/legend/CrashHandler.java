/*
 * Logs any uncaught throwable and also records it through ErrorLogger when that is enabled. It
 * then exits the game and passes the exception on to the default handler that was in place when
 * this object was constructed.
 */
package com.gartaro.legend;

import android.util.Log;

import com.belromex.game.GameController;
import com.belromex.game.utils.ErrorLogger;

class CrashHandler implements Thread.UncaughtExceptionHandler {

	final CommonActivity activity;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(CommonActivity activity) {
		this.activity = activity;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Log.e("uncaughtException!!!", "uncaughtException!!!", e);

		if (ErrorLogger.enabled)
			ErrorLogger.getInstance().logThrowable(e);

		GameController.getInstance().exitGame();

		if (defaultHandler != null)
			defaultHandler.uncaughtException(t, e);
	}
}
