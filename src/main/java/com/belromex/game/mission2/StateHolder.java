/*
 * Mutable state record; reset clears active and restores level and deadline to their extreme
 * initial values, leaving kind, key, label and timestamp unchanged.
 */
package com.belromex.game.mission2;

public class StateHolder {
    public byte kind = 0;
    public String key = null;
    public String label = null;
    public boolean active;
    public long timestamp;
    public int level = Integer.MIN_VALUE;
    public long deadline = Long.MAX_VALUE;

    public void reset() {
        active = false;
        deadline = Long.MAX_VALUE;
        level = Integer.MIN_VALUE;
    }

}
