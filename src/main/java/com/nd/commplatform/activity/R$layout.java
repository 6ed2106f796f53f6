package com.nd.commplatform.activity;

public final class R$layout {
    /**
     * The class is final but keeps the implicit public constructor, so instances can be made
     * although every member is static; the fields are not final, so reads are not inlined at
     * compile time, and an assignment anywhere would be seen by all readers and could break the
     * one-step sequence.
     */
    public static int a=0x7f030000;
    public static int b=0x7f030001;
    public static int c=0x7f030002;
    public static int d=0x7f030003;
    public static int e=0x7f030004;
    public static int f=0x7f030005;
    public static int g=0x7f030006;
    public static int h=0x7f030007;
    public static int i=0x7f030008;
    public static int j=0x7f030009;
    public static int k=0x7f03000a;
    public static int l=0x7f03000b;
    public static int m=0x7f03000c;
    public static int n=0x7f03000d;
    public static int o=0x7f03000e;
    public static int p=0x7f03000f;
    public static int q=0x7f030010;
    public static int r=0x7f030011;
    public static int s=0x7f030012;
    public static int t=0x7f030013;
    public static int u=0x7f030014;
    public static int v=0x7f030015;
    public static int w=0x7f030016;
    public static int x=0x7f030017;
    public static int y=0x7f030018;
    public static int z=0x7f030019;
    /**
     * Capital names continue where z stopped: z is position 25 with 0x7f030019, so A at position
     * 26 holds 0x7f03001a.
     */
    public static int A=0x7f03001a;
    public static int B=0x7f03001b;
    public static int C=0x7f03001c;
    public static int D=0x7f03001d;
    public static int E=0x7f03001e;
    public static int F=0x7f03001f;
    public static int G=0x7f030020;
    public static int H=0x7f030021;
    public static int I=0x7f030022;
    public static int J=0x7f030023;
    public static int K=0x7f030024;
    public static int L=0x7f030025;
    public static int M=0x7f030026;
    public static int N=0x7f030027;
    public static int O=0x7f030028;
    public static int P=0x7f030029;
    public static int Q=0x7f03002a;
    public static int R=0x7f03002b;
    public static int S=0x7f03002c;
    public static int T=0x7f03002d;
    public static int U=0x7f03002e;
    public static int V=0x7f03002f;
    public static int W=0x7f030030;
    public static int X=0x7f030031;
    public static int Y=0x7f030032;
    public static int Z=0x7f030033;
    /**
     * Two-letter names start at position 52, which is 0x34, giving aa the value 0x7f030034.
     */
    public static int aa=0x7f030034;
    public static int ab=0x7f030035;
    public static int ac=0x7f030036;
    public static int ad=0x7f030037;
    public static int ae=0x7f030038;
    public static int af=0x7f030039;
    public static int ag=0x7f03003a;
    public static int ah=0x7f03003b;
    public static int ai=0x7f03003c;
    public static int aj=0x7f03003d;
    public static int ak=0x7f03003e;
    public static int al=0x7f03003f;
    public static int am=0x7f030040;
    public static int an=0x7f030041;
    public static int ao=0x7f030042;
    public static int ap=0x7f030043;
    public static int aq=0x7f030044;
    public static int ar=0x7f030045;
    public static int as=0x7f030046;
    public static int at=0x7f030047;
    public static int au=0x7f030048;
    public static int av=0x7f030049;
    public static int aw=0x7f03004a;
    public static int ax=0x7f03004b;
    public static int ay=0x7f03004c;
    public static int az=0x7f03004d;
    /**
     * Mixed-case pairs follow the lowercase pairs, so aA sits at position 78, which is 0x4e, hence
     * 0x7f03004e.
     */
    public static int aA=0x7f03004e;
    public static int aB=0x7f03004f;
    public static int aC=0x7f030050;
    public static int aD=0x7f030051;
    public static int aE=0x7f030052;
    public static int aF=0x7f030053;
    public static int aG=0x7f030054;
    public static int aH=0x7f030055;
    public static int aI=0x7f030056;
    public static int aJ=0x7f030057;
    public static int aK=0x7f030058;
    public static int aL=0x7f030059;
    public static int aM=0x7f03005a;
    public static int aN=0x7f03005b;
    public static int aO=0x7f03005c;
    public static int aP=0x7f03005d;
    public static int aQ=0x7f03005e;
    public static int aR=0x7f03005f;
    public static int aS=0x7f030060;
    public static int aT=0x7f030061;
    public static int aU=0x7f030062;
    public static int aV=0x7f030063;
    public static int aW=0x7f030064;
    public static int aX=0x7f030065;
    public static int aY=0x7f030066;
    public static int aZ=0x7f030067;
    /**
     * Names with a leading b begin at position 104, 0x68 in hex, matching ba's 0x7f030068.
     */
    public static int ba=0x7f030068;
    public static int bb=0x7f030069;
    public static int bc=0x7f03006a;
    public static int bd=0x7f03006b;
    public static int be=0x7f03006c;
    public static int bf=0x7f03006d;
    public static int bg=0x7f03006e;
    public static int bh=0x7f03006f;
    public static int bi=0x7f030070;
    public static int bj=0x7f030071;
    public static int bk=0x7f030072;
    public static int bl=0x7f030073;
    public static int bm=0x7f030074;
    public static int bn=0x7f030075;
    public static int bo=0x7f030076;
    public static int bp=0x7f030077;
    public static int bq=0x7f030078;
    public static int br=0x7f030079;
    public static int bs=0x7f03007a;
    public static int bt=0x7f03007b;
    public static int bu=0x7f03007c;
    public static int bv=0x7f03007d;
    public static int bw=0x7f03007e;
    public static int bx=0x7f03007f;
    public static int by=0x7f030080;
    public static int bz=0x7f030081;
    /**
     * bA is position 130, hex 0x82; the block stops at bN, fourteen entries later.
     */
    public static int bA=0x7f030082;
    public static int bB=0x7f030083;
    public static int bC=0x7f030084;
    public static int bD=0x7f030085;
    public static int bE=0x7f030086;
    public static int bF=0x7f030087;
    public static int bG=0x7f030088;
    public static int bH=0x7f030089;
    public static int bI=0x7f03008a;
    public static int bJ=0x7f03008b;
    public static int bK=0x7f03008c;
    public static int bL=0x7f03008d;
    public static int bM=0x7f03008e;
    /**
     * bN is the last field, at position 143, which is 0x8f and the top of the range; an entry
     * added in sequence would take 0x7f030090.
     */
    public static int bN=0x7f03008f;
}
