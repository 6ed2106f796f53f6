/*
 * Singleton that drives mission guidance on the HUD: it builds the mission widgets, shows the tip
 * bar while missions are queued, and steers the player toward the current mission target.
 * onMissionUpdate copies each server target message into targetState and trackedMission. Each
 * update then runs updateTargetState to resolve that target to a role or waypoint on the current
 * map, and updateTrackingPath to set moveAngle and, while searchingPath is set, order a walk to it
 * or to the exit toward the next map. A moveAngle of -1 means no direction, so no arrow is drawn,
 * and reaching the recorded tile can open the NPC option dialog. createWindows must run before
 * update, since tracking uses hintBox without a null check.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MissionProgress;
import com.gartaro.game.message.MissionTargetMessage;
import com.gartaro.game.message.NpcOption;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.client.element.Range;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerMoveController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.sence.Level;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MissionManager2 {
	/**
	 * 2秒钟定时触发
	 */
	private final static int TASK_TIMER = 2000;

	/**
	 * 自动寻径地图
	 */
	public final static String[] TRACKED_LEVELS = new String[] { "map_smd_psd.level", "map_smd_shz.level",
			"map_smd_wsd.level", "pve_lianyumojing09.level", "map_nmgc_nmgc04.level", "map_nmgc_tjz.level",
			"map_nmgc_tjz01.level", "pve_lianyumojing10.level" };

	/**
	 * 正在自动寻路
	 */
	public static boolean searchingPath = false;

	/**
	 * 攻击窗口
	 */
	public MissionWindow attackWindow = null;
	/**
	 * Top hint bar; syncMissionState sets its frame to 1 for a tracked mission with status 1 and
	 * to 0 otherwise, checkTimedTask can also switch it to 1, and updateTrackingPath shows or
	 * hides its translate button on each tracking pass.
	 */
	public TranslateGuide hintBox = null;
	/**
	 * Second hint bar; syncMissionState enables it for status 1 and asks it to close in the other
	 * cases while it is visible.
	 */
	public MissionTipDialog hintBoxSecondary = null;

	/**
	 * 任务提示窗
	 */
	public UiButton missionTipWindow;
	/**
	 * 任务提示窗上的叹号
	 */
	public UiButton missionTipAlert;

	/**
	 * 主引导窗口
	 */
	NpcDialog guideWindow = null;
	/**
	 * 次引导窗口
	 */
	public NpcOptionDialog guideWindowSecondary = null;

	/** 当前阶段 */
	private int phase = 0;

	/** 当前任务 */
	public MissionInfoView currentMission = null;
	/** 寻径追踪的任务 */
	public MissionInfoView trackedMission = null;

	/**
	 * 寻路目标状态
	 */
	public StateHolder targetState = null;
	/**
	 * Map on which the target NPC was last found; null makes updateTargetState look the NPC up
	 * again on the next pass.
	 */
	private String lastSceneName = null;

	/** 行走方向 */
	public float moveAngle;
	/** 与任务目标NPC一致时直接弹出对话框 */
	public long lastNpcId;
	/** 上次扫描的时间 */
	private long lastTrackTime;
	/** 上一次的玩家坐标 */
	private short lastPlayerX, lastPlayerY;

	/**
	 * Tile recorded by moveToTarget as the walk's destination, -1 when none; updateTrackingPath
	 * treats the player standing on it as arrival. Static so startPathSearch can clear it.
	 */
	private static int targetTileX = -1, targetTileY = -1;

	/** 上一次有效的任务信息 */
	public static MissionTargetMessage lastMissionData = null;
	/** 缓存的任务 */
	public static LinkedHashMap cachedMissions = new LinkedHashMap();
	/** 待处理的任务列表, 点击任务提示条后取出第一项 */
	public static LinkedHashMap activeMissions = new LinkedHashMap();

	/**
	 * 每个目标ID对应的路点列表
	 */
	public HashMap waypointsByNpc;
	/**
	 * 进入游戏后需要同步任务提示状态
	 */
	public boolean needsRefresh = false;

	/** 是否自动寻路 */
	public boolean guideTrackEnabled = Prefs.getBoolean("guideTrack", true);

	private static MissionManager2 instance = null;

	/**
	 * Lazily creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static MissionManager2 getInstance() {
		if (instance == null) {
			instance = new MissionManager2();
		}

		return instance;
	}

	public MissionManager2() {
		// Both are created here so tracking code can use them without null checks; waypointsByNpc
		// starts empty and is read with Long NPC ids as keys and ArrayLists of NodeInfo as values.
		targetState = new StateHolder();
		waypointsByNpc = new HashMap();
	}

	/**
	 * With quick false, builds the seven mission widgets and adds one to loadedCount per widget;
	 * with quick true, builds nothing and adds one to totalLoadSteps per widget, so both passes
	 * count the same seven steps. Only the attack window and the two guide dialogs are registered
	 * with WidgetManager.
	 */
	public void createWindows(boolean quick) {
		GameScene gameScene = GameController.getInstance().gameScene;
		// Shared by the tip bar and its alert so both get the same pair (5, 274).
		short[] pos = new short[2];

		// 任务提示条
		if (!quick) {
			pos[0] = 5;
			pos[1] = 274;
			missionTipWindow = new UiButton("", "ui_game/mission_tip.anm", pos);
			missionTipWindow.setVisible(false);
			// A drag on the tip bar runs the listener's onDrag, which opens the oldest queued
			// mission.
			missionTipWindow.setTouchListener(new MissionClickListener(this));
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 提示条上的叹号
		if (!quick) {
			pos[0] = 5;
			pos[1] = 274;
			missionTipAlert = new UiButton("", "ui_game/mission_tip_gantanhao.anm", pos);
			missionTipAlert.setFrameFixed(true);
			missionTipAlert.setVisible(false);
			missionTipAlert.setListenerType(1);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 攻击窗口
		short[] bbox = new short[4];
		short[] size = new short[2];
		if (!quick) {
			getInstance();
			bbox[0] = 330;
			bbox[1] = -8;
			bbox[2] = 40;
			bbox[3] = 40;

			// Subtraction binds tighter than the shift, so for a 1280x720 screen this gives 640 -
			// 370 = 270 and (720 - 476) >> 1 = 122.
			size[0] = (short) ((gameScene.screenWidth >> 1) - 370);
			size[1] = (short) (gameScene.screenHeight - 476 >> 1);
			attackWindow = new MissionWindow("ui_game/attpge_window_bg.anm", size, bbox);
			attackWindow.setStateListener(HudLayoutManager.getInstance().bottomBar);
			attackWindow.setVisible(false);
			attackWindow.index = 5;
			WidgetManager.getInstance().addWidget(attackWindow);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 提示条
		if (!quick) {
			// bbox and size still hold the attack window's values, so they are reset before each
			// remaining widget.
			bbox[0] = bbox[1] = bbox[2] = bbox[3] = 0;
			size[0] = (short) gameScene.screenWidth;
			size[1] = 89;
			hintBox = new TranslateGuide("ui_game/hui_tanchutiao.anm", size, bbox,
					(byte) 2, 1, 1);
			hintBox.setStateListener((GestureListener) null);
			hintBox.setVisible(false);
			hintBox.getSprite().setLoop(true);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 次提示条
		if (!quick) {
			bbox[0] = bbox[1] = bbox[2] = bbox[3] = 0;
			size[0] = (short) gameScene.screenWidth;
			size[1] = 89;
			hintBoxSecondary = new MissionTipDialog("ui_game/hui_tanchutiao.anm", size, bbox,
					(byte) 2, 1, 1);
			hintBoxSecondary.setStateListener((GestureListener) null);
			hintBoxSecondary.setVisible(false);
			hintBoxSecondary.getSprite().setLoop(true);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 主引导窗口
		if (!quick) {
			bbox[0] = bbox[1] = bbox[2] = bbox[3] = 0;
			// For a 1280x720 screen: (1280 - 745) >> 1 = 267 and 720 - 216 = 504.
			size[0] = (short) (gameScene.screenWidth - 745 >> 1);
			size[1] = (short) (gameScene.screenHeight - 216);
			guideWindow = new NpcDialog("ui_game/guide_window.anm", size, bbox);
			guideWindow.setVisible(false);
			// MissionClickListener shows this dialog for missions with a start dialog; a move
			// gesture on it then opens the attack window.
			guideWindow.setStateListener(new GuideConfirmListener(this));
			guideWindow.index = 55;
			WidgetManager.getInstance().addWidget(guideWindow);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}

		// 次引导窗口
		if (!quick) {
			bbox[0] = bbox[1] = bbox[2] = bbox[3] = 0;
			size[0] = (short) (gameScene.screenWidth - 745 >> 1);
			size[1] = (short) (gameScene.screenHeight - 216);
			guideWindowSecondary = new NpcOptionDialog("ui_game/guide_window.anm", size, bbox);
			guideWindowSecondary.setVisible(false);
			guideWindowSecondary.setStateListener(new GuideCancelListener(this));
			guideWindowSecondary.index = 56;
			WidgetManager.getInstance().addWidget(guideWindowSecondary);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
	}

	/**
	 * Detaches the attack window, both hint bars and both guide dialogs when they exist; the tip
	 * bar and its alert are not detached here, and the null checks allow calling it after a quick
	 * pass or before createWindows.
	 */
	public void releaseWindows() {
		if (attackWindow != null) {
			attackWindow.detach();
		}

		if (hintBox != null) {
			hintBox.detach();
		}

		if (hintBoxSecondary != null) {
			hintBoxSecondary.detach();
		}

		if (guideWindow != null) {
			guideWindow.detach();
		}

		if (guideWindowSecondary != null) {
			guideWindowSecondary.detach();
		}
	}

	/**
	 * Mirrors activeMissions on the tip bar: visible while the queue is non-empty, with the alert
	 * on frame 0 when the first queued mission has type 0 and frame 1 otherwise. Any exception
	 * thrown on the way is caught and dropped, leaving the widgets as far as they were set.
	 */
	public void refreshWindows() {
		try {
			if (!activeMissions.isEmpty()) {
				if (missionTipWindow != null) {
					missionTipWindow.setVisible(true);
				}

				if (missionTipAlert != null) {
					missionTipAlert.setVisible(true);
					Iterator it = activeMissions.entrySet().iterator();
					if (it.hasNext()) {
						Map.Entry missionEntry = (Map.Entry) it.next();
						MissionInfoView mission = (MissionInfoView) missionEntry.getValue();
						if (mission.getType() == 0) {
							missionTipAlert.setFrame(0);
						} else {
							missionTipAlert.setFrame(1);
						}
					}
				}
			} else {
				if (missionTipWindow != null) {
					missionTipWindow.setVisible(false);
				}

				if (missionTipAlert != null) {
					missionTipAlert.setVisible(false);
				}
			}
		} catch (Exception e) {
		}
	}

	public void update() {
		// Tracking runs only while StateManager holds no state and gameMode is not 5; otherwise
		// moveAngle becomes -1 so no arrow is drawn. The switch has only a default branch, so
		// every phase value leads to processTracking.
		if (!StateManager.getInstance().hasState() && GameController.getInstance().gameMode != 5) {
			refreshWindows();
			switch (phase) {
			default: {
				processTracking();
				break;
			}
			}
		} else {
			moveAngle = -1;
		}
	}

	/**
	 * 判断是否是自动寻路地图
	 */
	public static boolean isTrackedLevel(String mapName) {
		// Exact, case-sensitive match against TRACKED_LEVELS; a null mapName throws
		// NullPointerException on equals.
		for (int i = 0; i < TRACKED_LEVELS.length; i++) {
			if (mapName.equals(TRACKED_LEVELS[i])) {
				return true;
			}
		}
		return false;
	}

	private boolean updateMissionTarget(GameController gameController, GameScene gameScene) {
		// Resolves the target before computing the path so updateTrackingPath sees a freshly set
		// targetState; returns true when a direction was found.
		updateTargetState(gameController, gameScene);
		updateTrackingPath(gameScene);
		return moveAngle != -1;
	}

	/**
	 * @return 是否要绘制移动箭头
	 */
	public boolean handleTracking(GameController gameController, GameScene gameScene) {
		// Refreshes the player's level cell first; the arrow is reported only when a direction
		// exists and the target map is not one of TRACKED_LEVELS.
		gameScene.playerRole.updateLevelCell();
		return updateMissionTarget(gameController, gameScene) && !isTrackedLevel(gameController.targetMapName);
	}

	private void processTracking() {
		GameController controller = GameController.getInstance();
		GameScene scene = controller.gameScene;
		updateMissionTarget(controller, scene);

		if (moveAngle != -1) {
			// The arrow animation is set to sequence 0, updated and played only in frames with a
			// direction.
			controller.gameScene.directionArrowAnim.setSequence(0);
			scene.directionArrowAnim.update();
			scene.directionArrowAnim.play();
		}

		// needsRefresh stays set until the player is in game, so the one-time sync waits for that.
		if (controller.isInGame() && needsRefresh) {
			syncMissionState();
			needsRefresh = false;
		}

		// 定时刷新提示状态
		checkTimedTask(scene);
	}

	/**
	 * Resolves targetState to something on the current map, only while it is inactive and kind is
	 * positive. For kind 4 it stores either a monster (deadline = role id, level =
	 * Integer.MIN_VALUE) or, without one, a waypoint (deadline = Long.MAX_VALUE, level = index);
	 * for an NPC it stores the NPC's role id in deadline. updateTrackingPath reads these
	 * encodings.
	 */
	private void updateTargetState(GameController gameController, GameScene gameScene) {
		if (!targetState.active && targetState.kind > 0) {
			// 目标为任意怪, 找最近的怪
			if (targetState.kind == 4) {
				// 玩家移动后重新查找
				if (lastPlayerX != gameScene.playerRole.getX() || lastPlayerY != gameScene.playerRole.getY()) {
					// Scanning happens only after the player moves; resets elsewhere set
					// lastPlayerX to 0 to force a rescan, which still does not occur if the player
					// stands at x 0 with unchanged y.
					lastPlayerX = gameScene.playerRole.getX();
					lastPlayerY = gameScene.playerRole.getY();

					// 先找能打的怪
					long nearestMonsterId = 0;
					int minDistance = Integer.MAX_VALUE;
					// Only slot 2 of roleGrid is searched, and only roles with typeId 2, cast to
					// MonsterRole; a candidate needs pathPoints and a monsterId equal to
					// targetState.timestamp.
					for (int i = 0; i < gameScene.roleCounts[2]; i++) {
						BaseRole role = gameScene.roleGrid[2][i];
						if (role != null && role.typeId == 2) {
							MonsterRole monster = (MonsterRole) role;
							// 有路径的怪
							if (monster.pathPoints != null) {
								// 怪物ID一致
								if (monster.monsterId == targetState.timestamp) {
									// Manhattan distance: player (10,10) against monsters at
									// (12,13) and (8,9) gives 5 and 3, so the second wins; ties
									// keep the first found.
									int distance = Math.abs(lastPlayerX - monster.getX())
											+ Math.abs(lastPlayerY - monster.getY());
									if (minDistance > distance) {
										minDistance = distance;
										nearestMonsterId = monster.id;
									}
								}
							}
						}
					}

					if (minDistance != Integer.MAX_VALUE) {
						targetState.active = true;
						targetState.deadline = nearestMonsterId;
						targetState.level = Integer.MIN_VALUE;
					} else {
						// 没有怪时找最近的路点
						ArrayList points = (ArrayList) waypointsByNpc.get(new Long(targetState.timestamp));
						// The key is a Long built from targetState.timestamp, so the lookup
						// succeeds only if the map holds Long keys.
						if (points != null) {
							int pointIndex = 0;
							for (int i = 0; i < points.size(); i++) {
								NodeInfo point = (NodeInfo) points.get(i);
								int distance = Math.abs(lastPlayerX - point.posX) + Math.abs(lastPlayerY - point.posY);
								if (minDistance > distance) {
									minDistance = distance;
									pointIndex = i;
								}
							}

							// Still Integer.MAX_VALUE only for an empty list; otherwise pointIndex
							// is the first nearest waypoint.
							if (minDistance != Integer.MAX_VALUE) {
								targetState.active = true;
								targetState.deadline = Long.MAX_VALUE;
								targetState.level = pointIndex;
							}
						}
					}
				}
			}

			// 切换地图后重新查找目标NPC: until the map's loader has added it
			if (lastSceneName == null || !lastSceneName.equals(gameController.targetMapName)) {
				// Runs on each pass after a map change until getRoleById finds the NPC, since
				// lastSceneName is set only on success; the NPC then gets the tracked name and
				// kind as title and effectStage, which moveToNpcIfUsable and openNpcOptions check.
				Fighter2 npc = (Fighter2) gameScene.getRoleById(targetState.timestamp);
				if (npc != null) {
					npc.title = targetState.key;
					npc.effectStage = targetState.kind;

					targetState.active = true;
					targetState.deadline = npc.id;
					lastSceneName = gameController.targetMapName;
				}
			}
		}
	}

	private void updateTrackingPath(GameScene gameScene) {
		// Starts from -1 on each pass; a branch that calls moveToTileAndAim sets it, and later
		// branches test moveAngle == -1 so they act as fallbacks in order. Nothing happens when
		// the guideTrack preference is off.
		moveAngle = -1;
		if (guideTrackEnabled) {
			// Arrival is checked only when the target's map, held in label, equals the current
			// target map.
			if (targetState.label != null && targetState.label.compareTo(GameController.getInstance().targetMapName) == 0) {
				if (gameScene.playerRole.getX() == targetTileX && gameScene.playerRole.getY() == targetTileY) {
					// 到达目标后弹出NPC对话框
					Fighter2 npc = (Fighter2) gameScene.getRoleById(targetState.timestamp);
					// Only NPCs with effect stage 1 or 2 open the dialog; the searching flag and
					// target tile are cleared either way, so arrival fires once.
					if (npc != null && (npc.effectStage == 1 || npc.effectStage == 2)) {
						if (attackWindow.isVisible()) {
							attackWindow.setVisible(false);
							attackWindow.detach();
						}
						gameScene.hideAllWidgets();
						openNpcOptions(npc);
					}
					searchingPath = false;
					targetTileX = -1;
					targetTileY = -1;
				}
			}

			// 当前为自动寻径地图提示条
			if (isTrackedLevel(GameController.getInstance().targetMapName)) {
				// hintBox must already exist; on TRACKED_LEVELS maps searching also stops.
				searchingPath = false;
				hintBox.hideTranslateButton();
			} else {
				hintBox.showTranslateButton();
			}

			if (targetState.kind == 4) {
				if (targetState.active) {
					// 移动到目标怪物
					long targetId = targetState.deadline;
					// deadline holds a monster role id unless it is Long.MAX_VALUE, the waypoint
					// marker set in updateTargetState.
					if (targetId != Long.MAX_VALUE) {
						Role role = gameScene.getRoleById(targetId);
						if (role != null && !role.isDead()) {
							moveToTile(role.getX(), role.getY(), gameScene);
						} else {
							// A missing or dead monster resets the target so the next
							// updateTargetState pass scans again.
							targetState.reset();
							lastSceneName = null;
							lastPlayerX = 0;
						}
					} else if (targetState.level != Integer.MIN_VALUE) {
						// 移动到最近的路点
						ArrayList points = (ArrayList) waypointsByNpc.get(new Long(targetState.timestamp));
						if (points != null) {
							// level is an index from the earlier scan of this same list.
							NodeInfo point = (NodeInfo) points.get(targetState.level);
							if (point != null) {
								moveToTileAndAim(point.posX, point.posY, gameScene);
								// 玩家移动后重新查找目标
								if (lastPlayerX != gameScene.playerRole.getX()
										|| lastPlayerY != gameScene.playerRole.getY()) {
									// Moving off the scanned position resets the target, so the
									// next pass rescans and may find a monster.
									targetState.reset();
									lastSceneName = null;
									lastPlayerX = 0;
								}
							}
						}
					}
				} else {
					// 目标不在当前地图, 移动到下一地图的跳转点
					ArrayList path = MapPathFinder.findPath(GameController.getInstance().targetMapName,
							targetState.label);
					// 路径第二项为下一个地图
					if (path.size() >= 2) {
						// path.get(1) names the next map, and moveToNamedPoint walks to the exit
						// matching it; a path of one entry or fewer does nothing.
						moveToNamedPoint(gameScene, (String) path.get(1));
					}
				}
			} else {
				// For kinds other than 4 the tracked mission's targets are tried in order: its
				// search NPC, then its map target, then targetState's NPC or the route toward
				// label.
				if (trackedMission != null) {
					if (trackedMission.hasSearchTarget()) {
						if (targetState.active) {
							Fighter2 fighter = (Fighter2) gameScene.getRoleById(trackedMission.progress.npc.npcId);
							if (fighter != null) {
								moveToNpcIfUsable(fighter, gameScene);
							}
						} else if (targetState.kind == 1
								|| targetState.kind == 2) {
							// 移动到NPC所在跳转地图
							ArrayList path = MapPathFinder.findPath(GameController.getInstance().targetMapName,
									trackedMission.progress.npc.mapName);
							// 路径第二项为下一个地图
							if (path.size() >= 2) {
								moveToNamedPoint(gameScene, (String) path.get(1));
							}
						}
					}

					if (moveAngle == -1 && trackedMission.hasMapTarget()) {
						// 移动到任务提示所在跳转地图
						ArrayList path = MapPathFinder.findPath(GameController.getInstance().targetMapName,
								trackedMission.progress.map.mapName);
						// 路径第二项为下一个地图
						if (path.size() >= 2) {
							moveToNamedPoint(gameScene, (String) path.get(1));
						}
					}

					if (moveAngle == -1) {
						// 任务跟踪目标NPC
						Role role = gameScene.getRoleById(targetState.timestamp);
						if (role != null) {
							moveToTileAndAim(role.getX(), role.getY(), gameScene);
						} else {
							// 目标不在当前地图
							ArrayList path = MapPathFinder.findPath(GameController.getInstance().targetMapName,
									targetState.label);
							// 路径第二项为下一个地图
							if (path.size() >= 2) {
								moveToNamedPoint(gameScene, (String) path.get(1));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Copies a server target message into targetState, with active true only when the NPC is
	 * already in the scene. Type 0 drops trackedMission, type 3 updates only its NPC, type 4
	 * leaves it untouched for monster tracking, and other types refresh its NPC and dialog texts;
	 * trackedMission is copied from the message's mission only when it was null. Every type ends
	 * by storing a copy as lastMissionData.
	 */
	public void onMissionUpdate(Fighter2 npc2, MissionTargetMessage missionTarget) throws MessageProcessException {
		if (npc2 != null) {
			npc2.effectStage = missionTarget.type;
			npc2.title = missionTarget.npc.name;
		}

		targetState.kind = missionTarget.type;
		targetState.key = missionTarget.npc.name;
		targetState.timestamp = missionTarget.npc.npcId;
		targetState.label = missionTarget.npc.mapName;
		targetState.active = (npc2 != null);

		// 类型为0时清除追踪任务
		if (missionTarget.type == 0) {
			clearMission();
		} else if (missionTarget.type == 3) {
			if (trackedMission == null) {
				trackedMission = new MissionInfoView();
			}

			if (trackedMission.progress == null) {
				trackedMission.progress = new MissionProgress();
			}

			// 只更新目标NPC
			trackedMission.progress.npc = missionTarget.npc;
		} else if (missionTarget.type != 4) {
			if (trackedMission == null) {
				trackedMission = new MissionInfoView();
				trackedMission.copyFrom(missionTarget.mission);
			}

			if (trackedMission.progress == null) {
				trackedMission.progress = new MissionProgress();
			}

			trackedMission.progress.npc = missionTarget.npc;
			// 更新任务文字
			trackedMission.title = missionTarget.mission.title;
			trackedMission.desc = missionTarget.mission.desc;
			trackedMission.startDialog = missionTarget.mission.startDialog;
			trackedMission.startDialogConfirm = missionTarget.mission.startDialogConfirm;
			trackedMission.endDialog = missionTarget.mission.endDialog;
			trackedMission.endDialogConfirm = missionTarget.mission.endDialogConfirm;

			if (missionTarget.type == 1) {
				trackedMission.status = 2;
			}

			// 直接进入对话
			if (missionTarget.type == 1 && npc2 != null) {
				// When the NPC is present and its id equals lastNpcId, the option dialog opens
				// right away instead of after walking to it.
				trackedMission.guideLines = null;

				if (lastNpcId == missionTarget.npc.npcId) {
					openNpcOptions(npc2);
				}
			}
		}

		lastMissionData = new MissionTargetMessage();
		lastMissionData.copyFrom(missionTarget);
	}

	public void drawTrackingArrow(Graphics g, int x, int y) {
		// viewTransform is reset to identity before rotating so the angle does not build up
		// between frames; the arrow is drawn 16 units above y and skipped while StateManager holds
		// a state.
		if (moveAngle != -1 && !StateManager.getInstance().hasState()) {
			GameController controller = GameController.getInstance();
			controller.viewTransform.setToIdentity();
			controller.viewTransform.rotate(moveAngle);
			controller.gameScene.directionArrowAnim.draw(g, x, y - 16, controller.viewTransform);
		}
	}

	public void drawSearchingHint(Graphics g, int x, int y) {
		// Draws the text of string resource task_is_searching_path in opaque green at size 22,
		// outlined in opaque black, only while searchingPath is set.
		if (searchingPath) {
			g.setColor(0xFF00FF00);
			g.setTextSize(22.0f);
			TextDrawer.drawOutlinedText(
					g,
					AppConfig.getContext().getString(
							R.string.task_is_searching_path), x, y, 0xFF000000, 3);
		}
	}

	/**
	 * 同步任务进度状态
	 */
	public void syncMissionState() {
		// Sets hintBox and baseWindow frames from trackedMission: none gives 0 and 0 and closes
		// both hint bars; status 1 gives 1 and 2 and enables the second bar; another status gives
		// hintBox 0, baseWindow 1 if hintBox is shown else 0, and closes the second bar.
		// checkTimedTask reads the baseWindow frame back.
		GameScene gameScene = GameController.getInstance().gameScene;

		if (trackedMission == null) {
			hintBox.setFrame(0);
			gameScene.baseWindow.setFrame(0);

			// 清理引导和提示窗口
			if (hintBox.isShown()) {
				hintBox.requestClose();
			}

			if (hintBoxSecondary.isVisible()) {
				hintBoxSecondary.requestClose();
			}
		} else if (trackedMission.status == 1) {
			hintBox.setFrame(1);
			gameScene.baseWindow.setFrame(2);

			hintBoxSecondary.onEnable();
		} else {
			hintBox.setFrame(0);

			if (hintBox.isShown()) {
				gameScene.baseWindow.setFrame(1);
			} else {
				gameScene.baseWindow.setFrame(0);
			}

			if (hintBoxSecondary.isVisible()) {
				hintBoxSecondary.requestClose();
			}
		}
	}

	/**
	 * 每2秒检查一次提示状态
	 */
	private void checkTimedTask(GameScene gameScene) {
		// Runs at most once per TASK_TIMER; lastTrackTime starts at 0, so the first call runs.
		// From baseWindow frame 0 it switches to the status-1 frames once the tracked mission has
		// status 1, matching syncMissionState.
		if (System.currentTimeMillis() - lastTrackTime >= TASK_TIMER) {
			lastTrackTime = System.currentTimeMillis();

			int hintBoxStatus = gameScene.baseWindow.getFrame();
			if (hintBoxStatus == 0) {
				if (trackedMission != null && trackedMission.status == 1) {
					hintBox.setFrame(1);
					gameScene.baseWindow.setFrame(2);
				}
			} else if ((hintBoxStatus == 1 || hintBoxStatus == 2) && trackedMission != null) {
				byte status = trackedMission.status;
			}
		}
	}

	/**
	 * 开始自动寻径
	 */
	public static void startPathSearch() {
		// Clearing the target tile keeps a stale tile from counting as arrival before moveToTarget
		// records a new one.
		searchingPath = true;
		targetTileX = -1;
		targetTileY = -1;
	}
	
	/**
	 * Acts only while searchingPath is set, though moveToTileAndAim has already set the arrow
	 * angle. If the joystick's world position, converted to a tile, differs from (x, y), it orders
	 * the walk and records the destination tile from the joystick position for the arrival check.
	 */
	private void moveToTarget(GameScene scene, short x, short y) {
		// 只有自动寻路时才移动
		if (searchingPath) {
			PlayerMoveController stick = GameController.getInstance().getRoleTable();
			int screenX = (int) stick.getJoystickWorldX();
			int screenY = (int) stick.getJoystickWorldY();
			// 如果主角目前的位置与目的地相同，则为到达终点
			short currentX = Level.pixelToTileX(screenX);
			short currentY = Level.pixelToTileY(screenY);
			if (currentX != x || currentY != y) {
				scene.playerRole.moveToCell(x, y);
				searchingPath = true;
				targetTileX = Level.pixelToTileX(stick.getJoystickX());
				targetTileY = Level.pixelToTileY(stick.getJoystickY());
				Logger.debug("MissionManager2", "moveToMissionTarget: (" + x + ", " + y + ")");
			}
		}
	}

	private void moveToNamedPoint(GameScene scene, String targetName) {
		// Scans packetHandler.rangeList for a Range whose minText equals the map name and walks to
		// the first whose tile (min, max) isBlocked2 does not reject; with a null list or no match
		// moveAngle stays -1.
		ArrayList tilePoses = GameController.getInstance().packetHandler.rangeList;
		if (tilePoses != null) {
			for (Iterator iterator = tilePoses.iterator(); iterator.hasNext();) {
				Range tilePos = (Range) iterator.next();
				if (tilePos.minText.equals(targetName)) {
					if (!scene.isBlocked2(tilePos.min, tilePos.max)) {
						moveToTileAndAim(tilePos.min, tilePos.max, scene);
						break;
					}
				}
			}
		}
	}

	private void moveToNpcIfUsable(Fighter2 npc, GameScene scene) {
		// 只移动到类型为1或2的NPC
		if (npc.effectStage == 1 || npc.effectStage == 2) {
			moveToTileAndAim(npc.getX(), npc.getY(), scene);
		}
	}

	private void moveToTile(short x, short y, GameScene scene) {
		moveToTileAndAim(x, y, scene);
	}
	
	/**
	 * 移动并且设置箭头角度
	 */
	private void moveToTileAndAim(short x, short y, GameScene scene) {
		// Sets the arrow angle from the player-to-target delta via GameUtils.getAngle, then hands
		// the tile to moveToTarget.
		moveAngle = GameUtils.getAngle((float) (x - scene.playerRole.getX()), (float) (y - scene.playerRole.getY()));
		moveToTarget(scene, x, y);
	}

	public void openNpcOptions(Fighter2 npc) {
		// Opens the second guide dialog with two options, the use_npc_option text and the confirm
		// text, plus the start dialog for effect stage 1 or the end dialog for stage 2; other
		// stages leave both options and the content null. The hero's target becomes this NPC only
		// when it is Long.MAX_VALUE.
		if (trackedMission != null && npc != null) {
			NpcOption[] options = new NpcOption[2];
			String content = null;
			if (npc.effectStage == 1) {
				options[0] = new NpcOption();
				options[0].title = AppConfig.getContext().getString(R.string.use_npc_option);
				options[1] = new NpcOption();
				options[1].title = trackedMission.startDialogConfirm;
				content = trackedMission.startDialog;
			} else if (npc.effectStage == 2) {
				options[0] = new NpcOption();
				options[0].title = AppConfig.getContext().getString(R.string.use_npc_option);
				options[1] = new NpcOption();
				options[1].title = trackedMission.endDialogConfirm;
				content = trackedMission.endDialog;
			}

			if (GameController.getInstance().hero.getTargetId() == Long.MAX_VALUE) {
				GameController.getInstance().hero.setTargetId(npc.id);
			}

			guideWindowSecondary.open(npc.title, content, options, npc.id);
			guideWindowSecondary.show();
		}
	}

	public void resetTarget() {
		// Makes updateTargetState resolve the target again, including the NPC lookup, on the next
		// pass.
		targetState.active = false;
		lastSceneName = null;
	}

	public void clearMission() {
		// Only trackedMission is dropped; targetState keeps its values.
		this.trackedMission = null;
	}
}
