/*
 * Builds a NameTag from 200 repetitions of "word ", 1000 characters, with a second argument of
 * 4000, and checks that only three lines are kept, the third ending in a "..." element.
 */
package com.belromex.game.role;

import static org.junit.Assert.assertEquals;

import com.belromex.game.text.TextElement;
import com.belromex.game.text.TextLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bubble over a role's head keeps three lines of its text. */
@RunWith(RobolectricTestRunner.class)
public class NameTagTest {

	@Test
	public void aTextOfMoreThanThreeLinesEndsTheThirdWithAnEllipsis() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 200; i++) {
			text.append("word ");
		}
		NameTag tag = new NameTag(text.toString(), 4000);
		assertEquals(3, tag.lines.length);
		TextLine third = tag.lines[2];
		assertEquals("...", ((TextElement) third.elements.get(third.elements.size() - 1)).text);
	}
}
