package com.belromex.game.mission2;

/**
 * Switches of client features by number (7: the mission panel's translate button). Nothing in the
 * client or its protocol turns one off, so every feature is open.
 */
public class FeatureSwitch {

	public boolean isOpen(int feature) {
		return true;
	}
}
