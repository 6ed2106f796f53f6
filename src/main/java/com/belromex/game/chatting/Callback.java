/*
 * Declares one no-argument run method for callers to supply an action.
 */
package com.belromex.game.chatting;

public interface Callback {
    public void run();
}
