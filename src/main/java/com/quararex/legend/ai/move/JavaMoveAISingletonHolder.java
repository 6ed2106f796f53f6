/*
 * Holds the shared grid move AI, built when this class initializes.
 */
package com.quararex.legend.ai.move;

class JavaMoveAISingletonHolder {
    static MoveAI singleton = new JavaMoveAI();
}
