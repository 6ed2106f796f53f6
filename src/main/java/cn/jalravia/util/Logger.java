/*
 * Tagged logging wrapper in which verbose, debug, info and error each pass their text to the
 * private log method with the matching android.util.Log priority.
 */
package cn.jalravia.util;

import android.util.Log;

public class Logger {
    private String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    private void log(String strLog, int priority) {
    }

    /**
     * Ignores the sender and goes through debug rather than verbose.
     */
    public void verboseWithTag(Object sender, String strLog) {
        debug(strLog);
    }

    public void verbose(String strLog) {
        log(strLog, Log.VERBOSE);
    }

    public void logException(Throwable throwable) {
    }

    /**
     * Ignores the sender and goes through error rather than debug.
     */
    public void debugWithTag(Object sender, String strLog) {
        error(strLog);
    }

    public void debug(String strLog) {
        log(strLog, Log.DEBUG);
    }

    public void info(String strLog) {
        log(strLog, Log.INFO);
    }

    public void error(String strLog) {
        log(strLog, Log.ERROR);
    }
}
