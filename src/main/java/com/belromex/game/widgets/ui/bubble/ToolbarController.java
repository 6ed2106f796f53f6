/*
 * Animates HUD buttons as they unlock, and maps toolbar button names to icon names and actions.
 * Setters raise pending flags, and each update turns a raised flag into a FlyEffect that starts at
 * the screen centre. The icon holds there while a burst plays, then steps toward the button's
 * position and shrinks. On arrival, kind 1 shows the minimap window and kind 2 shows the activity
 * icon and its tip mark. pendingLeft and pendingRight record that a button has already been
 * revealed. isUnlocked XORs that flag with the level check, so refresh reveals each button only
 * once.
 */
package com.belromex.game.widgets.ui.bubble;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.mapui.MiniMapWindow;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;

import java.util.ArrayList;

public class ToolbarController {
	private boolean pendingLeft;
	private boolean pendingRight;

	/**
	 * Holds FlyEffect objects. release sets it to null, so update and draw must not run after
	 * release.
	 */
	private ArrayList flyEffects = null;
	private boolean pendingTopButton = false;
	private boolean pendingBottomButton = false;
	/**
	 * Set when a flight starts from the info panel or the action panel. They make the side bars
	 * hide again once every flight has landed.
	 */
	private boolean topButtonFlew = false;
	private boolean bottomButtonFlew = false;
	private GameScene scene = null;

	private boolean pendingCc = false;

	/**
	 * Chosen in the constructor as the descriptor with level 2 (left) or level 4 (right).
	 * isUnlocked reads its state, so one must exist.
	 */
	private Descriptor leftButton = null;
	private boolean pendingActivity = false;
	private Descriptor rightButton;

	public ToolbarController() {
		scene = GameController.getInstance().gameScene;

		flyEffects = new ArrayList();

		// If several descriptors share a level, the last one in the list wins.
		for (Descriptor bt : (ArrayList<Descriptor>) BinDataManager.getInstance().levels) {
			if (bt.level == 2)
				leftButton = bt;
			else if (bt.level == 4)
				rightButton = bt;
		}
	}

