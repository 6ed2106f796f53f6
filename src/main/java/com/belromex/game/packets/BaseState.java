/*
 * Base for game states: each update runs the monster AI controller while the hero's auto-move is
 * on, then sets an expired flag from the time since the last timer reset. Subclasses poll
 * consumeExpired, which restarts the timer when it reports true. recordResult bumps the shared
 * load counters and sends failed results to runScript.
 */
package com.belromex.game.packets;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;

public abstract class BaseState {

	// 超时间隔与上次计时时间
	private long intervalMillis = 512L;
	private long lastTimeMillis = -1L;

	private MonsterAiController monsterAi = new MonsterAiController();

	// 是否已超时
	private boolean expired = false;

	// 游戏全局对象
	protected GameController game = GameController.getInstance();

	// 所在单人副本的编号，进入下一关的状态仍要用它
	public static String description;

	protected BaseState() {
	}

	protected void resetTimer() {
		lastTimeMillis = System.currentTimeMillis();
	}

	public void cancelTimer() {
		lastTimeMillis = -1L;
	}

	/**
	 * 更新怪物AI并检查是否超时
	 */
	public void update() {
		if (GameController.getInstance().hero.isAutoMoveEnabled()) {
			monsterAi.tick();
		}
		checkTimeout();
	}

	protected void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	/**
	 * 检查是否超时
	 */
	private void checkTimeout() {
		// The comparison is strictly greater: after a reset at 1000 with the 512 default, a check
		// at 1512 is not expired but one at 1513 is. While the timer is cancelled to -1, the
		// difference is the whole clock value, so the flag reads expired.
		expired = (System.currentTimeMillis() - lastTimeMillis > intervalMillis);
	}

	/**
	 * 若已超时则重新计时并清除超时标记
	 * 
	 * @return 是否已超时
	 */
	protected boolean consumeExpired() {
		boolean wasExpired = expired;
		if (wasExpired) {
			lastTimeMillis = System.currentTimeMillis();
			expired = false;
		}
		return wasExpired;
	}

	/**
	 * 执行脚本，基类只重新计时
	 * 
	 * @param scriptName
	 */
	protected void runScript(String scriptName) {
		resetTimer();
	}

	/**
	 * 记录结果，失败时执行脚本
	 * 
	 * @param success
	 * @param scriptName
	 */
	public final void recordResult(boolean success, String scriptName) {
		if (success) {
			++GameController.getInstance().totalLoadSteps;
		} else {
			++GameController.getInstance().loadedCount;
			runScript(scriptName);
		}
	}

	public void release() {
		monsterAi.clearMonsters();
		monsterAi = null;
	}

	public abstract void handleEvent(Graphics g);

	/**
	 * 进入该状态时调用
	 */
	protected abstract void onEnter();
}
