/*
 * A keyed map marker with coordinates and text. Its id is derived from keyCoords on first request,
 * and getType2 reports 2.
 */
package com.belromex.game.role;

import com.gartaro.engine.sprite.Sprite;

public class PositionKey extends BaseRole {

    public short[] keyCoords = null;
    public String keyText = null;

    public PositionKey() {
        keyCoords = new short[2];
        typeId = 5;
        actionId = 0;
    }

    @Override
    public Sprite getAnimData() {
        // Checks for a null player, so computeRect returns null until a player is set.
        return player != null ? player.getSprite() : null;
    }

    @Override
    public void updateRole() {
        super.updateRole();

    }

    @Override
    public short getType2() {
        return 2;
    }

    /**
     * keyCoords[0], then keyCoords[1] zero-padded to five digits, then "1010": {3, 42} gives
     * "3000421010".
     */
    public static String buildKey(short[] keyCoords) {
        return new StringBuffer().append(keyCoords[0]).append(String.format("%05d", keyCoords[1])).append("1010").toString();
    }

    @Override
    public long getId2() {
        if (id == 9223372036854775807L) {
            id = Long.parseLong(buildKey(keyCoords));
        }

        return id;
    }

    @Override
    public void release() {
        keyCoords = null;
        keyText = null;
    }
}
