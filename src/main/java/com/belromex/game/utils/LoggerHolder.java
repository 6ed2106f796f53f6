/*
 * Holds the single ErrorLogger, created once when this class is first loaded.
 */
package com.belromex.game.utils;

class LoggerHolder {
    static ErrorLogger instance;

    static {
        instance = new ErrorLogger();
    }

    LoggerHolder() {
        super();
    }
}
