/*
 * When the notice edit field is dragged, it is filled with the owner's current notice text from
 * noticeText.getText2(). Text entry is then opened on it with the modify tip as hint and 80 as the
 * limit argument.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class GuildMainModifyListener implements TouchListener{
	
	final GuildMainWindow owner;
	
	GuildMainModifyListener( GuildMainWindow o ){
		
		owner = o;
		
	}
	
	@Override
	public void onClick( short x, short y ){
		
	}
	
	@Override
	public void onDoubleClick( short x, short y ){
		
	}
	
	@Override
	public void onDrag( short x, short y ){
		
		owner.modifyInput.setText( owner.noticeText.getText2() );
		
		GameUtils.setupTextInput(
				owner.modifyInput,
				R.string.guild_modify_tip,
				80,
				false, false );
		
	}
	
}
