/*
 * Tutorial state: on entry it loads skill data, turns off the minimap and AI, saves both settings,
 * and lengthens the timeout. A failed result loads a tutorial script named from the script name
 * and the current state id.
 */
package com.belromex.game.packets;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.sence.SkillDataLoader;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.storage.Prefs;

/**
 * 新手引导状态
 */
public class NoviceState extends BaseState {

	private static final String className;
	static {
		className = NoviceState.class.getCanonicalName();
	}

	@Override
	public void onEnter() {
		SkillDataLoader.loadSkillData();
		// 关闭小地图
		game.minimapEnabled = false;
		Prefs.putBoolean2("minimap", game.minimapEnabled);
		// 关闭AI
		game.setAiEnabled(false);

		Prefs.putBoolean2("setControl", game.dragEnabled);
		// 超时间隔设为 122880 毫秒
		super.setIntervalMillis(122880L);
	}

	@Override
	protected void runScript(String scriptName) {
		super.runScript(scriptName);
		// The state id is appended directly, so script step with state id 2 loads novice/step2.
		String s = "novice/" + scriptName + StateManager.getInstance().getStateId();
		ScriptRunner.getInstance().load(s);
		ScriptRunner.getInstance().setSkipVisible(true);
	}

	@Override
	public void handleEvent(Graphics g) {
	}
}
