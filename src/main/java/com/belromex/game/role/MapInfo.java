/*
 * One map entry. readFrom reads a UTF path, turns backslashes into forward slashes, prefixes it
 * with the resource location and "map/", and then reads a flag byte.
 */
package com.belromex.game.role;

import com.gartaro.legend.AppState;

import java.io.DataInputStream;
import java.io.IOException;

public class MapInfo {
    public String path;
    public int flag;


    public String readFrom(DataInputStream dInputStream) {
        try {
            path = dInputStream.readUTF();
            path = path.replaceAll("\\\\", "/");
            path = AppState.getResLocation() + "map/" + path;
            flag = dInputStream.readByte();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return path;
    }

    public String getPath() {
        return path;
    }

    public void release() {
        this.path = null;
    }
}
