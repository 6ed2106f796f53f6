package com.nd.commplatform.activity;

/**
 * Raw resource IDs under type byte 0x05. The single entry a has index 0, so its value is
 * 0x7f050000.
 */
public final class R$raw {
    public static int a=0x7f050000;
}
