/*
 * Lazily created singleton that holds the one active game state and the shared data loader,
 * forwarding update, draw and load-result calls to the state when one is set. setState runs
 * onEnter on the new state. exitState cancels the timer, releases the state's monster AI, clears
 * the state, and always stops the hero's path.
 */
package com.belromex.game.packets;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.role.BaseRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;

public class StateManager {
	private static StateManager instance;
	public BaseState currentState;
	protected int stateId = -1;
	public GameDataLoader dataLoader;

	private StateManager() {
		dataLoader = new GameDataLoader();
	}

	public static StateManager getInstance() {
		if (instance == null) {
			instance = new StateManager();
		}
		return instance;
	}

	/**
	 * 设置当前状态并调用其进入方法
	 * 
	 * @param state
	 */
	public void setState(BaseState state) {
		this.currentState = state;
		if (currentState != null) {
			currentState.onEnter();
		}
	}

	/**
	 * 通知加载结果
	 * 
	 * @param success
	 * @param scriptName
	 */
	public void notifyResult(boolean success, String scriptName) {
		// The loader runs before the state records the result, so the same flag drives both the
		// counting and the script for a failed result.
		dataLoader.loadData(success);
		if (currentState != null) {
			currentState.recordResult(success, scriptName);
		}
	}

	/**
	 * 退出当前状态
	 */
	public void exitState() {
		if (currentState != null) {
			currentState.cancelTimer();
			currentState.release();
			// Passing null skips onEnter and leaves no active state.
			setState(null);
		}
		// Runs even when no state is active.
		GameController.getInstance().hero.stopAndClearPath();
	}

	/**
	 * 释放数据
	 */
	public void releaseData() {
		dataLoader.clearRoles();
	}
	/**
	 * 更新当前状态
	 */
	public void updateState() {
		if (currentState != null) {
			currentState.update();
		}
	}

	public void handleEvent(Graphics g) {
		if (currentState != null) {
			currentState.handleEvent(g);
		}
	}

	public boolean hasState() {
		return currentState != null;
	}

	/**
	 * 是否是新手状态
	 * 
	 * @return true or false
	 */
	public boolean isNoviceState() {
		return currentState != null && currentState instanceof NoviceState;
	}

	/**
	 * 是否是任务状态
	 * 
	 * @return true or false
	 */
	public boolean isBattleState() {
		return currentState != null && currentState instanceof MissionTask;
	}

	/**
	 * 是否是击杀怪物任务状态
	 * 
	 * @return true or false
	 */
	public boolean isSpecialState() {
		return currentState != null && currentState instanceof KillMonsterTask;
	}

	public void centerView() {
		// Needs an active state and an id set by setStateId; the id must index an entry of the
		// loader's roles list or get throws.
		if (hasState() && stateId != -1) {
			// 检索当前游戏场景
			GameScene gs = GameController.getInstance().gameScene;

			BaseRole role = (BaseRole) dataLoader.roles.get(stateId);
			// 检索角色坐标
			short y = (short) role.posY;
			// Positions are truncated to short before the player is moved toward the role.
			short x = (short) role.posX;
			// 移动角色
			GameUtils.moveRoleToTarget(gs.playerRole, x, y);
		}
	}

	public void setStateId(int eStartLevel) {
		stateId = eStartLevel;
	}

	public int getStateId() {
		return stateId;
	}
}
