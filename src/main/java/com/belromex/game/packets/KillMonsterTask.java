/*
 * Drives one task state. onEnter pushes a map message whose id is the task name and sets state id
 * 0, saves values from the game controller and the hero's position, then stops the hero and clears
 * its path. Each update ends the state as LOST when the hero is attacking, or as SUCCEED when the
 * watched monster is dead. On either outcome it leaves the state, sends the saved values back in a
 * second map message with state id -1, and reports the task key, name and result through the game
 * controller's send request.
 */
package com.belromex.game.packets;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.client.GameSendReq;
import com.belromex.game.role.Role;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level;

public class KillMonsterTask extends BaseState
{
    private static final String className = KillMonsterTask.class.getCanonicalName();
    private byte camp;
    private String mapName;
    private String playerName;
    private short posX;
    private short posY;
    private byte jobType;
    private String taskKey;
    private String taskName;

    public KillMonsterTask(String taskKey, String taskName)
    {
        this.taskKey = taskKey;
        this.taskName = taskName;
    }

    @Override
    public void handleEvent(Graphics g)
    {
    }

    @Override
    public void update()
    {
        super.update();
        boolean isDone = false;
        GameSendReq.Result result = null;
        // Attacking is checked first, so an update in which the hero attacks and the monster is
        // already dead ends as LOST.
        if (GameController.getInstance().hero.isAttacking())
        {
            isDone = true;
            result = GameSendReq.Result.LOST;
        }
        else if (this.checkTimeout())
        {
            isDone = true;
            result = GameSendReq.Result.SUCCEED;
        }
        if (isDone)
        {
            // exitState runs before both sends. result cannot be null here because it is set
            // together with isDone.
            StateManager.getInstance().exitState();
            this.sendResult();
            GameController.getInstance().sendRequest.sendPlotMissionDone(this.taskKey,
                    this.taskName, result);
        }
    }

    // True once monster "68" exists and is dead.
    private boolean checkTimeout()
    {
        Role r;
        r = (Role) GameController.findActor(Level.ObjType.MONSTER,
                "68");
        if (r != null)
        {
            return r.isDead();
        }
        return false;
    }

    private void sendResult()
    {
        PacketSender.sendMessageDetailed(
                this.playerName, this.mapName, this.jobType,
                camp, this.posX, this.posY, -1);
    }

    @Override
    public void onEnter()
    {
        PacketSender.sendMessage(this.taskName, "",
                (byte) 10, 0);
        // The values are saved on entry because sendResult, which runs when the task ends, sends
        // them back.
        this.captureState();
        GameController.getInstance().hero.stopAndClearPath();
    }

    private void captureState()
    {
        GameController gc;
        gc = GameController.getInstance();
        this.playerName = gc.targetMapName;
        this.mapName = gc.reloginTip;
        this.jobType = gc.gameMode;
        camp = (byte) gc.battleState;
        this.posX = gc.hero.getX();
        this.posY = gc.hero.getY();
    }

    @Override
    protected void runScript(String key)
    {
        super.runScript(key);
        ScriptRunner.getInstance().load(this.taskKey);
    }
}
