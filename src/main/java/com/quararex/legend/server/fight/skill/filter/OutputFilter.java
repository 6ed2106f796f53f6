/*
 * Contract for filters that decide whether a skill effect reaches a target; each implementation
 * shown applies the effect exactly when it returns true.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public interface OutputFilter {
	boolean output(Fighter target, FightEffect effect);
	SkillOutputFilterType getType();
}
