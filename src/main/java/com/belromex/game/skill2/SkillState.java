/*
 * Mutable per-skill status: the bound skill, an end time, finishing, paused, locked and stopped
 * flags, and a one-shot ping-pong animation loaded once in the constructor. reset restores the
 * defaults for a new cast.
 */
package com.belromex.game.skill2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;

public class SkillState {

	public ConfigurableSkill skill = null;
	/**
	 * -1 means no end time; the processers set it back to -1 when the cast's caster is missing.
	 */
	public long endTime = -1L;
	private boolean finishing;
	private boolean paused = false;
	private boolean locked = false;
	private boolean stopped;
	public SpritePlayer animation = null;

	public SkillState() {
		animation = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_texiao.anm"));
		animation.setLoop(false);
		animation.setPingPong(true);
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isFinishing() {
		return finishing;
	}

	public void setFinishing(boolean finishing) {
		this.finishing = finishing;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * reset leaves the state locked, unlike the constructor's unlocked default.
	 */
	public void reset() {
		setFinishing(false);
		setEndTime(-1L);
		setPaused(false);
		setStopped(false);
		setLocked(true);
	}

	/**
	 * @return the locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @param locked
	 *            the locked to set
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Reports false whenever no skill is bound, whatever the stopped flag holds.
	 */
	public boolean isStoppedOnSkill() {
		return skill == null ? false : stopped;
	}
}
