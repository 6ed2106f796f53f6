/*
 * Subclass of PlayerListItem that adds nothing and inherits all its behaviour.
 */
package com.belromex.game.friend;

public class ExtendedPlayerListItem extends PlayerListItem {
}
