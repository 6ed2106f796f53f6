/*
 * A role that tracks an 8-way facing, a sub-direction, an owner record, path points and its
 * current scene. updateDirection derives the facing from the step between two tiles and
 * setDirection stores it. release drops the path and owner after the base cleanup.
 */
package com.belromex.game.role;

import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.sence.GameScene;

public class SmartActor extends BaseRole {
    public static enum Face {
        SHANG, ZUOSHANG, ZUO, ZUOXIA, XIA, YOUXIA, YOU, YOUSHANG
    }


    public byte direction;


    private byte subDirection;

    public ItemDescription owner = null;

    public short[] pathPoints = null;

    public GameScene currentScene = null;


    /**
     * Only the signs of the deltas matter, with y growing downward: from (5, 5) to (6, 4) gives dx
     * 1, dy -1 and direction 7. With no movement the current direction is kept.
     */
    public void updateDirection(short currentX, short currentY, short nextX, short nextY) {
        // direction index around the tile: 1 0 7 / 2 x 6 / 3 4 5
        float dx = nextX - currentX;
        float dy = nextY - currentY;
        byte targetDir = direction;
        if (dx == 0) {
            if (dy == 0) {

            } else if (dy > 0) {
                targetDir = 4;
            } else if (dy < 0)

                targetDir = 0;
        } else if (dx < 0) {
            if (dy == 0) {
                targetDir = 2;
            } else if (dy > 0)
                targetDir = 3;
            else if (dy < 0) {
                targetDir = 1;
            }
        } else {
            if (dy == 0) {
                targetDir = 6;
            } else if (dy > 0) {
                targetDir = 5;
            } else if (dy < 0) {
                targetDir = 7;
            }
        }
        setDirection(targetDir);
    }

    public void updateDirection(short[] src, short[] dest) {
        // The arrays hold y at index 0 and x at index 1.
        updateDirection(src[1], src[0], dest[1], dest[0]);
    }

    public byte getSubDirection() {
        return subDirection;
    }

    public void setSubDirection(byte subDirection) {
        this.subDirection = subDirection;
    }

    public byte getDirection2() {
        return direction;
    }

    public void setDirection(byte direction) {
        // A value of -1 is ignored, so callers can pass it to mean no change.
        if (direction == ((byte) -1) || this.direction == direction) {
            return;
        }
        this.direction = direction;
    }

    public short[] getPathPoints() {
        return pathPoints;
    }

    public GameScene getCurrentScene() {
        return currentScene;
    }

    @Override
    public void release() {
        super.release();
        pathPoints = null;
        owner = null;
    }
}
