/*
 * Maps each item property to one bit of an integer flag word and tests whether a given word has
 * that bit set.
 */
package com.belromex.game.sence;

public enum PropProperty {
    equip_shortcuts,
    direct_use,
    used_dissolve,
    strengthen,
    inlay,
    discard_show,
    discard_dissolve,
    tradeable,
    before_use_tradeable,
    dropable,
    absolute_dropable,
    auction,
    saleable,
    storage,
    wearable,
    baptize,
    inherit,
    inlay_meterial;
    
    /**
     * Each constant tests the bit 1 shifted left by its position, from 1 for equip_shortcuts up to
     * 131072 for inlay_meterial; for example flags 130 (128 + 2) gives true for tradeable and
     * direct_use and false for every other constant. The bit values are written out in each case,
     * so reordering the constants does not shift them, but a new constant needs its own case.
     */
    public boolean hasFlag( int flags ) {
        
        switch( this ) {
            case equip_shortcuts:
                return ( flags & 1 ) == 1;
            case direct_use:
                return ( flags & 2 ) == 2;
            case used_dissolve:
                return ( flags & 4 ) == 4;
            case strengthen:
                return ( flags & 8 ) == 8;
            case inlay:               
                return ( flags & 16 ) == 16;
            case discard_show:
                return ( flags & 32 ) == 32;
            case discard_dissolve:
                return ( flags & 64 )== 64;
            case tradeable:
                return ( flags & 128 ) == 128;
            case before_use_tradeable:
                return ( flags & 256 ) == 256;
            case dropable:
                return ( flags & 512 ) == 512;
            case absolute_dropable:
                return ( flags & 1024 ) == 1024;
            case auction:
                return ( flags & 2048 ) == 2048;
            case saleable:
                return ( flags & 4096 ) == 4096;
            case storage:
                return ( flags & 8192 ) == 8192;
            case wearable:
                return ( flags & 16384 ) == 16384;
            case baptize:
                return ( flags & 32768 ) == 32768;
            case inherit:
                return ( flags & 65536 ) == 65536;
            case inlay_meterial:
                return ( flags & 131072 ) == 131072;
        }
        
        // Every current constant returns in the switch, so this is reached only by a constant
        // without a case; Java also needs a statement here because it does not treat the switch as
        // covering every value.
        throw new IllegalArgumentException();
    }
}
