package com.belromex.game.chatting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a line of chat goes through before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

	/** The 40-unit limit of a line counts an emoticon "(e NN)" as one unit, the rest by character. */
	@Test
	public void anEmoticonCountsAsOneUnitOfALine() {
		ExpressionManager faces = new ExpressionManager();
		assertEquals(4, faces.countExpressions("ab(e 01)c"));
		assertEquals(2, faces.countExpressions("(e 01)(e 02)"));
		// not an emoticon: a space is missing or a sign is in the name
		assertEquals(5, faces.countExpressions("(e01)"));
		assertEquals(7, faces.countExpressions("(e 0-1)"));
		assertEquals(0, faces.countExpressions(""));
	}
}
