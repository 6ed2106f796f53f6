package com.nd.commplatform.activity;

public final class R$color {
    /**
     * The fields are not final, so they are not compile-time constants: they cannot be switch case
     * labels, and any assignment changes the value every reader sees.
     */
    public static int a=0x7f060010;
    public static int b=0x7f060002;
    public static int c=0x7f06000b;
    public static int d=0x7f060001;
    public static int e=0x7f060003;
    public static int f=0x7f060012;
    public static int g=0x7f060014;
    public static int h=0x7f060004;
    public static int i=0x7f060015;
    public static int j=0x7f060013;
    public static int k=0x7f06000c;
    public static int l=0x7f06000a;
    public static int m=0x7f06000e;
    public static int n=0x7f06000f;
    public static int o=0x7f060017;
    public static int p=0x7f06001d;
    public static int q=0x7f060016;
    public static int r=0x7f060018;
    public static int s=0x7f060006;
    public static int t=0x7f06001b;
    public static int u=0x7f06001c;
    public static int v=0x7f06001a;
    public static int w=0x7f060019;
    public static int x=0x7f060009;
    public static int y=0x7f060011;
    public static int z=0x7f060005;
    /**
     * A holds the lowest value, 0x7f060000, though it is declared after all lowercase fields.
     */
    public static int A=0x7f060000;
    public static int B=0x7f060008;
    public static int C=0x7f060007;
    public static int D=0x7f06000d;
}
