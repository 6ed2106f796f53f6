package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.gartaro.legend.host.Start;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fight jobs from the start with a returning role, in the stand-in's town Dreamland, where
 * three wolves come into view round the hero: each job goes on from where the one before left it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FightJobsTest {

	private static Start.Session session;

	private static Start.Session enter() throws Exception {
		if (session == null) {
			session = Start.Session.enterWorld();
			// the friends panel's close corner
			session.tap(380, 20);
			session.frames(5);
		}
		return session;
	}

	/** A tap on a wolf: the hero walks up and hits it, its hp falls, it dies and drops its loot. */
	@Test
	public void a_aTappedWolfIsHitTillItDiesAndDrops() throws Exception {
		Start.Session s = enter();
		RoleActor hero = GameController.getInstance().hero;
		// the wolf three tiles right of the hero (13,10), its name drawn at (592,264)
		s.tap(592, 230);
		Role wolf = hero.getTargetRole();
		assertEquals(13, wolf.getX());
		int hp = wolf.getHp();
		for (int i = 0; i < 100 && wolf.getHp() == hp; i++) {
			s.frames(1);
		}
		assertTrue(wolf.getHp() < hp);
		for (int i = 0; i < 400 && !wolf.isDead(); i++) {
			s.frames(1);
		}
		assertTrue(wolf.isDead());
		s.frames(5);
		// its loot lies where it fell
		LootDrop drop = (LootDrop) GameController.getInstance().gameScene.droppedItems.get(0);
		assertEquals("HP Potion", drop.getLootInfo().getName());
		assertEquals(13, drop.getX());
	}
}
