/*
 * Holds the shared AnimationCache, which is created when getInstance() first touches this class.
 */
package com.belromex.game.chatting;

class InstanceHolder {
    static AnimationCache instance = new AnimationCache();
}
