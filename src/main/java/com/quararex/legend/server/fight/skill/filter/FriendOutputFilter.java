/*
 * Filter that applies a skill effect only to friends of its source, and refuses any target for
 * which isHousecarl holds.
 */
package com.quararex.legend.server.fight.skill.filter;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.skill.FightEffect;

public class FriendOutputFilter implements OutputFilter {
	public static FriendOutputFilter getInstance(){
		return FriendOutputFilter$SingletonHolder.singleton;
	}
	
	public boolean output(Fighter target, FightEffect effect) {
		// This check runs before the friend test, so such a target is refused even when it is a
		// friend of the source.
		if(target.isHousecarl()) return false;
		if(effect.getSource().isFriend(target)){
			target.acceptTrick(effect);
			return true;
		}
		return false;
	}

	@Override
	public SkillOutputFilterType getType() {
		return SkillOutputFilterType.friend;
	}

}
