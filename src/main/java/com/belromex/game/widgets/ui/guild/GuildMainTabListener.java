/*
 * Passes each tab index chosen in the main guild window straight to GuildMainWindow.selectTab.
 */
package com.belromex.game.widgets.ui.guild;

import com.belromex.game.widgets.ui.base.IntSelectListener;

class GuildMainTabListener implements IntSelectListener{
	
	final GuildMainWindow owner;
	
	GuildMainTabListener( GuildMainWindow w ){
		
		owner = w;
		
	}
	
	@Override
	public void onIndexSelected( int index ){
		
		owner.selectTab( index );
		
	}
	
}
