/*
 * Base for every script command: it holds the name and comma-separated arguments from setup, a
 * state that sequences poll, and a start time and duration for timed waits. Subclasses move state
 * from 0 through 1 to 2, and only 2 means done.
 */
package com.belromex.game.script;

import com.gartaro.engine.render.Graphics;

/**
 * 脚本命令的基类
 * 
 * 
 */
public abstract class ScriptCommand implements IScript {

    private String name;

    private long startTime;

    private long duration;

    public String[] args;

    protected int state = 0;

    protected ScriptRunner runner;

    /**
     * 启动时初始化所需要的参数
     * 
     * @param name -
     *            该命令的名字
     * @param argLine -
     *            形如"-1500,-1000,400,500"的参数
     */
    public void setup(String name, String argLine) {
        this.name = name;
        // Every comma splits, so no argument can contain one; "-1500, -1000" gives "-1500" and
        // "-1000" after trimming.
        args = argLine.split(",");
        for (int i = 0; i < args.length; i++)
            args[i] = args[i].trim();
    }

    public abstract void update();

    public abstract void render(Graphics g);

    public void setState(int newState) {
        state = newState;
    }

    public boolean isDone() {
        return state == 2;
    }

    public abstract void start();

    public abstract void end();

    public void setRunner(ScriptRunner runner) {
        this.runner = runner;
    }

    protected void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected void setDuration(long duration) {
        this.duration = duration;
    }

    protected boolean isTimeUp() {
        // Both values default to 0, so without the setters this is true at once.
        return System.currentTimeMillis() - startTime >= duration;
    }

    public boolean onTouch(short x, short y, int action) {
        // By default a command reports the touch as handled.
        return true;
    }

    public boolean isNamed(String n) {
        return name.equals(n);
    }

}
