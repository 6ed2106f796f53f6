/*
 * Extends the NPC speech box with a list of selectable options below the text. Touches inside the
 * box are shifted to dialog-local coordinates and passed to the list. A release that the list
 * reports on an item records its index and leaves the action to the next onUpdate. There, option 1
 * accepts or submits the tracked mission depending on the target actor's effectStage, any other
 * option reports an NPC click for targetId, and the dialog closes.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.NpcOption;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.Fighter2;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.panel.ImageLabel;

public class NpcOptionDialog extends NpcDialog {
	protected AList optionList = null;
	protected NpcOption[] options = null;
	/**
	 * Index of the last option released on; onUpdate reads it.
	 */
	public int selectedIndex = -1;
	/**
	 * Set on touch-up and cleared by onUpdate, so each selection is acted on once, during the
	 * update pass rather than inside the touch handler.
	 */
	private boolean pendingSelect;
	/**
	 * Map object id of the NPC; it stays -1 until open sets it.
	 */
	public long targetId = -1;
	public NpcOptionDialog(String name, short[] coords, short[] scales) {
		super(name,coords, scales);
		optionList = new AList((byte)0,
				28,
						0,
						(short) 338, (short) 45, (byte) 2);
		optionList.loadImage("mode_select.png");
		optionList.index = 0;
	}
	
	public void open(String npcId, String content, NpcOption[] options, long mapObjectId){
		setContent(npcId, content);
		// setContent runs first because setOptions places the list according to whether parsed
		// text exists.
		setOptions(options);
		this.targetId = mapObjectId;
	}

	public void setOptions(NpcOption[] options) {
		// A null array leaves the previous options and list items in place.
		if(options!=null)
		{	
			this.options = options;
			// The list origin is 79 below the top when there is text and 33 when there is none.
			int listY = portraitFrames != null ? 79 : 33;
			optionList.setOrigin(28, listY);
			optionList.setHoverIndex(-1);
			
			if(!optionList.getItems().isEmpty())
				optionList.getItems().clear();
			int n = options.length;
			for(int i = 0; i < n; i++){
				NpcOption node = options[i];
				ImageLabel item = new ImageLabel(node.title);
				item.setIcon2(new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "guild_window_button.anm")));
				// The option whose title equals the use_npc_option string is drawn in white; all
				// others are drawn in yellow.
				if(node.title.equals(AppConfig.getContext().getString(R.string.use_npc_option)))
					item.setTextColor(0xffffffff);
				else
					item.setTextColor(0xffffff00);
				item.setWidth( (short)338);
				item.setHeight((short)(45));
				optionList.getItems().add(item);
			}
		}
	}
	
	@Override
	protected boolean onTouchMove(short x, short y, int action) {
		boolean flag = true;
		if(!containsPoint(x, y)) {
			if(!hasFlag(FULLSCREEN))
				flag = false;
		}
		else{
			// Coordinates are made relative to the dialog's top-left corner, matching the list
			// origin set in setOptions.
			x -= this.coords[0];
			y -= this.coords[1];
			optionList.onInput(x, y, action);
		}
		return flag;
	}
	
	@Override
	protected boolean onTouchDown(short x, short y, int action) {
		boolean flag = true;
		if(!containsPoint(x, y)) {
			if(!hasFlag(FULLSCREEN))
				flag = false;
		}
		else{
			x -= this.coords[0];
			y -= this.coords[1];
			optionList.onInput(x, y, action);
		}
		return flag;
	}
	
	@Override
	protected boolean onTouchUp(short x, short y, int action) {

		boolean flag = true;
		if(!containsPoint(x, y)) {
			if(!hasFlag(FULLSCREEN))
				flag = false;
		}
		else{
			x -= this.coords[0];
			y -= this.coords[1];
			boolean isChid=optionList.onInput(x, y, action);
			int index = optionList.getHoverIndex();
			// Only a release the list handled on an item with index 0 or more counts as a choice.
			if(isChid && index>=0)
			{selectedIndex = index;
			 pendingSelect=true;	
			}
		}
		return flag;
	}
	
	@Override
	protected void onUpdate() {
		// 选中的选项在下一次更新时处理
		optionList.update();
		if(pendingSelect){
			pendingSelect = false;
			// Option 1 acts on the tracked mission: effectStage 1 sends an accept with its type
			// and phase, and 2 sends a submit with its id. With no target actor, no tracked
			// mission or another stage, nothing is sent, but the dialog still closes.
			if (selectedIndex == 1) {
				Fighter2 target = (Fighter2) GameController.getInstance().gameScene.getActorById(this.targetId);
				MissionManager2 mM = MissionManager2.getInstance();
				if (target != null && mM.trackedMission != null) {
					if (target.effectStage == 1) {
						GameController.getInstance().sendRequest.sendAcceptMission(mM.trackedMission.type, mM.trackedMission.phase);
					} else if (target.effectStage == 2) {
						GameController.getInstance().sendRequest.sendSubmitMission(mM.trackedMission.missionId);
					}
				}
			} else 
			GameController.getInstance().sendRequest.sendClickNpc(this.targetId);
			// Every choice closes the dialog after its request is sent.
			requestClose();
			// In script debug mode a choice also turns debug mode off, reloads the map script and
			// refreshes the HUD.
			if (ScriptRunner.debugMode) {
				ScriptRunner.debugMode = false;
				ScriptRunner.getInstance().load("map");
				FunctionTipManager.getInstance().refreshHud();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// The list is drawn at the dialog's corner, and its own origin supplies the offset below
		// the text.
		optionList.paintAt(g, coords[0] ,coords[1]  , null);
	}

}
