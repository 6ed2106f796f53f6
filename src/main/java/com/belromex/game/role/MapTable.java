/*
 * Static registry of map entries loaded from the world file, which holds a short count followed by
 * that many MapInfo records. BaseRole and Fighter2 look up a role's sprite path by map index
 * through getMap. unload releases every entry but keeps the array, so getMap then returns null
 * entries.
 */
package com.belromex.game.role;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.legend.AppState;

import java.io.DataInputStream;
import java.io.IOException;

public class MapTable {
    private static MapInfo[] maps = null;

    private MapTable() {
    }

    public static void load() {
        try {
            DataInputStream is = ConnectionFactory.openDataInput(AppState.mapPath+"level/" + "world");
            short count = is.readShort();
            maps = new MapInfo[count];
            String[] paths = new String[count];

            for (int i = 0; i < count; ++i) {
                maps[i] = new MapInfo();
                paths[i] = maps[i].readFrom(is);
            }

            is.close();
        } catch (IOException e) {
        }

    }

    public static void unload() {
        if (maps != null) {
            for (int i = 0; i < maps.length; i++) {
                if (maps[i] != null) {
                    maps[i].release();
                    maps[i] = null;
                }
            }
        }
    }

    /**
     * A negative index gives null; an index past the end of the table throws.
     */
    public static MapInfo getMap(int slot) {
        if (slot < 0) {
            return null;
        }
        return maps[slot];
    }
}
