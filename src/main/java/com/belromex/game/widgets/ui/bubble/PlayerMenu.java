/*
 * Slide-in row of actions on the targeted player: add friend, private chat, view, blacklist, and
 * an optional team button in slot 4. Action 1 stores the touched cell in selectedIndex and sets
 * pendingAction. The next onUpdate in state 2 then sends the matching request through
 * GameController's sendRequest and hides the menu. onEnable rebuilds the team button before each
 * opening so its label follows the current team state, and onUpdate closes the menu once the
 * target is no longer a player.
 */
package com.belromex.game.widgets.ui.bubble;

import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.lang.reflect.Array;

public class PlayerMenu extends MenuGrid{
	private boolean pendingAction;

	/**
	 * Indexed like cellPositions and labelIds; slot 4 is null when no team button applies.
	 */
	public UiButton buttons[] = null;

	public PlayerMenu(String name, short[] pos, short[] size, byte type, int row, int col){
        super(name, pos, size, type, row, col);

        cellPositions = null;
        labelIds = null;

        originX = 0;
        originY = 0;
        rowGap = 0;
        colGap = 4;
        cellWidth = 40;
        cellHeight = 48;


        byte x0 = originX;
        byte y0 = originY;
        // Columns step by 40 + 4 = 44 from x 0, giving 0, 44, 88, 132 and 176 for five columns.
        cellPositions = (short[][])Array.newInstance(Short.TYPE, new int[]{col, 2});
        for(int i = 0; i < col; i++)
        {
        	cellPositions[i][0] = (short)(x0 + (cellWidth + colGap) * i);
        	cellPositions[i][1] = (short)y0;
        }

        // This starting width counts 40 per column without gaps; updateTeamButton replaces it with
        // the width that includes the gaps.
        hitRect[2] = (short)(cellWidth * col);
        hitRect[3] = cellHeight;

		init();

	}

	@Override
	public void init(){
		// Fills slots 0 to 3 and leaves slot 4 to updateTeamButton, which needs col of at least 5.
		buttons = new UiButton[cellPositions.length];

        labelIds = new int[cellPositions.length];
        labelIds[0] = R.string.string_friend_addfriend;
        createButton(0, "chakan_jiayou");

        labelIds[1] = R.string.string_friend_chat;
        createButton(1, "chakan_siliao");

        labelIds[2] = R.string.room_wait_menu_look;
        createButton(2, "chakan_chakan");

        labelIds[3] = R.string.head_menu_blackname;
        createButton(3, "chakan_jiahei");
	}

	// Rebuilds the fifth (team) button and resizes the menu to the visible buttons
	public void updateTeamButton(){
		GameScene gameScene = GameController.getInstance().gameScene;
		if(gameScene != null){
			if(buttons[4] != null){
				buttons[4].detach();
				buttons[4] = null;
			}

			// With no effectManager the plain team label is used; when the effectManager's teamId
			// is this player's role, the second team label is used; in any other case slot 4 stays
			// empty.
			if(gameScene.effectManager == null){
				labelIds[4] = R.string.head_menu_team;
				createButton(4, "chakan_zudui");
			}else if(gameScene.isMyRole(gameScene.effectManager.teamId)){
				labelIds[4] = R.string.head_menu_team2;
				createButton(4, "chakan_zudui");
			}
			// Writes the new width into the hit rect. With five buttons that is 5 *
			// 44 = 220; without the team button it is 4 * 44 = 176.
			short[] cellPosition = getHitRect();
			int len = buttons.length;
            // Only slot 4 is cleared by this method, so one decrement covers it.
            if(buttons[4] == null) len--;
			cellPosition[2] = (short)(len*(cellWidth + colGap));

		}
	}
	
	public void createButton(int index, String icon){
		short coord[] = new short[]{cellPositions[index][0], cellPositions[index][1]};
        try{
             buttons[index] = new UiButton("", "ui_game/" + icon + ".anm", coord);
        }catch(Throwable t){}
        buttons[index].setTouchListener(new PlayerMenuListener(this));
        WidgetManager.getInstance().registerWidget(buttons[index]);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean flag = false;
        if(!visible)
            return false;
        if(action == 2)
            flag = selectCell(x, y, action);
        else
        if(action == 0)
            flag = activateCell(x, y, action);
        else
        if(action == 1)
            flag = markClicked(x, y, action);
        return flag;
	}

