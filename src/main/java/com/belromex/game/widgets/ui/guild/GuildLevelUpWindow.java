/*
 * Draws and handles a 564 by 416 guild level-up confirmation dialog. paint() reads the
 * DonateInfoResponse given through setLevelInfo, so that call must come before the first paint.
 * When the response's top flag is 0, paint() shows the next level, a rich-text description and up
 * to four requirement lines. Each line compares a required amount with guildMainWindow.selfPost
 * and appends a fit or no-fit marker. Otherwise it shows only the top-level caption. onUpdate()
 * sends the upgrade request only when the post has permission bit 1024, and the cancel button
 * closes the dialog.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.DonateInfoResponse;
import com.gartaro.game.message.PostMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class GuildLevelUpWindow extends ControlWidget{
	
	private UiButton levelUpButton;
	private UiButton cancelButton;
	
	private DonateInfoResponse levelInfo;

	public GuildLevelUpWindow(){
		
		super(
			"ui_game/guild_tanchu_bg.anm",
			new short[]{
					(short)( ( AppConfig.getScreenWidth() - 564 )>>1 ),
					(short)( ( AppConfig.getScreenHeight() - 416 )>>1 ) },
			new short[]{
					524, 0, 40, 40 } );
		
		setSize( (short)564, (short)416 );
		setVisible( false );
		setCaption( AppConfig.getContext().getString( R.string.guild_levelup_title ) );
		setDimBackground( true );
		
		// The same coords array is reused for the cancel button, so the level-up button must be
		// built first.
		short[] coords = new short[]{ 132, 370 };
		
		levelUpButton = new UiButton(
				AppConfig.getResources().getString( R.string.guild_levelup ),
				"ui_game/bluelight_button2_center.anm",
				coords );
		
		levelUpButton.setListenerType( 0 );
		
		addChild( levelUpButton );
		
		coords[0] = 432;
		coords[1] = 370;
		
		cancelButton = new UiButton(
				AppConfig.getResources().getString( R.string.button_no ),
				"ui_game/bluelight_button2_center.anm",
				coords );
		
		cancelButton.setListenerType( 0 );
		
		addChild( cancelButton );
		
	}
	
	@Override
	protected void onRelease(){
				
	}
	
	@Deprecated
	@Override
	public void onLayout(){
		
	}
	
	@Override
	public void paint( Graphics g ){
		
		super.paint( g );
		
		PostMessage self = GameController.getInstance().gameScene.guildMainWindow.selfPost;
		
		String caption;
		
		// With a top flag of 0, every "X" in the subtitle becomes the next level, e.g. guild level
		// 4 gives "5".
		if( levelInfo.getIsTop() == 0 ){
			
			caption = AppConfig.getResources().getString( R.string.guild_levelup_subtitle );
			int level = self.getGuildBase().getLevel() + 1;
			
			caption = caption.replace( "X", String.valueOf( level ) );
			
		}else{
			
			caption = AppConfig.getResources().getString( R.string.guild_levelup_top );
			
		}
		
		// All text is placed relative to the dialog's current origin, so it follows the window
		// when coords change.
		int x = coords[0] + 63;
		int y = coords[1] + 43;
		
		g.drawText(
				caption,
				x, y,
				20 );
		
		if( levelInfo.getIsTop() == 0 ){
			
			x = coords[0] + 63;
			y = coords[1] + 70;
			
			RichTextParser.drawRich( g, RichTextParser.parseRich( levelInfo.getDesc(), 425, 28, 18 ), x, y );
			
			caption = AppConfig.getResources().getString( R.string.guild_levelup_info1 );
			caption += levelInfo.getMoney();
			// Money uses the post's gold, e.g. a requirement of 5000 against 6000 gold gets the
			// fit marker. Equal values also count as fit.
			caption += fitText( levelInfo.getMoney() <= self.getGold() );
			
			x = coords[0] + 63;
			y = coords[1] + 217;
			
			// drawText uses the graphics colour, so it is reset to -1 here. drawOutlinedText takes
			// its colour as an argument instead.
			g.setColor( -1 );
			
			g.drawText( caption, x, y, 20 );
			
			caption = AppConfig.getResources().getString( R.string.guild_levelup_info2 );
			caption += levelInfo.getDonate();
			caption += fitText( levelInfo.getDonate() <= self.getDonate() );
			
			x = coords[0] + 63;
			y = coords[1] + 217 + 26;
			
			g.drawOutlinedText( caption, x, y, -205957, 20 );
			
			// Exploit and token rows are drawn only when their requirement is above zero. Their y
			// positions (269 and 295) are fixed, so a skipped exploit row leaves a gap.
			long exploit = levelInfo.getExploit();
			
			if( exploit > 0L ){
				
				caption = AppConfig.getResources().getString( R.string.guild_levelup_info3 );
				caption += exploit;
				caption += fitText( exploit <= self.getGuildBase().getExploit() );
				
				x = coords[0] + 63;
				y = coords[1] + 217 + 52;
				
				g.setColor( -1 );
				
				g.drawText( caption, x, y, 20 );
				
			}
			
			long consumedTokens = levelInfo.getTokenAmount();
			
			if( consumedTokens > 0L ){
				
				caption = AppConfig.getResources().getString( R.string.guild_levelup_info4 );
				caption += consumedTokens;
				caption += fitText( consumedTokens <= self.getGuildBase().getTokenAmount() );
				
				x = coords[0] + 63;
				y = coords[1] + 217 + 78;
				
				g.drawOutlinedText( caption, x, y, -205957, 20 );
				
			}			
			
		}
		
	}
	
	/**
	 * Returns the fit or no-fit marker string that is appended after each requirement amount.
	 */
	private final String fitText( boolean isFit ){
		
		return AppConfig.getResources().getString(
				isFit
					? R.string.guild_levelup_fit
					: R.string.guild_levelup_nofit );
		
	}
	
	@Override
	public void onUpdate(){
		
		// The else-if means the cancel flag is left unconsumed on any frame where the level-up
		// flag was set.
		if( levelUpButton.consumeDragFlag() ){
			
			// Uses bit 1024 of the post value from guildMainWindow.selfPost as the upgrade
			// permission.
			if( GameUtils.hasPermissionFlag(
					GameController.getInstance().gameScene.guildMainWindow.selfPost.getPost(), 1024 ) ){
				
				GameController.getInstance().sendRequest.sendUpgradeSecondHall();
				
			}else{
				
				GameUtils.showMessage( R.string.guild_levelup_warning );
				
			}
			
		}else if( cancelButton.consumeDragFlag() ){
			
			requestClose();
			
		}
		
	}
	
	/**
	 * Stores the data that paint() needs and re-enables the dialog.
	 */
	public final void setLevelInfo( DonateInfoResponse info ){
		
		levelInfo = info;
		
		setDisabled( false );
		
	}
	
}
