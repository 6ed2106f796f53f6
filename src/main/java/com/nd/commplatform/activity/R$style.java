package com.nd.commplatform.activity;

public final class R$style {
    public static int a=0x7f09000e;
    public static int b=0x7f09000d;
    public static int c=0x7f090006;
    public static int d=0x7f09000a;
    public static int e=0x7f09000f;
    public static int f=0x7f090008;
    public static int g=0x7f090009;
    public static int h=0x7f090007;
    public static int i=0x7f09000b;
    public static int j=0x7f09000c;
    public static int k=0x7f090000;
    public static int l=0x7f090001;
    public static int m=0x7f090002;
    public static int n=0x7f090003;
    public static int o=0x7f090004;
    public static int p=0x7f090005;
    /**
     * q and r hold the two highest values, in reverse order.
     */
    public static int q=0x7f090011;
    public static int r=0x7f090010;
}
