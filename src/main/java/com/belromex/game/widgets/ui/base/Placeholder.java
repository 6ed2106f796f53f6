/*
 * Empty class with no members, so its instances hold no state.
 */
package com.belromex.game.widgets.ui.base;

public class Placeholder {
}