	@Override
	protected void onUpdate() {
        if(!visible){
            return;
        }
        // Closes the menu once the target is no longer a player; the rest of this frame still
        // runs.
        if(!GameController.getInstance().gameScene.playerRole.isTargetPlayer()){
        	this.setVisible(false);
        	this.onIdle();
        	
        }
        super.onUpdate();
        if(state != 2)
            return;
        for(int i = 0; i < buttons.length; i++)
            if(buttons[i] != null)
                buttons[i].update();

        if(pendingAction)
        {
            // The action comes from the tapped cell's label id, so both team labels share one
            // case.
            switch(labelIds[selectedIndex])
            {
            case R.string.head_menu_team2:
            case R.string.head_menu_team:
            	try{
            		 // The team application goes to the target role's id, and any exception is
            		 // printed instead of propagating.
            		 GameController.getInstance().sendRequest.sendTeamApply(scene.playerRole.getTargetRole().id);
            	}catch(Exception e){
            		e.printStackTrace();
            	}
           	break;
            case R.string.string_friend_addfriend:
            	// Adding a friend and blacklisting use the same call and differ only in the second
            	// byte, 0 or 1; both are sent for playerRole.targetId.
            	GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)0, GameController.getInstance().gameScene.playerRole.targetId, "");
            	break;
            case R.string.string_friend_chat:
            	// Falls back to createFromScene when no target role is set; the chat entry is
            	// created only if a role is found, with type 1 unless the owner has a profession
            	// to parse.
            	PlayerRole role = (PlayerRole)GameController.getInstance().gameScene.playerRole.getTargetRole();
            	if(role == null){
            		role =  GameController.getInstance().gameScene.playerRole.createFromScene();
            	}
            	byte playerType = 1;
            	if(role != null){
            		if(role.owner.profession != null)
            			playerType = GameUtils.parseProfessionKey(role.owner.profession);
            		ChattingManager.getInstance().createMessage(
            				role.owner.roleBase.roleId,
            				role.owner.roleBase.name,
            				role.owner.roleBase.faceId,
            				role.owner.level,
            				playerType,
            				"");
            	}
            	break;
            case R.string.head_menu_blackname:
            	GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)1, GameController.getInstance().gameScene.playerRole.targetId, "");
            	break;
            case R.string.room_wait_menu_look:
            	// Opens the attribute window disabled, titled with the target's name, then
            	// requests that target's equipment; nothing happens without a target role.
            	if(GameController.getInstance().gameScene.playerRole.getTargetRole() != null){
            		GameController.getInstance().gameScene.attributeDetailWindow.setDisabled(true);
            		GameController.getInstance().gameScene.attributeDetailWindow.open(GameController.getInstance().gameScene.playerRole.getTargetRole().owner.roleBase.name,null);
            		GameController.getInstance().sendRequest.sendViewEquipment(GameController.getInstance().gameScene.playerRole.targetId);
            	}
            	
            	break;
            default:
            	break;

           }
            // Hides the menu after every queued action, whatever its outcome.
            onIdle();
            pendingAction = false;
        }
		
	}

	@Override
	public void paint(Graphics g) {
		if(!visible)
        {
            return;
        } else
        {
        	for(int i = 0; i < buttons.length; i++)
            {
                if(buttons[i] != null){
                	buttons[i].paintAt(g, coords[0], coords[1], null);
                }
            }
            return;
        }
	}
	
	@Override
	protected void onRelease() {
		if(buttons != null)
        {
            UiButton list[] = buttons;
            int i = list.length;
            for(int j = 0; j < i; j++)
            {
                UiButton button = list[j];
                if(button != null)
                    button.detach();
            }

            buttons = null;
            return;
        } else
        {
        	return;
        }
	}

	@Override
	protected boolean activateCell(short x, short y, int action) {
		boolean flag = false;
        if(speed != 0 || state != 2)
            return false;
        if(!containsPoint(x, y))
            return false;
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        byte index = cellAt(localX, localY);
        // Unlike PkMenu there is no highlighted check here, so every present button takes input.
        if(index >= 0 && index < buttons.length && buttons[index] != null)
            buttons[index].onInput(localX, localY, action);
        flag = true;
        return flag;
	}

	@Override
	protected boolean selectCell(short x, short y, int action) {
		if(speed != 0 || state != 2)
            return false;
        if(containsPoint(x, y))
            return true;
		
		return false;
	}
	
	private boolean markClicked(short x, short y, int action) {
		boolean flag = false;
        if(speed != 0 || state != 2)
            return false;
        if(!containsPoint(x, y))
            return false;
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        byte index = cellAt(localX, localY);
        if(index >= 0 && index < buttons.length && buttons[index] != null) {
            selectedIndex = index;
            pendingAction = true;
            buttons[index].onInput(localX, localY, action);
        }
        flag = true;
        return flag;
	}

	@Override
	public void onEnable() {
		
		
		// The team button and hit width are rebuilt before the menu slides in.
		updateTeamButton();
        show((int)scene.bottomMargin);
        scene.auraEffect.setSequence(1);
	}

	@Override
	public void onIdle() {
		// Hides to one cell height, 48, above the bottom margin.
		hide(scene.bottomMargin - 48);
        scene.auraEffect.setSequence(0);
	}

}
