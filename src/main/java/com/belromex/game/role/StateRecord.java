package com.belromex.game.role;

/**
 * A state code for a target id, with a timestamp; isTarget and isOtherTarget test state 2 against
 * a matching or a different id.
 */
public class StateRecord {

    public long targetId;
    public byte state;
    public short startX;
    public short startY;
    public long stateTime;

    public StateRecord() {
        // The value -1 makes a fresh record count as expired, since the current time minus -1 is
        // far more than 5000 ms.
        stateTime = -1;
    }

    public boolean isTarget(long id) {
        return targetId == id && state == 2;
    }

    public boolean isOtherTarget(long id) {
        return targetId != id && state == 2;
    }

    public boolean isStateThree() {
        return state == 3;
    }

    public boolean isStateFour() {
        return state == 4;
    }

    public boolean isExpired() {
        return (System.currentTimeMillis() - stateTime) > 5000;
    }
}
