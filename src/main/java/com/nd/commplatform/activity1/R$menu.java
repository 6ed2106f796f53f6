/*
 * Holds the single menu ID: type byte 0x0b, entry 0.
 */
package com.nd.commplatform.activity1;

public final class R$menu {
    public static final int gl_main_menu=0x7f0b0000;
}
