/*
 * Adds a one-off sound to the inherited instant hit, picked by the caster owner's type field; it
 * returns early when no caster was resolved, as every branch reads target.owner.
 */
package com.belromex.game.skill.processer;

import com.gartaro.legend.AppState;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sound.SoundEffectPlayer;
import com.belromex.game.utils.GameUtils;

/**
 * 逆魔攻击
 *
 */
public class NiMoGongJiSP extends MomentSkillProcesser  {

	@Override
	protected void isValidTarget() {
		super.isValidTarget();
		if (target == null) {
			return;
		}
		SoundEffectPlayer soundPlayer = AppState.soundManager;
		if (target.owner.type == 0) {
			String path;
			String id = getSkill().state.skill.getId();
			// Owner type 0 looks up the skill id with "_n" appended when GameUtils.isZero says the
			// gender is zero, else the plain skill id.
			if (GameUtils.isZero((int) target.owner.roleBase.gender)) {
				path = (String) BinDataManager.getInstance().soundPaths.get(id+"_n");
			} else {
				path = (String) BinDataManager.getInstance().soundPaths.get(id);
			}
			if (path != null) {
				soundPlayer.playOnce(path);
			}
		} else if (target.owner.type == 3) {
			String id = getSkill().state.skill.getId();
			String path = (String) BinDataManager.getInstance().soundPaths.get(id);
			if (path != null) {
				soundPlayer.playOnce(path);
			}
		} else if (target.owner.type == 1) {
			// Type 1 uses the figure's clip array and plays index 0; no entry means no sound.
			String path[] = (String[]) BinDataManager.getInstance().sounds.get(target.owner.roleBase.figure);
			if (path != null) {
				soundPlayer.playOnce(path[0]);
			}
		} else if (target.owner.type == 2) {
			soundPlayer.playOnce("petatt");
		}
	}

}
