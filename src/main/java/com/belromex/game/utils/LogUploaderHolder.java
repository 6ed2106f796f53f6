/*
 * Holds the single ClientLogUploader instance that getInstance returns, created on first use.
 */
package com.belromex.game.utils;

class LogUploaderHolder {
    static ClientLogUploader instance = new ClientLogUploader();
}
