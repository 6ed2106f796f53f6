/*
 * MonsterRole subtype adding start and spawn times and a pause flag.
 */
package com.belromex.game.role;

public class TimedRole extends MonsterRole {

    public long startTime;

    public long spawnTime;

    public boolean paused;

    public TimedRole(){
        typeId =8;
    }

}
