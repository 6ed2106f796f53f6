/*
 * Extends Fighter with what AI reads from a role: view width and length for seeTarget(), the move
 * rate that chooses the move AI, the attack mode string naming an attack AI, and the target
 * selection mode, plus clearLastPosition(), which AI.move() calls when its target has moved.
 */
package com.quararex.legend.ai;

import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.MoveMode;

public interface AIRole extends Fighter {
	AI getAI();

	int getViewWidth();

	int getViewLength();

	int getAttackDistance();

	int getMoveDistance();

	int getWarnHp();

	short getBornX();

	short getBornY();

	int getAttackRate();

	int getMoveRate();

	String getAttackMode();

	TargetSelectionMode getTargetSelectionMode();

	MoveMode getMoveMode();

	boolean isAntiStealth();

	boolean isCloseTo();

	void move();

	boolean doTrick(long id, String luaFuncName);

	void clearLastPosition();

	boolean isLastPosition(short x, short y);
}
