package com.belromex.game.sence;

public class Level {

    /**
     * Defines the types of scenery objects.
     */
    public enum ObjType {
        NPC,
        MONSTER,
        OTHER,
        PLAYER
    }

    /**
     * Converts a tile column to the pixel x of the tile center.
     */
    public static float tileToPixelX( short tile ) {
        // Tiles are 64x32 pixels and the result is the tile centre. For example, column 3 gives
        // 3*64+32 = 224.
        return ( ( ( tile * 64 ) + 32 ) );
    }

    /**
     * Converts a tile row to the pixel y of the tile center.
     */
    public static float tileToPixelY( short tile ) {
        return ( ( ( tile * 32 ) + 16 ) );
    }
    
    /**
     * Converts a pixel x to its tile column.
     */
    public static short pixelToTileX( float pixel ) {
        // The cast truncates toward zero, so pixel 224 gives column 3 and any pixel in (-64, 64)
        // gives column 0.
        return ( short ) ( pixel  / 64 );
    }


    /**
     * Converts a pixel y to its tile row.
     */
    public static short pixelToTileY( float pixel ) {
        return ( short ) ( pixel  / 32 );
    }
}
