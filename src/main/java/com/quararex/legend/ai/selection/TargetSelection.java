package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.server.fight.Fighter;

/**
 * 计算是否可以攻击
 */
public interface TargetSelection {
	//是否是可攻击对象
	boolean assailable(final AIRole self, final Fighter enemy, boolean assailTagged);
	//是否是可警戒对象
	boolean warn(final AIRole self, final Fighter enemy, boolean alienTagged);
}
