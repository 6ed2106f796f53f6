/*
 * Opens an output effect for the trick and summons boss-type pets at the source's current
 * position, with count, template and level taken from the skill's effect.
 */
package com.quararex.legend.server.fight.skill.effect;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.PetType;
import com.quararex.legend.server.fight.skill.SkillEffect;

public class SummonEffect extends SkillEffect {

	@Override
	protected void takeEffect(Trick trick) {
		trick.createOutputEffect(false);
		SkillEffect effect = trick.getSkill().getSkillEffect();
		trick.getSource().summon(PetType.boss, effect.getPetMaxAccount(), effect.getPetTemlateId(), effect.getPetLevel(), trick.getSource().getX(), trick.getSource().getY());
	}
	
}
