/*
 * Stores the expression-animation choice in the owner's settings and starts or stops the shared
 * animator to match, so the change takes effect at once.
 */
package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

import com.belromex.game.chatting.ExpressionAnimator;

/**
 * Listens the check-event of the "expression animation" option.
 */
class ExprAnimListener implements CompoundButton.OnCheckedChangeListener {
	ExprAnimListener(ChatSettingsView out) {
		owner = out;
	}

	/** The out-class adapter instance. */
	private final ChatSettingsView owner;

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		owner.settings.setProperty("chatting.exprAnim", new Boolean(isChecked));
		if (isChecked)
			ExpressionAnimator.getInstance().startAnimation();
		else
			ExpressionAnimator.getInstance().stopAnimation();
	}
}
