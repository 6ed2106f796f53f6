package com.solnonia.myplaysdk;

public class Consts {

    public static long invalidId = -1;
}