	public void update() {
		// Outside the game nothing advances, so flights pause where they are.
		if (!GameController.getInstance().isInGame()) {
			return;
		}

		if (pendingTopButton) {
			// Refreshes items until the first notified item with a widget, and starts one flight
			// for it only. The pending flag is cleared anyway, so any other notified items wait
			// for the next setPendingTopButton.
			for (int i = 0; i < scene.infoPanel.itemWidgets.length; i++) {
				scene.infoPanel.refreshItem(i);
				if (scene.infoPanel.itemNotified[i] && scene.infoPanel.itemWidgets[i] != null) {
					UiButton button = scene.infoPanel.itemWidgets[i];
					// Screen position is the panel origin plus the button's offset within it.
					int x = scene.infoPanel.coords[0] + button.coords[0];
					int y = scene.infoPanel.coords[1] + button.coords[1];
					spawnFlyEffect(x, y, button.getAnimation(),
							(byte) 0);
					showHud();
					topButtonFlew = true;
					scene.infoPanel.itemNotified[i] = false;
					break;
				}
			}
			pendingTopButton = false;
		}

		if (pendingBottomButton) {
			for (int i = 0; i < scene.actionPanel.buttons.length; i++) {
				scene.actionPanel.refreshItem(i);
				if (scene.actionPanel.available[i] && scene.actionPanel.buttons[i] != null) {
					UiButton button = scene.actionPanel.buttons[i];
					int x = scene.actionPanel.coords[0] + button.coords[0];
					int y = scene.actionPanel.coords[1] + button.coords[1];
					spawnFlyEffect(x, y, button.getAnimation(),
							(byte) 0);
					showHud();
					bottomButtonFlew = true;
					scene.actionPanel.available[i] = false;
					break;
				}
			}
			pendingBottomButton = false;
		}

		if (pendingCc) {
			// Marking left as pending at launch makes isLeftUnlocked false from now on, so refresh
			// will not trigger it again.
			setPendingLeft(true);
			MiniMapWindow window = scene.mapButtonWindow;
			short[] coord = window.getPosition();
			spawnFlyEffect(coord[0], coord[1], window.getSprite(),
					(byte) 1);
			pendingCc = false;
		}
		
		//活动按钮
		if (pendingActivity) {
			setPendingRight(true);
			UiButton btn = ActivityMainWindow.instance.getActivityIcon();
			short[] coord = btn.coords;
			spawnFlyEffect(coord[0], coord[1], btn.getAnimation() , (byte) 2);
			pendingActivity = false;
		}
		
		if (!flyEffects.isEmpty()) {
			for (int i = 0; i < flyEffects.size(); i++) {
				FlyEffect fe = (FlyEffect) flyEffects.get(i);

				// While the ping-pong burst plays, the icon stays at its start. Movement begins
				// only once the burst has finished.
				if (fe.animation.isFinished()) {
					// Speed is reduced by 0.035 per update only while it is above 1. From 2 it
					// takes about 29 updates to end just under 1, and draw uses it as the scale.
					if (fe.speed > 1)
						fe.speed -= 0.035f;
					float[] stepVector = GameUtils.getStepVector(fe.x, fe.y, fe.targetX,
							fe.targetY, fe.steps);

					// Index 1 of the step vector moves x and index 0 moves y; the int cast
					// truncates each move.
					fe.x = (int) (fe.x + stepVector[1] * fe.speed);
					fe.y = (int) (fe.y + stepVector[0] * fe.speed);

					// target reached
					if (stepVector[0] == 0 && stepVector[1] == 0) {
						// For the minimap, the "map" script runs and the HUD tip refreshes only
						// when the secondary guide window is hidden. Otherwise
						// ScriptRunner.debugMode is set true.
						if (fe.kind == 1) {
							scene.mapButtonWindow.show();
							if (!MissionManager2.getInstance().guideWindowSecondary.visible) {
								ScriptRunner.debugMode = false;
								ScriptRunner.getInstance().load("map");
								FunctionTipManager.getInstance().refreshHud();
							} else {
								ScriptRunner.debugMode = true;
							}
						} else if (fe.kind == 2) {
							ActivityMainWindow.instance.getActivityIcon().setVisible(true);
							ActivityMainWindow.instance.getTipMark().setVisible(true);
						}
						

						fe.release();
						// Stepping i back keeps the next element from being skipped, and continue
						// avoids playing the sprites that were just released.
						flyEffects.remove(i);
						i--;
						continue;
					}
				}

				fe.animation.play();
				fe.animation.update();

				fe.effect.play();
				fe.effect.update();
			}
		} else {
			// Each flag calls hideHud once, so if both panels flew, hideHud runs twice.
			if (topButtonFlew) {
				hideHud();
				topButtonFlew = false;
			}

			if (bottomButtonFlew) {
				hideHud();
				bottomButtonFlew = false;
			}
		}
	}

	public void draw(Graphics g) {
		if (!flyEffects.isEmpty()) {
			for (int i = 0; i < flyEffects.size(); i++) {
				FlyEffect fe = (FlyEffect) flyEffects.get(i);

				// Scale and position both come from the flight, so the icon is drawn at (x, y) at
				// size speed. The burst shows only until it finishes, while the icon is always
				// drawn.
				AffineTransform at = GameUtils.getTransformAt(fe.speed,
						fe.speed, fe.x, fe.y);

				if (!fe.animation.isFinished()) {
					fe.animation.draw(g, 0, 0, at);
				}

				fe.effect.draw(g, 0, 0, at);
			}
		}
	}

	public void release() {
		if (flyEffects != null) {
			// Takes items from the front until the list is empty, releasing each non-null flight.
			while (flyEffects.size() > 0) {
				FlyEffect fe = (FlyEffect) flyEffects.get(0);
				flyEffects.remove(0);

				if (fe != null)
					fe.release();
			}
			flyEffects = null;
		}
	}

