/*
 * Gesture that SCTipSet consumes from a UiButton target: a single tap or a double tap.
 */
package com.belromex.game.script.command;

enum SCTipSet$TouchType {
    tap, doubleTap;
}
