/*
 * Sets the trick's output hurt to the computed attack plus this effect's flat value, keeping the
 * skill's pure-hurt flag.
 */
package com.quararex.legend.server.fight.skill.effect;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.SkillEffect;

public class DirectAttack extends SkillEffect {

	@Override
	protected void takeEffect(Trick trick) {
		FightEffect fightEffect = trick.createOutputEffect(true);
		// E.g. attack 120 and value 30.7 give 150, since value is truncated first.
		int finalAttack = getAttack(trick) + (int)value;
		fightEffect.setPureHurt(trick.getSkill().getSkillEffect().isPureHurt());
		fightEffect.setHurt(finalAttack);
	}

}
