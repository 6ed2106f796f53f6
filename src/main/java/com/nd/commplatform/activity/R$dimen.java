package com.nd.commplatform.activity;

public final class R$dimen {
    /**
     * Declaration order says nothing about value order: a holds 0x7f080007 while h holds the
     * lowest, 0x7f080000.
     */
    public static int a=0x7f080007;
    public static int b=0x7f080001;
    public static int c=0x7f080002;
    public static int d=0x7f080008;
    public static int e=0x7f080004;
    public static int f=0x7f080005;
    public static int g=0x7f080006;
    public static int h=0x7f080000;
    public static int i=0x7f080010;
    public static int j=0x7f08000f;
    public static int k=0x7f080003;
    public static int l=0x7f080016;
    public static int m=0x7f08000e;
    public static int n=0x7f08000d;
    public static int o=0x7f08000c;
    public static int p=0x7f080009;
    public static int q=0x7f08000b;
    public static int r=0x7f08000a;
    public static int s=0x7f080011;
    public static int t=0x7f080015;
    public static int u=0x7f080014;
    public static int v=0x7f080012;
    public static int w=0x7f080013;
    public static int x=0x7f08001d;
    public static int y=0x7f08001b;
    public static int z=0x7f08001c;
    /**
     * A to D run downward by one, from 0x7f08001a to 0x7f080017.
     */
    public static int A=0x7f08001a;
    public static int B=0x7f080019;
    public static int C=0x7f080018;
    public static int D=0x7f080017;
}
