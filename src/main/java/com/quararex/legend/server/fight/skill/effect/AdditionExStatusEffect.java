/*
 * Emits a copy of the configured extra status on the trick's output effect, with its duration
 * lengthened by the source's main property.
 */
package com.quararex.legend.server.fight.skill.effect;

import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.OutputExStatus;
import com.quararex.legend.server.fight.skill.SkillEffect;

public class AdditionExStatusEffect extends SkillEffect {


	@Override
	protected void takeEffect(Trick trick) {
		// Nothing is emitted when no status type is configured.
		if (outputExStatus.getExStatusType() != ExStatusType.non) {
			// E.g. duration 3000, addition 0.5, main property 4 gives 3000 + 0.5*1000*4 = 5000,
			// truncated to int.
			int duration = (int) (outputExStatus.getDuration() + (outputExStatus.getDurationAddition() * 1000 * trick.getSource().getMainProperty()));
			OutputExStatus theOutputExStatus = new OutputExStatus(outputExStatus
					.getExStatusType(), duration, 0, outputExStatus.getValue(),
					outputExStatus.getValueAddition(), outputExStatus.getSuccessRate());
			// The output effect's flag follows whether the status type is harmful.
			FightEffect fightEffect = trick.createOutputEffect(outputExStatus.getExStatusType().isHarmful());
			fightEffect.addExStatus(theOutputExStatus);
		}
	}

}