	// starts centred on screen and flies towards (x, y)
	private void spawnFlyEffect(int x, int y, SpritePlayer effect,
			byte kind) {
		FlyEffect fe = new FlyEffect();

		fe.kind = kind;

		// Only frame 0's bounds size the icon. For example, a 64-wide icon on an 800-wide screen
		// starts at x = (800 - 64) >> 1 = 368.
		float[] bounds = new float[4];
		effect.getSprite().getFrameBounds(0, 0, null, bounds);

		int width = (int) (bounds[2] - bounds[0]);
		int height = (int) (bounds[3] - bounds[1]);

		fe.x = (GameController.getInstance().gameScene.screenWidth - width) >> 1;
		fe.y = (GameController.getInstance().gameScene.screenHeight - height) >> 1;
		fe.targetX = x;
		fe.targetY = y;

		ResCache rc = AppConfig.getResCache();
		fe.animation = new SpritePlayer(rc.load(AppState.uiPath + "ui_game/"
				+ "effect01.anm"));
		// Playing without a loop lets isFinished become true, which is what lets the icon start
		// moving.
		fe.animation.setPingPong(true);
		fe.animation.setLoop(false);

		fe.effect = effect;

		flyEffects.add(fe);
	}

	public void showHud() {
		HudLayoutManager.getInstance().showSideBars();
	}

	public void hideHud() {
		HudLayoutManager.getInstance().hideSideBars();
	}

	public void setPendingTopButton(boolean pending) {
		this.pendingTopButton = pending;
	}

	public void setPendingBottomButton(boolean pending) {
		this.pendingBottomButton = pending;
	}

	/**
	 * Returns an icon asset name for each known button name. "人物" depends on the hero's gender,
	 * and "GameLive" depends on channel 313. Any other name is logged and null is returned.
	 */
	public static String getButtonIconName(String name) {
		AppConfig.getContext();
		String result = null;

		if (name.equals("人物"))
			result = GameUtils.isZero((int) GameController.getInstance().hero.owner.roleBase.gender) ? "gnan_renwunv"
					: "gnan_renwunan";
		else if (name.equals("背包"))
			result = "gnan_beibao";
		else if (name.equals("任务"))
			result = "gnan_renwu";
		else if (name.equals("技能"))
			result = "gnan_jineng";
		else if (name.equals("队伍"))
			result = "gnan_duiwu";
		else if (name.equals("社交"))
			result = "gnan_shejiao";
		else if (name.equals("炼器"))
			result = "gnan_lianqi";
		else if (name.equals("副本"))
			result = "gnan_fuben";
		else if (name.equals("信件"))
			result = "gnan_xinjian";
		else if (name.equals("行会"))
			result = "gnan_hanghui";
		else if (name.equals("商城"))
			result = "gnan_shangcheng";
		else if (name.equals("成就"))
			result = "gnan_chengjiu";
		else if (name.equals("充值"))
			result = "gnan_chongzhi";
		else if (name.equals("GameLive"))
			result = AppState.isChannel313() ? "ucgrzx" : "gnan_gamelive";
		else if (name.equals("客服"))
			result = "gnan_kefu";
		else if (name.equals("设置"))
			result = "gnan_shezhi";
		else if (name.equals("退出"))
			result = "gnan_tuichu";
		else if (name.equals("灵兽"))
			result = "gnan_lingshou";
		else if (name.equals("内挂"))
			result = "gnan_linghunfuti";
		else
			Logger.log("getButtonName", "error when getButton = " + name);

		return result;
	}

