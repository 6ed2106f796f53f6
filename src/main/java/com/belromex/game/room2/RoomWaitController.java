/*
 * Owns both halves of the room wait view, a RoomWaitScreen on the left and a RoomWaitPanel on the
 * right, along with the room data and the two player lists they read. The first show creates each
 * panel, registers it with WidgetManager and shows it; later calls only show it again. hide makes
 * both invisible, and release also detaches them and disposes the sprites of every listed player
 * before clearing the lists. The panels are centred together as one 787 by 475 block.
 * loadPlayerAnimations builds three standing sprites for a player entry and falls back to default
 * resources when a load throws.
 */
package com.belromex.game.room2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.AppState;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class RoomWaitController {

	/**
	 * The lists start empty and both panels stay null until show runs, so update and
	 * activatePanels need show to have been called first.
	 */
	public RoomWaitController(GameScene scene) {
		this.scene = scene;
		this.playerListA = new ArrayList();
		this.playerListB = new ArrayList();
	}
	public boolean loaded;
	/**
	 * 房间数据
	 */
	public BattleRoom roomInfo = null;
	/**
	 * 左侧菜单
	 */
	public RoomWaitScreen readyPanel = null;
	/**
	 * 右侧菜单
	 */
	public RoomWaitPanel listPanel = null;
	/**
	 * 所属场景
	 */
	public GameScene scene;
	/**
	 * 队友数据项
	 */
	public ArrayList playerListA;
	/**
	 * 队友数据项
	 */
	public ArrayList playerListB;
	/**
	 * Set to true by RoomWaitPanel after it has sent the leave-room request and hidden this view.
	 */
	public boolean inGame;
	
	/**
	 * 刷新界面
	 */
	public void update() {
		// Rebuilds the left panel and picks the right panel's button set; both panels must already
		// exist.
		this.readyPanel.buildUi();
		this.listPanel.refreshButtons();
	}
	
	/**
	 * 显示
	 */
	public void show() {
		if(readyPanel==null) {
			this.createReadyPanel();
			showReadyPanel();
		}else{
			showReadyPanel();
		}
		if(listPanel==null) {
			this.createListPanel();
			showListPanel();
		}else{
			showListPanel();
		}
		scene.isActive = true;
	}
	
	/**
	 * 隐藏
	 */
	public void hide() {
		// The panels are hidden and re-enabled but stay registered, so a later show reuses them.
		deactivatePanels();
		deactivateListPanel();
		scene.isActive = false;
	}
	
	/**
	 * 释放
	 */
	public void release() {
		// Hiding first stops both panels from updating or painting before they are detached and
		// nulled.
		hide();
		if (readyPanel != null) {
			this.readyPanel.detach();
			this.readyPanel = null;
		}
		if (listPanel != null) {
			this.listPanel.detach();
			this.listPanel = null;
		}
		for(int i=0;i<playerListA.size();i++) {
			MapEntryList mapList = (MapEntryList)this.playerListA.get(i);
			// Slot 0 is filled first by loadPlayerAnimations, so it is disposed whenever the array
			// exists. Slots 1 and 2 can be null if that method threw before it reached them.
			SpritePlayer[] sprites = mapList.engineItems;
			if(sprites!=null) {
				sprites[0].dispose();
				if(sprites[1]!=null)
					sprites[1].dispose();
				if(sprites[2]!=null)
					sprites[2].dispose();
			}
		}
		playerListA.clear();
		for(int i=0;i<playerListB.size();i++) {
			MapEntryList mapList = (MapEntryList)this.playerListB.get(i);
			SpritePlayer[] sprites = mapList.engineItems;
			if(sprites!=null) {
				sprites[0].dispose();
				if(sprites[1]!=null)
					sprites[1].dispose();
				if(sprites[2]!=null)
					sprites[2].dispose();
			}
		}
		playerListB.clear();
	}
	
	private void deactivatePanels() {
		if (this.readyPanel != null) {
			this.readyPanel.setVisible(false);
			this.readyPanel.setDisabled(false);
		}
	}
	
	private void deactivateListPanel() {
		if (this.listPanel != null) {
			this.listPanel.setVisible(false);
			this.listPanel.setDisabled(false);
		}
	}
	
	private void showReadyPanel() {
		this.readyPanel.show();
	}

	private void showListPanel() {
		this.listPanel.show();
	}

	private void createReadyPanel() {
		short[] outRange = new short[] { 0, 0, 0, 0 };
		// Centres a 787 by 475 block: on a 1280 by 720 screen, x = (1280 - 787) >> 1 = 246 and y =
		// (720 - 475) >> 1 = 122, because subtraction binds tighter than the shift.
		short[] coords = new short[] { 
			(short) (scene.screenWidth - 787 >> 1), 
			(short) (scene.screenHeight - 475 >> 1)
		};
		this.readyPanel = new RoomWaitScreen("ui_game/roomwait_left.anm", coords, outRange);
		this.readyPanel.setStateListener(HudLayoutManager.getInstance().bottomBar);
		this.readyPanel.setRoomState(this);
		readyPanel.index = 17;
		WidgetManager.getInstance().addWidget(readyPanel);
	}

	private void createListPanel() {
		short[] outRange = new short[] { 0, 0, 0, 0 };
		// Same y as the left panel, moved 583 to the right; in the 1280-wide example x = 246 + 583
		// = 829, and the panel's 204 width from onLayout ends it at the block's 787 edge.
		short[] coords = new short[] { 
				(short) ((scene.screenWidth - 787 >> 1) + 583), 
				(short) (scene.screenHeight - 475 >> 1) 
		};
		this.listPanel = new RoomWaitPanel("ui_game/roomlist_right.anm", coords, outRange);
		this.listPanel.setStateListener(HudLayoutManager.getInstance().rightSideBar);
		this.listPanel.setController(this);
		listPanel.index = 17;
		WidgetManager.getInstance().addWidget(listPanel);
	}

	/**
	 * 加载玩家动画数据
	 * 
	 * @param mapEntry 显示对象
	 */
	public static void loadPlayerAnimations(MapEntryList mapEntry) {
		// Loads body, weapon and hair in that order, each as a standing animation from its own
		// folder, into engineItems slots 0, 1 and 2.
		ResCache cache = AppConfig.getResCache();
		String player = AppState.animationPath + "player/";
		String weapon = AppState.weaponPath;
		String skin = AppState.animationPath + "hair/";
		mapEntry.engineItems = new SpritePlayer[3];
		String body;
		// With no body name, luomo is used. A gender for which GameUtils.isZero holds adds _n. An
		// explicit body gets _n only when it lacks it, so abc becomes abc_n and abc_n stays as it
		// is.
		if (mapEntry.role.body == null) {
			body = "luomo";
			if(GameUtils.isZero(mapEntry.role.roleBase.gender)) {
				body = body + "_n";
			}
		} else {
			body = mapEntry.role.body;
			if(GameUtils.isZero(mapEntry.role.roleBase.gender) && (!body.endsWith("_n"))) {
				body = body + "_n";
			}
		}
		try{
			mapEntry.engineItems[0] = new SpritePlayer(cache.load(player + body + "/zhanli.anm"));
		}catch(Throwable throwable) {
			if(GameUtils.isZero(mapEntry.role.roleBase.gender)) {
				body = "luomo" + "_n";
			} else {
				body = "luomo";
			}
			mapEntry.engineItems[0] = new SpritePlayer(cache.load(player + body + "/zhanli.anm"));
		}
		mapEntry.engineItems[0].setSequence(4);
		String taoMuJian = "taomujian";
		if (mapEntry.role.hand == null) {
			taoMuJian = "taomujian";
		} else {
			taoMuJian = mapEntry.role.hand;
		}	
		try{
			// A missing or unloadable hand resource falls back to taomujian, and a failure there
			// propagates.
			mapEntry.engineItems[1] = new SpritePlayer(cache.load(weapon + taoMuJian + "/zhanli.anm"));
		}catch (Throwable throwable){
			taoMuJian = "taomujian";
			mapEntry.engineItems[1] = new SpritePlayer(cache.load(weapon + taoMuJian + "/zhanli.anm"));
		}
		mapEntry.engineItems[1].setSequence(4);
		String toufa = "";
		if(GameUtils.isZero(mapEntry.role.roleBase.gender)) {
			toufa = "girl_hair01";
		}else {
			toufa = "man_hair01";
		}
		try{
			mapEntry.engineItems[2] = new SpritePlayer(cache.load(skin + toufa + "/zhanli.anm"));
		}catch(Throwable throwable) {
			// Builds the same gender-based hair name again and loads it once more; a second
			// failure propagates.
			toufa = "";
			if(GameUtils.isZero(mapEntry.role.roleBase.gender)) {
				toufa = "girl_hair01";
			}else {
				toufa = "man_hair01";
			}
			mapEntry.engineItems[2] = new SpritePlayer(cache.load(skin + toufa + "/zhanli.anm"));
		}
		mapEntry.engineItems[2].setSequence(4);
	}
	
	/**
	 * 确定该信息是否是自己的房间信息
	 */
	public boolean isRoomOpen() {
		// True only when room data exists and the scene recognises creatorId as the local role.
		// The panel uses this to choose between the creator's start button and a member's ready
		// button.
		return (this.roomInfo != null) && (this.scene.isMyRole(this.roomInfo.creatorId));
	}
	
	public void activatePanels() {
		// Disabling makes RoomWaitPanel.onUpdate return early; hide and show set it back to false.
		this.readyPanel.setDisabled(true);
		this.listPanel.setDisabled(true);
	}
}
