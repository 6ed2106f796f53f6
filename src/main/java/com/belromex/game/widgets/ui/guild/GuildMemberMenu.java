/*
 * Shows a popup action menu for a guild member chosen in GuildMainWindow. setMember() stores the
 * member and the PostMessage, rebuilds the entries from the two posts and shows the menu.
 * onUpdate() waits for a click while state is 2, hides the menu through onIdle and sends the
 * matching request. Entries are keyed by string resource id, so the order in buildMenu defines
 * what each row does.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.game.message.PostMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.element.NameHolder;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.MenuGrid;

import java.util.ArrayList;
import java.util.List;

public class GuildMemberMenu extends MenuGrid{
	
	private static final String LOG_TAG = GuildMemberMenu.class.getCanonicalName();
	
	private ControlWidget parentWindow;
	
	private NameHolder member;
	private PostMessage memberData;

	public GuildMemberMenu( GuildMainWindow parent ){
		
		// The menu is anchored at the parent's horizontal centre, 20 pixels below its top.
		super(
			"ui_game/guild_button_3.anm",
			new short[]{
				(short)( parent.coords[0] + (parent.width>>1) ),
				(short)( parent.coords[1] + 20 ) },
			(byte)0 );
		
		setLayoutMode( (byte)1 );
		setCloseOnOutside( true );
		
		setVisible( false );
		
		setFocus( true, 1 );
		
		parentWindow = parent;
		
	}
	
	@Override
	public void init(){
		
	}
	
	/**
	 * Check, friend and talk always come first and blacklist always comes last. Post 1 viewing a
	 * post-3 member adds appoint and kick, giving 6 entries. Post 1 viewing any other post adds
	 * remove, transfer and kick. Post 2 adds kick only for post-3 members.
	 */
	private void buildMenu(){
		
		if( member != null ){
			
			List<Integer> items = new ArrayList<Integer>();
			
			items.add( R.string.guild_member_menu_check );
			items.add( R.string.guild_member_menu_friend );
			items.add( R.string.guild_member_menu_talk );
			
			byte userPost = memberData.post;
			
			// the entries offered depend on the viewer's post and the member's post
			if( userPost == 1 ){
				
				if( member.post == 3 ){
					
					items.add( R.string.guild_member_menu_appoint );
					
				}else{

					items.add( R.string.guild_member_menu_remove );
					items.add( R.string.guild_member_menu_transfer );
					
				}
				
				items.add( R.string.guild_member_menu_kick );
				
			}else if( userPost == 2 ){
				
				if( member.post == 3 ){
					
					items.add( R.string.guild_member_menu_kick );
					
				}else{
					
					
				}
				
			}else{
				
				if( member.post != 3 ){
					
					
				}
				
			}

			items.add( R.string.guild_member_menu_blacklist );
			
			// Copies the list into labelIds so a selected row index maps back to its resource id.
			// resize then sizes the grid to one column of that many rows.
			labelIds = new int[items.size()];
			
			for( int i = 0, count = items.size(); i < count; ++i ){
				
				labelIds[i] = items.get( i );
				
			}
			
			resize( items.size(), 1 );
			
		}
		
	}
	
	@Override
	protected void onUpdate(){
		
		if( visible ){
			
			super.onUpdate();
			
			if( state == 2 ){
				
				int index = getSelectedIndex();
				
				if( consumeClicked() ){
					
					if( index != -1 ){
						
						// Hides the menu before the action runs, so the attribute window or chat
						// opened below is not covered.
						onIdle();
						
						// Switching on resource ids needs them to be compile-time constants, which
						// the generated R fields are.
						switch( labelIds[index] ){
						
						case R.string.guild_member_menu_check :
							
							GameController.getInstance().gameScene.attributeDetailWindow.setDisabled( true );
							GameController.getInstance().gameScene.attributeDetailWindow.open( member.name, null );
							GameController.getInstance().gameScene.attributeDetailWindow.show();
							
							GameController.getInstance().sendRequest.sendViewEquipment( member.id );
							
							break;
							
						case R.string.guild_member_menu_friend :
							
							GameController.getInstance().sendRequest.sendRelationOpPlayer(
									(byte)0,
									(byte)0,
									member.id, "" );
							
							break;
							
						case R.string.guild_member_menu_talk :
							
							ChattingManager.getInstance().createMessageFrom( member, memberData.getGuildBase().getName() );
							
							break;
							
						case R.string.guild_member_menu_appoint :
							
							// Management codes used here are 2 for appoint, 3 for remove, 4 for
							// transfer and 1 for kick. The main window is disabled before each
							// request is sent.
							GameController.getInstance().gameScene.guildMainWindow.setDisabled( true );
							GameController.getInstance().sendRequest.sendManageMember( (byte)2, member.id );
							
							break;
							
						case R.string.guild_member_menu_remove :
							
							GameController.getInstance().gameScene.guildMainWindow.setDisabled( true );
							GameController.getInstance().sendRequest.sendManageMember( (byte)3, member.id );
							
							break;
							
						case R.string.guild_member_menu_transfer :
							
							GameController.getInstance().gameScene.guildMainWindow.setDisabled( true );
							GameController.getInstance().sendRequest.sendManageMember( (byte)4, member.id );
							
							break;
							
						case R.string.guild_member_menu_kick :
							
							GameController.getInstance().gameScene.guildMainWindow.setDisabled( true );
							GameController.getInstance().sendRequest.sendManageMember( (byte)1, member.id );
							
							break;
							
						case R.string.guild_member_menu_blacklist :
							
							GameController.getInstance().sendRequest.sendRelationOpPlayer(
									(byte)0,
									(byte)1,
									member.id, "" );
							
							break;
							
						default :
							
							break;
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	public void setMember( NameHolder name, PostMessage message ){
		
		// Compares by reference: tapping the same NameHolder while the menu is open does nothing,
		// while a different member rebuilds and reshows it.
		if( !visible || member != name ){
			
			member = name;
			memberData = message;
			
			buildMenu();
			
			show( parentWindow.coords[1] + 20 );
			
		}
		
	}
	
	@Override
	public void onIdle(){
		
		// Hides toward the parent's hit-rect bottom, e.g. coords[1] of 100, rect[1] of 10 and
		// rect[3] of 300 give hide(410).
		short[] rect = parentWindow.getHitRect();
		
		int y = parentWindow.coords[1] + rect[1];
		
		hide( y + rect[3] );
		
	}
	
}
