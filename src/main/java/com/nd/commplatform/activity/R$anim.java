/*
 * Four int constants, numbered upward one by one from 0x7f040000 in declaration order.
 */
package com.nd.commplatform.activity;

public final class R$anim {
    public static int a=0x7f040000;
    public static int b=0x7f040001;
    public static int c=0x7f040002;
    public static int d=0x7f040003;
}
