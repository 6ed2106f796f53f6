/*
 * Holds the single ChattingManager, created once when this class is first initialized.
 */
package com.belromex.game.chatting;

class ChattingManagerHolder {
    final static ChattingManager instance = new ChattingManager();
}
