/*
 * Maps each poison-use category to a one-byte code and back, and gives grey and yellow each a
 * fixed list of string keys. valueOfByte and byteValue are inverses over codes 0 to 3, so a byte
 * round-trips through them, and any other byte throws IllegalArgumentException.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 毒用法分类
 * 
 * 
 */
public enum PoisonType {

    non,
    
    /* 灰色毒*/
    grey,
    /* 黄色毒*/
    yellow,
    /* 两种都能使用*/
    all;

    /**
     * getProps hands out these arrays themselves, not copies, so writing into a returned array
     * changes it for every later caller.
     */
    private String[] greyProps = { "daozunlingduhong13", "hongseduyaoshaoliang8", "hongseduyaozhongliang9", "hongseduyaodaliang10","xinshouhongseduyaoshaoliang16" };
    private String[] yellowProps = { "daozunlingdulv12", "lvseduyaoshaoliang5", "lvseduyaozhongliang6", "lvseduyaodaliang7","xinshoulvseduyaoshaoliang15" };

    public static PoisonType valueOfByte(byte b)
    {
        PoisonType poisonType;
        switch (b) {
        case 0:
            poisonType = PoisonType.non;
            break;
        case 1:
            poisonType = grey;
            break;
        case 2:
            poisonType = yellow;
            break;
        case 3:
            poisonType = all;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return poisonType;
    }
    
    public byte byteValue()
    {
        int byteV = -1;
        switch (this) {
        case non:
            byteV = 0;
            break;
        case grey:
            byteV = 1;
            break;
        case yellow:
            byteV = 2;
            break;
        case all:
            byteV = 3;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return (byte)byteV;
    }

    public String[] getProps() {
        String[] props;
        switch (this) {
        case grey:
            props = this.greyProps;
            break;
        case yellow:
            props = yellowProps;
            break;
        // non and all have no list here, so asking them for props throws instead of returning an
        // empty array.
        default:
            throw new IllegalArgumentException();
        }
        return props;
    }

}
