/*
 * Gives a Role five weapon animation slots with only slots 0 to 2 filled, then runs updateAnims in
 * animation states 3 and 4 and applyAnimLoopMode in state 4.
 */
package com.belromex.game.role;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartaro.engine.sprite.SpritePlayer;

import org.junit.Test;

/** A worn weapon whose attack and magic-attack animations did not load (they are optional): the role still attacks. */
public class RoleAnimsTest {

	private static Role withWeaponOfThreeSlots() {
		Role r = new Role();
		r.weaponAnims = new SpritePlayer[5];
		for (int i = 0; i < 3; i++) {
			r.weaponAnims[i] = new SpritePlayer(null);
		}
		return r;
	}

	@Test
	public void theFrameUpdateRunsInTheAttackSlots() {
		Role r = withWeaponOfThreeSlots();
		for (byte slot = 3; slot <= 4; slot++) {
			r.animState = slot;
			// Passes as long as no exception escapes while slots 3 and 4 are null.
			r.updateAnims();
		}
	}

	@Test
	public void enteringAnAttackSlotStillPlaysTheHairOnce() {
		Role r = withWeaponOfThreeSlots();
		r.hairAnims = new SpritePlayer[5];
		for (int i = 0; i < 5; i++) {
			r.hairAnims[i] = new SpritePlayer(null);
		}
		r.animState = 4;
		r.applyAnimLoopMode();
		// Hair slot 4 is set to play ping-pong, not loop.
		assertFalse(r.hairAnims[4].isLoop());
		assertTrue(r.hairAnims[4].isPingPong());
	}
}