	/**
	 * Most names show their window if it is hidden, or mark it selected if it is already open. The
	 * return value is false only for "社交", "商城" and unknown names, and true for every other
	 * handled name.
	 */
	public static boolean onButtonClicked(String name) {
		boolean toggleUi = true;

		GameScene scene = GameController.getInstance().gameScene;

		AppConfig.getContext();
		if (name.equals("人物")) {
			if (!scene.attributeWindow.isVisible())
				scene.attributeWindow.show();
			else
				scene.attributeWindow.selected = true;
		} else if (name.equals("灵兽")) {
			MountUiManager.getInstance().toggleMainPanel();
		} else if (name.equals("内挂")) {
			if (!scene.neiguaWindow.isVisible())
				scene.neiguaWindow.show();
			else
				scene.neiguaWindow.selected = true;
		} else if (name.equals("背包")) {
			if (!scene.attPageBgWindow.isVisible())
				scene.attPageBgWindow.show();
			else
				scene.attPageBgWindow.selected = true;
		} else if (name.equals("任务")) {
			if (!MissionManager2.getInstance().attackWindow.isVisible())
				MissionManager2.getInstance().attackWindow.show();
			else
				MissionManager2.getInstance().attackWindow.selected = true;
		} else if (name.equals("技能")) {
			if (!scene.skillPanel.isVisible())
				scene.skillPanel.show();
			else
				scene.skillPanel.selected = true;
		} else if (name.equals("队伍")) {
			if (!scene.teamWindow.isVisible())
				scene.teamWindow.show();
			else
				scene.teamWindow.selected = true;
		} else if (name.equals("社交")) {
			ChattingManager.getInstance().clearChat();
			toggleUi = false;
		} else if (name.equals("炼器")) {
			if (!scene.refinePanel.isVisible())
				scene.refinePanel.show();
			else
				scene.refinePanel.selected = true;
		} else if (name.equals("副本")) {
			// A solo copy is requested only when StateManager holds no state.
			if (!StateManager.getInstance().hasState())
				GameController.getInstance().sendRequest.sendEnterSoloCopy();
		} else if (name.equals("信件")) {
			if (!scene.itemBar.isVisible()) {
				scene.itemBar.show();
			} else
				scene.itemBar.selected = true;
		} else if (name.equals("行会")) {
			GameController.getInstance().sendRequest.sendEnterGuild();
		} else if (name.equals("商城")) {
			toggleUi = false;
		} else if (name.equals("成就")) {
			GameController.getInstance().gameScene.achievementPanel.show();
		} else if (name.equals("充值")) {
			AppState.refreshState();
		} else if (name.equals("GameLive")) {
			AppState.requestReconnect();
		} else if (name.equals("客服")) {
			AppState.requestSaveData();
		} else if (name.equals("设置")) {
			if (!GameController.getInstance().npcPackageWindow.isVisible())
				GameController.getInstance().npcPackageWindow.show();
			else
				GameController.getInstance().npcPackageWindow.selected = true;
		} else if (name.equals("退出")) {
			GameController.getInstance().sendRequest.sendOfflinePrompt();
		} else {
			toggleUi = false;
		}

		return toggleUi;
	}

	// reaching the required level unlocks, inverted by the pending flag
	public static boolean isUnlocked(boolean pending, Descriptor bt) {
		// With state 10, a level-12 player gives true while pending is false. Once pending is true
		// it gives false, and at level 8 with pending true it gives true.
		int playerLevel = GameController.getInstance().gameScene.playerRole
				.getLevel();
		return (playerLevel >= bt.state) ^ pending;
	}

	/**
	 * Both buttons are hidden first, and game modes 5 and 11 leave them hidden. A button that is
	 * already pending is shown again. One that has just become unlocked is marked pending and
	 * shown, without a flight.
	 */
	public void refresh() {
		scene.mapButtonWindow.setVisible(false);
		ActivityMainWindow.instance.getActivityIcon().setVisible(false);
		if (GameController.getInstance().gameMode == 5 || GameController.getInstance().gameMode == 11) {
			return;
		}

		scene.mapButtonWindow.getSprite().reset();

		if (isPendingLeft()) {
			scene.mapButtonWindow.show();
		} else if (isLeftUnlocked()) {
			setPendingLeft(true);
			scene.mapButtonWindow.show();
		}

		if (isPendingRight()) {
			ActivityMainWindow.instance.getActivityIcon().setVisible(true);
		} else if (isRightUnlocked()) {
			setPendingRight(true);
			ActivityMainWindow.instance.getActivityIcon().setVisible(true);
		}
	}

	public void setPendingCc(boolean pendingCc) {
		this.pendingCc = pendingCc;
	}

	public void setPendingLeft(boolean pendingLeft) {
		this.pendingLeft = pendingLeft;
	}

	public boolean isPendingLeft() {
		return pendingLeft;
	}

	/**
	 * True only when the level is reached and left has not been marked pending yet, or when left
	 * is pending but the level is below the required state.
	 */
	public boolean isLeftUnlocked() {
		return isUnlocked(pendingLeft, leftButton);
	}
	
	public void setPendingActivity(boolean pendingActivity) {
		this.pendingActivity = pendingActivity;
	}

	public void setPendingRight(boolean pendingRight) {
		this.pendingRight = pendingRight;
	}

	public boolean isPendingRight() {
		return pendingRight;
	}

	public boolean isRightUnlocked() {
		return isUnlocked(pendingRight, rightButton);
	}
}
