/*
 * Builds and drives a centred 406 by 244 guild donation dialog. It has three gold rows, one ingot
 * row, four donate buttons and a typed amount field. The first show() with no cached data disables
 * the window and asks the server for donation options. setData() later stores the response,
 * re-enables the window, greys out unaffordable gold rows and adds the price text. onUpdate()
 * polls the donate buttons every frame. Buttons 0 to 2 send the matching option's price with type
 * 1. Button 3 parses the typed amount and sends it with type 2.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.NetSession;
import com.gartaro.game.message.DonateOptionsResponse;
import com.gartaro.game.message.MBGuildDonateOption;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.List;

public class GuildDonateWindow extends ControlWidget{
	
	private static final String LOG_TAG = GuildDonateWindow.class.getCanonicalName();
	
	private UiButton[] donateButtons = new UiButton[4];
	
	UiButton amountInput;
	
	private Object guildData;

	public GuildDonateWindow(){
		
		// Centres the dialog on screen, e.g. a screen width of 800 gives (800-406)>>1 = 197. The
		// second array starts at x 366 and is 40 wide, so it ends at the dialog's right edge of
		// 406.
		super(
			"ui_game/count_bg.anm",
			new short[]{
				(short)((AppConfig.getScreenWidth()-406)>>1),
				(short)((AppConfig.getScreenHeight()-244)>>1) },
			new short[]{
				366, 0, 40, 40} );
		
		setSize( (short)406, (short)244 );
		setVisible( false );
		setCaption( AppConfig.getContext().getString( R.string.guild_donate ) );
		setDimBackground( true );
		
		short[] coords = new short[2];
		
		// Icon rows sit 46 pixels apart at y 36, 82 and 128, and the ingot icon follows at 174.
		for( int i = 0; i < 3; ++i ){
			
			coords[0] = 34;
			coords[1] = (short)( 36 + i * 46 );
			
			UiButton button = new UiButton(
					null,
					"ui_game/pge_logo_coin_gold.anm",
					coords );
			
			button.setListenerType( 1 );
			
			addChild( button );
			
		}
		
		coords[0] = 34;
		coords[1] = 174;
		
		UiButton button = new UiButton(
				null,
				"ui_game/pge_logo_yuanbao_gold.anm",
				coords );
		
		button.setListenerType( 1 );
		
		addChild( button );
		
		// Donate buttons sit at y 51, 97, 143 and 189. Index i lines up with icon row i, so button
		// 3 is on the ingot and amount-field row.
		for( int i = 0; i < 4; ++i ){
			
			coords[0] = 315;
			coords[1] = (short)( 51 + i * 46 );
			
			donateButtons[i] = new UiButton(
					AppConfig.getResources().getString( R.string.guild_donate ),
					"ui_game/bluelight_button2_center.anm",
					coords );
			
			donateButtons[i].setListenerType( 0 );
			
			addChild( donateButtons[i] );
			
		}
		
		coords[0] = 76;
		coords[1] = 178;
		
		amountInput = new UiButton(
				null,
				"ui_game/att_value_equip.anm",
				coords );
		
		// The field starts with the hint text, which is how isDefaultText later tells an untouched
		// field from real input.
		String defaultText = AppConfig.getContext().getString( R.string.guild_donate_hint );
		
		amountInput.setText( defaultText );
		GameUtils.updateTextColor( amountInput, R.string.guild_donate_hint );
		amountInput.setTouchListener( new GuildDonateListener( this ) );
		
		addChild( amountInput );
		
	}

	@Override
	protected void onRelease() {
		
	}

	@Override
	protected void onReset() {
		
		// Hides the shared text editor so it does not stay open after the dialog resets.
		AppState.editText.hide();
		
	}

	@Deprecated
	@Override
	public void onLayout() {
		
	}

	@Override
	public void onUpdate() {
		
		// Button 3 is only re-evaluated while the editor is open, and it is enabled only when the
		// field holds something other than the hint.
		if( AppState.editText.isVisible() ){
			
			boolean hasInput = !GameUtils.isDefaultText( amountInput, R.string.guild_donate_hint );
			
			GameUtils.setButtonEnabled( donateButtons[3], hasInput, -205957 );
			
		}
		
		List<MBGuildDonateOption> options = null;
		
		if( NetSession.getMode() == 1 ){
			
			options = ((DonateOptionsResponse)guildData).guildDonateOptions;
			
		}
		
		for( int i = 0; i < 4; ++i ){
			
			// consumeDragFlag clears the flag, so each press is handled once. Button i relies on
			// options having an entry at index i.
			if( donateButtons[i].consumeDragFlag() ){
				
				// the first three buttons donate a fixed gold option, the last one the typed amount
				if( i != 3 ){
					
					int consumedGold = options.get( i ).price;
					
					GameController.getInstance().sendRequest.sendDonate(
							(byte)1,
							consumedGold );
					
					// Returning here stops the remaining buttons from being checked in the same
					// frame.
					return;
					
				}
				
				try{
					
					// For example, "250" sends sendDonate(2, 250), while "0" or "-5" shows the tip
					// message. Empty text, the hint text or a number beyond int range throws and
					// also shows the tip.
					int consumedCount = Integer.parseInt( amountInput.getText() );
					
					if( consumedCount > 0 ){
						
						GameController.getInstance().sendRequest.sendDonate(
								(byte)2,
								consumedCount );
						
					}else{
						
						GameUtils.showMessage( R.string.guild_donate_tip_msg );
						
					}
					
				}catch( NumberFormatException e ){
					
					GameUtils.showMessage( R.string.guild_donate_tip_msg );
					
				}
				
			}
			
		}
		
	}

	@Override
	public void show(){
		
		// Does nothing when already visible, so repeated show() calls never send duplicate
		// requests.
		if( !visible ){
			
			super.show();
			
			if( guildData == null ){
				
				setDisabled( true );
				
				GameController.getInstance().sendRequest.sendGuildDonateOptions();
				
			}else{
				
				updateButtonStates();
				
			}
			
		}
		
	}

	/**
	 * Enables the three gold buttons and then disables from the most expensive down. With prices
	 * 100, 500 and 1000 and 600 gold, only button 2 is disabled. With 50 gold, all three are
	 * disabled. A cheaper row is only checked when every pricier row is unaffordable. Button 3 is
	 * not touched here.
	 */
	private final void updateButtonStates(){
		
		GameUtils.setButtonEnabled( donateButtons[0], true, -205957 );
		GameUtils.setButtonEnabled( donateButtons[1], true, -205957 );
		GameUtils.setButtonEnabled( donateButtons[2], true, -205957 );
		
		List<MBGuildDonateOption> options = null;
		
		if( NetSession.getMode() == 1 ){
			
			options = ((DonateOptionsResponse)guildData).guildDonateOptions;
			
		}
		
		int gold = GameController.getInstance().wallet.getGold();
		
		// disable the gold options the player cannot afford
		if( gold < options.get( 2 ).price ){
			
			GameUtils.setButtonEnabled( donateButtons[2], false, -205957 );
			
			if( gold < options.get( 1 ).price ){
				
				GameUtils.setButtonEnabled( donateButtons[1], false, -205957 );
				
				if( gold < options.get( 0 ).price ){
					
					GameUtils.setButtonEnabled( donateButtons[0], false, -205957 );
					
				}
				
			}
			
		}
		
	}

	/**
	 * Must receive the donation options response, because every options read casts guildData to
	 * DonateOptionsResponse.
	 */
	public final void setData( Object data ){
		
		guildData = data;
		
		updateButtonStates();
		
		setDisabled( false );
		
		List<MBGuildDonateOption> options = null;
		
		if( NetSession.getMode() == 1 ){
			
			options = ((DonateOptionsResponse)guildData).guildDonateOptions;
			
		}
		
		final String contributionText = AppConfig.getResources().getString( R.string.guild_donate_contribution );
		
		StringBuffer buf = new StringBuffer();
		
		for( int i = 0; i < 3; ++i ){
			
			// Each option becomes one line, e.g. price 100 and donate 10 give "<#fcdb7b100>"
			// followed by the contribution text and "<#00CC99+10>", ended by "<br>".
			buf.append( "<#fcdb7b" + options.get( i ).price + ">" );
			buf.append( "（" + contributionText + "<#00CC99+" + options.get( i ).donate + ">）<br>" );
			
		}
		
		ScrollableList donateOptions = new ScrollableList( buf.toString(), 65, 25, 406, 244, 18, 28 );
		
		addChild( donateOptions );
		
		String tip = AppConfig.getResources().getString( R.string.guild_donate_tip );
		
		buf = new StringBuffer();
		// The tip line always shows the constant multiplier 20, not a value from the response.
		buf.append( "（" + tip + "<#00CC99*" + 20 + ">）");
		
		ScrollableList tipWidget = new ScrollableList( buf.toString(), 75, 214, 406, 244, 18 );
		
		addChild( tipWidget );
		
	}
	
}
