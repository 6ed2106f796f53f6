package com.belromex.game.widgets.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.AttributeWindow.BodyPart;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.Goods2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the bag and the character sheet rest on: where gear is worn, how a bag slot becomes goods. */
@RunWith(RobolectricTestRunner.class)
public class ItemRulesTest {

	private static Goods goods(Goods.Type type) {
		Goods g = new Goods();
		g.bodyPart = (byte) type.ordinal();
		return g;
	}

	@Test
	public void gearGoesOnItsBodyParts() {
		assertArrayEquals(new int[] { BodyPart.HAND.ordinal() }, AttributeWindow.getBodyPartsFor(goods(Goods.Type.HAND)));
		// rings and wrist guards have a left and a right place
		assertArrayEquals(new int[] { BodyPart.FINGER_LEFT.ordinal(), BodyPart.FINGER_RIGHT.ordinal() },
				AttributeWindow.getBodyPartsFor(goods(Goods.Type.FINGER)));
		assertArrayEquals(new int[] { BodyPart.WRIST_LEFT.ordinal(), BodyPart.WRIST_RIGHT.ordinal() },
				AttributeWindow.getBodyPartsFor(goods(Goods.Type.WRIST)));
	}

	@Test
	public void aBagSlotBecomesGoods() {
		Goods2 potion = new Goods2();
		potion.id = "hp1";
		potion.name = "Potion";
		potion.desc = "Heals";
		potion.stackAmount = 20;
		Folder f = new Folder();
		f.folderId = 7;
		f.goods = potion;
		f.quantity = 5;
		f.golden = 40;
		Goods g = GameClientManager.buildGoodsSimple(f);
		assertEquals(7, g.slotIndex);
		assertEquals(5, g.quantity);
		assertEquals(40, g.price);
		assertEquals("Potion<br>Heals", g.desc);
		// the scene keeps goods under their slot and container: a bag slot (2) and the same slot of
		// the quick-use bar (1) are different goods
		g.containerType = 2;
		assertEquals("7,2", g.toString());
		// an empty slot holds no goods
		f.goods = null;
		assertNull(GameClientManager.buildGoodsSimple(f));
	}
}
