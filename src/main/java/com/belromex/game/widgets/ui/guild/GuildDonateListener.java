/*
 * Opens text entry for the guild donate window's amount field when that field is dragged. Clicks
 * and double clicks are ignored. The field is read through the window it was built with.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class GuildDonateListener implements TouchListener{
	
	/**
	 * Kept so the drag handler can reach the package-private amountInput field.
	 */
	final GuildDonateWindow window;
	
	GuildDonateListener( GuildDonateWindow w ){
		
		window = w;
		
	}
	
	@Override
	public void onClick( short x, short y ){
		
	}
	
	@Override
	public void onDoubleClick( short x, short y ){
		
	}
	
	@Override
	public void onDrag( short x, short y ){
		
		GameUtils.setupTextInput(
				window.amountInput,
				R.string.guild_donate_hint,
				7,
				false, false, true );
		
	}
	
}
