/*
 * Checks Role.computeDamage with roles whose minimum and maximum defences are equal, so each
 * defence takes one value, against FightEffect hits built from a source, skill type, hurt and
 * pure-hurt flag.
 */
package com.belromex.game.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.skill.FightEffect;

import org.junit.Test;

/** The damage a role takes from a hit in the offline fights (Role.computeDamage): its defence first, a floor of 1 to 4, pure hurt, no hurt to itself. */
public class RoleDamageTest {

	private static Role role(long id, int defend, int magicDefend) {
		Role r = new Role();
		r.id = id;
		r.stats.minDefend = r.stats.maxDefend = defend;
		r.stats.minMagicDefend = r.stats.maxMagicDefend = magicDefend;
		return r;
	}

	private static FightEffect hit(Role source, SkillType type, int hurt, boolean pure) {
		FightEffect e = new FightEffect(type, source, true);
		e.setHurt(hurt);
		e.setPureHurt(pure);
		return e;
	}

	@Test
	public void aPhysicalHitLosesTheDefenceAndAMagicHitTheMagicDefence() {
		Role wolf = role(-6001, 0, 0);
		Role hero = role(1, 30, 10);
		// Physical 50 less defence 30 gives 20; magic 50 less magic defence 10 gives 40.
		assertEquals(20, hero.computeDamage(hit(wolf, SkillType.physics, 50, false), null));
		assertEquals(40, hero.computeDamage(hit(wolf, SkillType.magic, 50, false), null));
	}

	@Test
	public void aHitNoStrongerThanTheDefenceDealsOneToFourUnlessItIsPureHurt() {
		Role wolf = role(-6001, 0, 0);
		Role hero = role(1, 30, 30);
		// Hurt 20 against defence 30 gives a random 1 to 4, so fifty rolls are checked.
		for (int i = 0; i < 50; i++) {
			int damage = hero.computeDamage(hit(wolf, SkillType.physics, 20, false), null);
			assertTrue(String.valueOf(damage), damage >= 1 && damage <= 4);
		}
		// Pure hurt skips the defence: the full 20.
		assertEquals(20, hero.computeDamage(hit(wolf, SkillType.physics, 20, true), null));
	}

	@Test
	public void aRoleDoesNotHurtItself() {
		Role hero = role(1, 0, 0);
		// Source and target are the same role, so the damage is 0.
		assertEquals(0, hero.computeDamage(hit(hero, SkillType.physics, 50, false), null));
	}
}
