package com.belromex.game.chatting;

/**
 * The ExpressionAnimator is created when this class is first loaded and is shared from then on.
 */
class SharedHolder {
    // holds the single shared instance
    static ExpressionAnimator shared = new ExpressionAnimator();
}
