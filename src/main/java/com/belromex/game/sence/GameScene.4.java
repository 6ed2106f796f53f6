package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.belromex.game.chat.ChatTimedWindow;
import com.belromex.game.chat.ChatWindowLeft;
import com.belromex.game.chat.ChatWindowRight;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.equip.EquipInfoWindow;
import com.belromex.game.equip.EquipPanel;
import com.belromex.game.equip.ShopWindow;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.friend.FriendConfirmPanel;
import com.belromex.game.friend.FriendPanel;
import com.belromex.game.mapui.MapListWindow;
import com.belromex.game.mapui.MiniMap;
import com.belromex.game.mapui.MiniMapWindow;
import com.belromex.game.mapui.NpcListWindow;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.g.solo.dungeon.OfflineDialog;
import com.belromex.game.role.RoleActor;
import com.belromex.game.room.RoomCreateController;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.room2.RoomListController;
import com.belromex.game.room2.RoomMatchController;
import com.belromex.game.room2.RoomState;
import com.belromex.game.battle.result.BattleResultPanel;
import com.belromex.game.battle.result.PvpRankPanel;
import com.belromex.game.battle.result.PvpRoomPanel;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.team.TeamWindow;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.worldmap.TransmitPanel;
import com.belromex.game.worldmap.WorldMapPanel;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.NpcOptionPanel;
import com.belromex.game.widgets.ui.ShopPanel;
import com.belromex.game.widgets.ui.EquipModifyWindow;
import com.belromex.game.widgets.ui.GoodsShopPanel;
import com.belromex.game.widgets.ui.RenameWindow;
import com.belromex.game.widgets.ui.ChoiceWindow;
import com.belromex.game.widgets.ui.AttributeInfoWindow;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.PackageWidget;
import com.belromex.game.widgets.ui.PackageWidget2;
import com.belromex.game.widgets.ui.RageBarWidget;
import com.belromex.game.widgets.ui.PropWindow;
import com.belromex.game.widgets.ui.TextDialog;
import com.belromex.game.widgets.ui.SkillPanel;
import com.belromex.game.widgets.ui.SkillShortcutWidget;
import com.belromex.game.widgets.ui.SummonedWindow;
import com.belromex.game.widgets.ui.RankingPanel;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.ItemSelectWindow;
import com.belromex.game.widgets.ui.SkillPageWindow;
import com.belromex.game.widgets.ui.achievement.AchievementItem;
import com.belromex.game.widgets.ui.achievement.AchievementPanel;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.bubble.BubblePanel;
import com.belromex.game.widgets.ui.bubble.Descriptor;
import com.belromex.game.widgets.ui.bubble.ExitWindow;
import com.belromex.game.widgets.ui.bubble.PkMenu;
import com.belromex.game.widgets.ui.bubble.PlayerMenu;
import com.belromex.game.widgets.ui.bubble.PotentialMenu;
import com.belromex.game.widgets.ui.consignment.ConsignmentTabs;
import com.belromex.game.widgets.ui.consignment.ConsignmentWindow;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;
import com.belromex.game.widgets.ui.cooldown.CooldownPanel;
import com.belromex.game.widgets.ui.extend.EmbedEquipWindow;
import com.belromex.game.widgets.ui.extend.ExtendDialog;
import com.belromex.game.widgets.ui.extend.ExtendEquipPanel;
import com.belromex.game.widgets.ui.extend.HoleSelectDialog;
import com.belromex.game.widgets.ui.extend.SuccessDialog;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.guild.GuildDonateWindow;
import com.belromex.game.widgets.ui.guild.GuildLevelUpWindow;
import com.belromex.game.widgets.ui.guild.GuildMainWindow;
import com.belromex.game.widgets.ui.guild.GuildMainWindow2;
import com.belromex.game.widgets.ui.guild.GuildMemberMenu;
import com.belromex.game.widgets.ui.marry.MarryRequestWindow;
import com.belromex.game.widgets.ui.mail.FriendMailPanel;
import com.belromex.game.widgets.ui.mail.MailDetailView;
import com.belromex.game.widgets.ui.mail.MailPanel;
import com.belromex.game.widgets.ui.mail.MailWindow;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;
import com.belromex.game.widgets.ui.prize.GiftPackItem;
import com.belromex.game.widgets.ui.prize.OnlinePrizePanel;
import com.belromex.game.widgets.ui.prize.PrizeClaimPanel;
import com.belromex.game.widgets.ui.quiz.QuizAnswerPanel;
import com.belromex.game.widgets.ui.quiz.QuizReadyPanel;
import com.belromex.game.widgets.ui.quiz.QuizResultPanel;
import com.belromex.game.widgets.ui.recharge.RechargeDialog;
import com.belromex.game.widgets.ui.robot.RobotWindow;
import com.belromex.game.widgets.ui.robot.SkillTabPanel;
import com.belromex.game.widgets.ui.toplist.ToplistPanel;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.Iterator;

public class GameScene implements FightableRegion {
	public short bottomMargin;
	public short clickX;
	public short clickY;
	public short originX;
	public short cursorY;
	public float scale = 0.0F;
	public float drawOffsetX = 0.0F;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public long clickTime = -1L;
	public SpritePlayer closeButtonAnim = null;
	public ArrayList dropList = null;
	public SpritePlayer auraEffect = null;
	public SpritePlayer arrowAnim = null;
	public SpritePlayer flashEffect = null;
	public ArrayList iconList = null;
	public RenameWindow popupWindow = null;
	public RoleActor playerRole = null;
	public BattleResultManager cacheLoader = null;
	public RoomListController roomListController = null;
	public RoomState roomState = null;
	public RoomMatchController roomMatchController = null;
	public RoomListManager roomListManager = null;
	public RoomCreateController roomCreateController = null;
	public RoomWaitController roomWaitController = null;
	public BattleResultPanel questPanel = null;
	public SpritePlayer confirmTeamAnim = null;
	public SpritePlayer hintEffect = null;
	public UiButton baseWindow = null;
	public PackageWindow attPageBgWindow = null;
	public PackageWidget attributeTabWindow = null;
	public ShopWindow shopLeftWindow = null;
	public EquipPanel bagManager = null;
	public MiniMap mapBackground = null;
	public WorldMapPanel rankManager = null;
	public NpcListWindow cookieManager = null;
	public TransmitPanel mapListWindow = null;
	public MapListWindow noticeManager = null;
	public MailPanel itemBar = null;
	public MailDetailView mailDetailView = null;
	public MailWindow mailWindow = null;
	public FriendMailPanel friendMailPanel = null;
	public EquipInfoWindow dialogWindow = null;
	public ChatTimedWindow chatTimedWindow = null;
	public ChatWindowLeft chatWindowLeft = null;
	public ChatWindowRight chatWindowRight = null;
	public FriendPanel friendPanel = null;
	public EquipManagerWindow equipManagerWindow = null;
	public HelpWindow helpWindow = null;
	public MiniMapWindow mapButtonWindow = null;
	public GiftPackItem giftPackItem = null;
	public PrizeClaimPanel chatPanel = null;
	public OnlinePrizePanel minimap = null;
	public QuizResultPanel quizResultPanel = null;
	public QuizReadyPanel quizReadyPanel = null;
	public QuizAnswerPanel quizAnswerPanel = null;
	public CooldownPanel buffPanel = null;
	public FriendConfirmPanel friendOptionWindow = null;
	public AttributeWindow attributeWindow = null;
	public AttributeInfoWindow attributeDetailWindow = null;
	public RageBarWidget inputWindow = null;
	public PropWindow propWindow = null;
	public SkillPageWindow mainMenu = null;
	public SkillPanel skillPanel = null;
	public SkillShortcutWidget skillShortcutWidget = null;
	public PlayerMenu actionButton = null;
	public PkMenu closeButton = null;
	public OfflineDialog offlineDialog = null;
	public SummonedWindow mainTipPanel = null;
	public RobotWindow neiguaWindow = null;
	public SkillTabPanel skillTabPanel = null;
	public ExitWindow menuPanel = null;
	public PotentialMenu actionPanel = null;
	public BubblePanel infoPanel = null;
	public TeamWindow teamWindow = null;
	public RefinePanel refinePanel = null;
	public ArrayList windowList = null;
	public NpcOptionPanel npcOptionPanel = null;
	public TextDialog messageDialog = null;
	public GoodsShopPanel giftWindow = null;
	public ShopPanel achievementWindow = null;
	public EquipModifyWindow equipModifyWindow = null;
	public PackageWidget2 storageWindow = null;
	public ShakeWindow bagPanel2 = null;
	public ConsignmentTabs consignmentTabs = null;
	public ExtendEquipPanel equipUpgradeWindow = null;
	public SuccessDialog jichengOkButton = null;
	public ExtendDialog jichengBAnim = null;
	public HoleSelectDialog jichengBgBlue = null;
	public EmbedEquipWindow equipmentBgWindow = null;
	public RankingPanel rankingPanel = null;
	public PvpRoomPanel pvpRoomPanel = null;
	public AchievementItem chatWindow1;
	public AchievementPanel skillWindow1;
	public RechargeDialog dialogWindow2;
	public ConsignmentWindow bagWindow1;
	public MySaleWindow bagWindow2;
	public ItemSelectWindow inheritWindow;
	public GuildDonateWindow guildApplyWindow;
	public GuildMainWindow2 guildListWindow;
	public GuildMainWindow guildMainWindow;
	public GuildLevelUpWindow guildMemberWindow;
	public GuildMemberMenu guildDetailWindow;
	public static boolean flagSaveOnExit = true;
	public static StringBuffer fullPackageGetText = null;
	private void createWindows(boolean loadingMode) {
		if (SceneLoader.getInstance().paused) {
			return;
		}
		//UI容器
		GestureListener leftSideBar = HudLayoutManager.getInstance().leftSideBar;
		GestureListener rightSideBar = HudLayoutManager.getInstance().rightSideBar;
		GestureListener bottomBar = HudLayoutManager.getInstance().bottomBar;

		if (MissionManager2.getInstance().hintBox != null &&
				baseWindow != null && baseWindow.isVisible() && baseWindow.getFrame() == 1) {
			MissionManager2.getInstance().hintBox.hide();
		}

		if (attPageBgWindow == null) {
			MountUiManager.getInstance().setup(loadingMode);
			// 预加载模式只累计总步数，否则创建界面并累计已加载数
			if (!loadingMode) {
				// 主菜单
				if (mainMenu == null) {
					short[] sizeArr = new short[4];
					short[] posArr = new short[2];
					sizeArr[0] = (short)0;
					sizeArr[1] = (short)0;
					sizeArr[2] = (short)0;
					sizeArr[3] = (short)0;
					posArr[0] = (short)(screenWidth >> 1);
					posArr[1] = (short)(screenHeight - 53 - 5);
					mainMenu = new SkillPageWindow("", posArr, sizeArr);
					mainMenu.getSlotBar().setSlotType(1);
					mainMenu.index = -1;
					WidgetManager.getInstance().addWidget(mainMenu);
					mainMenu.refreshSkills();
					if (mainMenu.slotButtons[0] != null) {
						mainMenu.setSelected(0);
						playerRole.setRoleState((byte) 0);
					}

					if (ScriptRunner.getInstance().isFlagSet(2)) {
						mainMenu.setVisible(false);
					} else {
						mainMenu.show();
					}
				}
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (windowList == null) {
				windowList = new ArrayList();
			} else {
				windowList.clear();
			}

			if (iconList == null) {
				iconList = new ArrayList();
			} else {
				iconList.clear();
			}

			// 以下各界面共用同一组尺寸和位置数组
			short[] sizeArr = new short[4];
			short[] posArr = new short[2];
			if (!loadingMode) {
				sizeArr[0] = (short)337;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth >> 1);
				posArr[1] = (short)(screenHeight - 475 >> 1);
				attPageBgWindow = new PackageWindow("ui_game/attpge_window_bg.anm", posArr, sizeArr);
				attPageBgWindow.setStateListener(rightSideBar);
				attPageBgWindow.setVisible(false);
				attPageBgWindow.index = 5;
				WidgetManager.getInstance().addWidget(attPageBgWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				bagWindow1 = new ConsignmentWindow();
				bagWindow1.setStateListener(leftSideBar);
				bagWindow1.index = 5;
				WidgetManager.getInstance().addWidget(bagWindow1);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				dialogWindow2 = new RechargeDialog();
				dialogWindow2.setStateListener(leftSideBar);
				dialogWindow2.index = 5;
				WidgetManager.getInstance().addWidget(dialogWindow2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				skillWindow1 = new AchievementPanel();
				skillWindow1.setStateListener(leftSideBar);
				skillWindow1.index = 5;
				WidgetManager.getInstance().addWidget(skillWindow1);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)552;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 572 >> 1);
				posArr[1] = (short)((screenHeight - 80 >> 1) + 50);
				chatWindow1 = new AchievementItem("", posArr, sizeArr);
				chatWindow1.setStateListener((GestureListener)null);
				chatWindow1.setVisible(false);
				chatWindow1.index = 5;
				WidgetManager.getInstance().addWidget(chatWindow1);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)349;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 370 + 14);
				posArr[1] = (short)((screenHeight - 475 >> 1) + 45);
				inheritWindow = new ItemSelectWindow("ui_game/jicheng6_bg.anm", posArr, sizeArr);
				inheritWindow.setStateListener(bottomBar);
				inheritWindow.setVisible(false);
				inheritWindow.index = 5;
				WidgetManager.getInstance().addWidget(inheritWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			//寄售摆摊
			if (!loadingMode) {
				sizeArr[0] = (short)367;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 397);
				posArr[1] = (short)(screenHeight - 475 >> 1);
				bagWindow2 = new MySaleWindow("", posArr, sizeArr);
				bagWindow2.setStateListener(bottomBar);
				bagWindow2.setVisible(false);
				bagWindow2.index = 5;
				WidgetManager.getInstance().addWidget(bagWindow2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			ActivityMainWindow.applyOpenState(loadingMode);

			WeaveDialog.open(loadingMode);

			FunctionTipManager.getInstance().showVipTip(loadingMode);

			if (!loadingMode) {
				guildApplyWindow = new GuildDonateWindow();
				guildApplyWindow.index = 6;
				WidgetManager.getInstance().addWidget(guildApplyWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildListWindow = new GuildMainWindow2();
				guildListWindow.index = 5;
				WidgetManager.getInstance().addWidget(guildListWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildMainWindow = new GuildMainWindow();
				guildMainWindow.index = 5;
				WidgetManager.getInstance().addWidget(guildMainWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildMemberWindow = new GuildLevelUpWindow();
				guildMemberWindow.index = 6;
				WidgetManager.getInstance().addWidget(guildMemberWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildDetailWindow = new GuildMemberMenu(guildMainWindow);
				WidgetManager.getInstance().addWidget(guildDetailWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 技能界面
			if (!loadingMode) {
				sizeArr[0] = (short)760;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 796 >> 1);
				posArr[1] = (short)(screenHeight - 480 >> 1);
				skillPanel = new SkillPanel("", posArr, sizeArr);
				skillPanel.setStateListener(leftSideBar);
				skillPanel.setVisible(false);
				skillPanel.index = 5;
				WidgetManager.getInstance().addWidget(skillPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)760;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 794 >> 1);
				posArr[1] = (short)(screenHeight - 480 >> 1);
				skillShortcutWidget = new SkillShortcutWidget("", posArr, sizeArr);
				skillShortcutWidget.setStateListener(leftSideBar);
				skillShortcutWidget.setVisible(false);
				skillShortcutWidget.index = 5;
				WidgetManager.getInstance().addWidget(skillShortcutWidget);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)337;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 370);
				posArr[1] = (short)(screenHeight - 475 >> 1);
				storageWindow = new PackageWidget2("ui_game/storage_window_bg.anm", posArr, sizeArr);
				storageWindow.setStateListener(bottomBar);
				storageWindow.setVisible(false);
				storageWindow.index = 5;
				WidgetManager.getInstance().addWidget(storageWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 小地图
			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short)(screenWidth - 184);
				posArr[1] = (short)3;
				mapButtonWindow = new MiniMapWindow("ui_game/button_map.anm", posArr, sizeArr);
				mapButtonWindow.setStateListener((GestureListener)null);
				mapButtonWindow.setVisible(false);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				if (GameUtils.loadIntPref("HELPTYPE" + AppState.lastPingTime, 0) != 22) {
					Logger.info("helpWindow","加载helpWindow");
					sizeArr[0] = (short)617;
					sizeArr[1] = (short)-10;
					sizeArr[2] = (short)40;
					sizeArr[3] = (short)40;
					posArr[0] = (short)(screenWidth - 637 >> 1);
					posArr[1] = (short)(screenHeight - 287 >> 1);
					helpWindow = new HelpWindow("", posArr, sizeArr);
					helpWindow.index = 5;
					helpWindow.setStateListener(leftSideBar);
					helpWindow.setVisible(false);
					WidgetManager.getInstance().addWidget(helpWindow);
					GameController.getInstance().loadedCount++;
				}
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)0;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)0;
				sizeArr[3] = (short)0;
				posArr[0] = (short)((screenWidth >> 1) + 370);
				posArr[1] = (short)((short)(screenHeight - 475 >> 1) + 40);
				equipManagerWindow = new EquipManagerWindow("ui_game/EquipManager.anm", posArr, sizeArr);
				equipManagerWindow.index = 5;
				equipManagerWindow.setStateListener(leftSideBar);
				equipManagerWindow.setVisible(false);
				WidgetManager.getInstance().addWidget(equipManagerWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 领奖底框
			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short)(screenWidth - 220 - 64);
				posArr[1] = (short)0;
				giftPackItem = new GiftPackItem("ui_game/lingjiangdikuang.anm", posArr, sizeArr);
				giftPackItem.setStateListener((GestureListener)null);
				giftPackItem.setVisible(false);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)263;
				sizeArr[1] = (short)-10;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 283 >> 1);
				posArr[1] = (short)(screenHeight - 216 >> 1);
				chatPanel = new PrizeClaimPanel("ui_game/lingjiang.anm", posArr, sizeArr);
				chatPanel.setStateListener((GestureListener)null);
				chatPanel.index = 19;
				chatPanel.setVisible(false);
				WidgetManager.getInstance().addWidget(chatPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 在线奖励面板
			if (!loadingMode) {
			sizeArr[0] = (short)680;
			sizeArr[1] = (short)-10;
			sizeArr[2] = (short)40;
			sizeArr[3] = (short)40;
			posArr[0] = (short)(screenWidth - 700 >> 1);
			posArr[1] = (short)(screenHeight - 312 >> 1);
			minimap = new OnlinePrizePanel("ui_game/lingjiang1.anm", posArr, sizeArr);
			minimap.setStateListener((GestureListener) null);
			minimap.index = 19;
			minimap.setVisible(false);
			WidgetManager.getInstance().addWidget(minimap);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 婚姻系统选择框
			if (!loadingMode) {
				MarryRequestWindow.openMarryWindow();
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，答案显示面板
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizResultPanel = new QuizResultPanel("", posArr, sizeArr);
			quizResultPanel.setStateListener((GestureListener) null);
			quizResultPanel.index = 19;
			quizResultPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizResultPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，准备界面
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizReadyPanel = new QuizReadyPanel("", posArr, sizeArr);
			quizReadyPanel.setStateListener((GestureListener) null);
			quizReadyPanel.index = 19;
			quizReadyPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizReadyPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，答题界面
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizAnswerPanel = new QuizAnswerPanel("", posArr, sizeArr);
			quizAnswerPanel.setStateListener((GestureListener) null);
			quizAnswerPanel.index = 19;
			quizAnswerPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizAnswerPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) -255;
			posArr[1] = (short) 86;
			buffPanel = new CooldownPanel("", posArr, sizeArr, (byte) 3, 1, 1);
			buffPanel.setStateListener((GestureListener) null);
			buffPanel.index = -1;
			buffPanel.setVisible(false);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeTabWindow = new PackageWidget("ui_game/attpge_window_bg.anm", posArr, sizeArr);
			attributeTabWindow.setStateListener(bottomBar);
			attributeTabWindow.setVisible(false);
			attributeTabWindow.index = 6;
			WidgetManager.getInstance().addWidget(attributeTabWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeWindow = new AttributeWindow("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			attributeWindow.setStateListener(bottomBar);
			attributeWindow.setVisible(false);
			attributeWindow.index = 4;
			WidgetManager.getInstance().addWidget(attributeWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			//   镶嵌界面
			equipmentBgWindow = new EmbedEquipWindow("ui_game/equipment_bg3.anm", posArr, sizeArr);
			equipmentBgWindow.setStateListener(bottomBar);
			equipmentBgWindow.setVisible(false);
			equipmentBgWindow.index = 4;
			WidgetManager.getInstance().addWidget(equipmentBgWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 400);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			equipUpgradeWindow = new ExtendEquipPanel("ui_game/equipment_bg2.anm", posArr, sizeArr);
			equipUpgradeWindow.setLevel(1);
			equipUpgradeWindow.setStateListener(bottomBar);
			equipUpgradeWindow.setVisible(false);
			equipUpgradeWindow.index = 4;
			WidgetManager.getInstance().addWidget(equipUpgradeWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 183;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 108);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 109);
			jichengOkButton = new SuccessDialog("ui_game/jicheng_ok.anm", posArr, sizeArr);
			jichengOkButton.index = 79;
			jichengOkButton.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengOkButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			//继承对话框
			if (!loadingMode) {
			sizeArr[0] = (short) 364;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 15);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 87);
			jichengBAnim = new ExtendDialog("ui_game/jicheng_by00.anm", posArr, sizeArr);
			jichengBAnim.index = 79;
			jichengBAnim.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengBAnim);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 364;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 15);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 87);
			jichengBgBlue = new HoleSelectDialog("ui_game/jicheng_by00.anm", posArr, sizeArr);
			jichengBgBlue.index = 79;
			jichengBgBlue.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengBgBlue);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeDetailWindow = new AttributeInfoWindow("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			attributeDetailWindow.setStateListener(bottomBar);
			attributeDetailWindow.setVisible(false);
			attributeDetailWindow.index = 7;
			WidgetManager.getInstance().addWidget(attributeDetailWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 583 - 204 >> 1);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			shopLeftWindow = new ShopWindow("ui_game/shangcheng_left.anm", posArr, sizeArr);
			shopLeftWindow.setStateListener(bottomBar);
			shopLeftWindow.setVisible(false);
			shopLeftWindow.index = 17;
			WidgetManager.getInstance().addWidget(shopLeftWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) -30;
			sizeArr[2] = (short) 60;
			sizeArr[3] = (short) 60;
			posArr[0] = (short) ((screenWidth - 583 - 204 >> 1) + 583);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			bagManager = new EquipPanel("ui_game/roomlist_right.anm", posArr, sizeArr);
			bagManager.setStateListener(rightSideBar);
			bagManager.index = 18;
			bagManager.setVisible(false);
			WidgetManager.getInstance().addWidget(bagManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// mapBackground
			if (!loadingMode) {
			sizeArr[0] = (short) 780;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 800 >> 1);
			posArr[1] = (short) (screenHeight - 467 >> 1);
			mapBackground = new MiniMap("", posArr, sizeArr);
			mapBackground.setStateListener(leftSideBar);
			mapBackground.index = 18;
			mapBackground.setVisible(false);
			WidgetManager.getInstance().addWidget(mapBackground);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// rankManager
			if (!loadingMode) {
			sizeArr[0] = (short) 780;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 800 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			rankManager = new WorldMapPanel("ui_game/worldMap.anm", posArr, sizeArr);
			rankManager.setStateListener(leftSideBar);
			rankManager.index = 18;
			rankManager.setVisible(false);
			WidgetManager.getInstance().addWidget(rankManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// cookieManager
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 410 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			cookieManager = new NpcListWindow("ui_game/npclist_bg.anm", posArr, sizeArr);
			cookieManager.setStateListener((GestureListener)null);
			cookieManager.index = 19;
			cookieManager.setVisible(false);
			WidgetManager.getInstance().addWidget(cookieManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 576;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 596 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			mapListWindow = new TransmitPanel("ui_game/maplist_bg.anm", posArr, sizeArr);
			mapListWindow.setStateListener((GestureListener)null);
			mapListWindow.index = 19;
			mapListWindow.setVisible(false);
			WidgetManager.getInstance().addWidget(mapListWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 410 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			noticeManager = new MapListWindow("ui_game/npclist_bg.anm", posArr, sizeArr);
			noticeManager.setStateListener((GestureListener)null);
			noticeManager.index = 20;
			noticeManager.setVisible(false);
			WidgetManager.getInstance().addWidget(noticeManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			itemBar = new MailPanel("", posArr, sizeArr);
			itemBar.setStateListener(bottomBar);
			itemBar.index = 20;
			itemBar.setVisible(false);
			itemBar.index = 4;
			WidgetManager.getInstance().addWidget(itemBar);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			mailDetailView = new MailDetailView("", posArr, sizeArr);
			mailDetailView.setStateListener(bottomBar);
			mailDetailView.setVisible(false);
			mailDetailView.index = 4;
			WidgetManager.getInstance().addWidget(mailDetailView);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			mailWindow = new MailWindow("", posArr, sizeArr);
			mailWindow.setStateListener(bottomBar);
			mailWindow.setVisible(false);
			mailWindow.index = 4;
			WidgetManager.getInstance().addWidget(mailWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 410);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			friendMailPanel = new FriendMailPanel("ui_game/npclist_bg.anm", posArr, sizeArr);
			friendMailPanel.setStateListener(bottomBar);
			friendMailPanel.setVisible(false);
			friendMailPanel.index = 4;
			WidgetManager.getInstance().addWidget(friendMailPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 386;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 42;
			sizeArr[3] = (short) 42;
			posArr[0] = (short) (AppConfig.getScreenWidth() - 406 >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 236 >> 1);
			dialogWindow = new EquipInfoWindow("", posArr, sizeArr);
			dialogWindow.setStateListener(leftSideBar);
			dialogWindow.index = 78;
			dialogWindow.setVisible(false);
			WidgetManager.getInstance().addWidget(dialogWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 728;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 42;
			sizeArr[3] = (short) 42;
			posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
			posArr[1] = (short) (screenHeight - 482 >> 1);
			rankingPanel = new RankingPanel("ui_game/toplist_window.anm", posArr, sizeArr);
			rankingPanel.setStateListener(leftSideBar);
			rankingPanel.setVisible(false);
			rankingPanel.index = 10;
			WidgetManager.getInstance().addWidget(rankingPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short) 728;
				sizeArr[1] = (short) -6;
				sizeArr[2] = (short) 42;
				sizeArr[3] = (short) 42;
				posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
				posArr[1] = (short) (screenHeight - 482 >> 1);
				toplistPanel = new ToplistPanel("ui_game/toplist_window.anm", posArr, sizeArr);
				toplistPanel.setStateListener(leftSideBar);
				toplistPanel.setVisible(false);
				toplistPanel.index = 10;
				WidgetManager.getInstance().addWidget(toplistPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			pvpRoomPanel = new PvpRoomPanel("", posArr, sizeArr);
			pvpRoomPanel.setStateListener(leftSideBar);
			pvpRoomPanel.setVisible(false);
			pvpRoomPanel.index = 10;
			WidgetManager.getInstance().addWidget(pvpRoomPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			pvpRankPanel = new PvpRankPanel("", posArr, sizeArr);
			pvpRankPanel.setStateListener(leftSideBar);
			pvpRankPanel.setVisible(false);
			pvpRankPanel.index = 10;
			WidgetManager.getInstance().addWidget(pvpRankPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			teamWindow = new TeamWindow("ui_game/team_Myteam.anm", posArr, sizeArr);
			teamWindow.setStateListener(bottomBar);
			teamWindow.setVisible(false);
			teamWindow.index = 12;
			WidgetManager.getInstance().addWidget(teamWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 337;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) ((screenWidth >> 1) - 370);
				posArr[1] = (short) (screenHeight - 475 >> 1);
				refinePanel = new RefinePanel("", posArr, sizeArr);
				refinePanel.setStateListener(bottomBar);
				refinePanel.setVisible(false);
				refinePanel.index = 4;
				WidgetManager.getInstance().addWidget(refinePanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 728;
				sizeArr[1] = (short) -6;
				sizeArr[2] = (short) 42;
				sizeArr[3] = (short) 42;
				posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
				posArr[1] = (short) (screenHeight - 482 >> 1);
				bagPanel2 = new ShakeWindow("ui_game/toplist_window.anm", posArr, sizeArr);
				bagPanel2.setStateListener(leftSideBar);
				bagPanel2.setVisible(false);
				bagPanel2.index = 14;
				WidgetManager.getInstance().addWidget(bagPanel2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short) ((screenWidth >> 1) - 352);
				posArr[1] = (short) (screenHeight - ChatTimedWindow.panelHeight + 0 + 10);
				posArr[1] = (short) (posArr[1] - 53 - 8);
				chatTimedWindow = new ChatTimedWindow("ui_game/hui_tanchutiao.anm", posArr, sizeArr);
				chatTimedWindow.setMode(2);
				chatTimedWindow.setStateListener((GestureListener)null);
				chatTimedWindow.setVisible(false);
				chatTimedWindow.index = -1;
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 366;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) (screenWidth >> 1);
				posArr[1] = (short) (screenHeight - ChatWindowLeft.windowHeight >> 1);
				chatWindowLeft = new ChatWindowLeft("", posArr, sizeArr);
				chatWindowLeft.setStateListener(rightSideBar);
				chatWindowLeft.setVisible(false);
				chatWindowLeft.index = 8;
				WidgetManager.getInstance().addWidget(chatWindowLeft);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 760;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) (screenWidth - 796 >> 1);
				posArr[1] = (short) (screenHeight - ChatWindowRight.windowHeight >> 1);
				chatWindowRight = new ChatWindowRight("", posArr, sizeArr);
				chatWindowRight.setStateListener(leftSideBar);
				chatWindowRight.setVisible(false);
				chatWindowRight.index = 8;
				WidgetManager.getInstance().addWidget(chatWindowRight);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 330;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 370;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			friendPanel = new FriendPanel("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			friendPanel.setStateListener(bottomBar);
			friendPanel.setTabIndex(3);
			friendPanel.setVisible(false);
			friendPanel.index = 1;
			if (flagSaveOnExit) {
				WidgetManager.getInstance().addWidget(friendPanel);
			}
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 184;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (friendPanel.getPosition()[0] + 93);
			posArr[1] = (short) (friendPanel.getPosition()[1] + 475 >> 2);
			friendOptionWindow = new FriendConfirmPanel("ui_game/friendOption.anm", posArr, sizeArr);
			friendOptionWindow.setStateListener((GestureListener)null);
			friendOptionWindow.setVisible(false);
			friendOptionWindow.index = 9;
			WidgetManager.getInstance().addWidget(friendOptionWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 184;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (bagWindow2.getPosition()[0] + 106);
			posArr[1] = (short) (friendPanel.getPosition()[1] + 475 >> 2);
			consignmentTabs = new ConsignmentTabs("ui_game/friendOption.anm", posArr, sizeArr);
			consignmentTabs.setStateListener((GestureListener)null);
			consignmentTabs.setVisible(false);
			consignmentTabs.index = 9;
			WidgetManager.getInstance().addWidget(consignmentTabs);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 352);
			posArr[1] = (short) (screenHeight - 5 - 53);
			propWindow = new PropWindow("", posArr, sizeArr);
			propWindow.index = -1;
			if (StateManager.getInstance().isNoviceState()) {
				propWindow.setVisible(false);
			}
			WidgetManager.getInstance().addWidget(propWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 88 >> 1);
			posArr[1] = (short) (screenHeight - 88 - 5);
			inputWindow = new RageBarWidget("", posArr, sizeArr);
			inputWindow.index = 0;
			if (StateManager.getInstance().isNoviceState()) {
				inputWindow.setVisible(false);
			}
			WidgetManager.getInstance().addWidget(inputWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short)0;
			sizeArr[1] = (short)0;
			sizeArr[2] = (short)0;
			sizeArr[3] = (short)0;
			posArr[0] = (short)(originX + 40);
			posArr[1] = (short)(cursorY + bottomMargin - 48);
			actionButton = new PlayerMenu("ui_game/button_32.anm", posArr, sizeArr, (byte) 1, 1, 5);
			actionButton.setStateListener((GestureListener)null);
			actionButton.setVisible(false);
			actionButton.index = 1;
			WidgetManager.getInstance().addWidget(actionButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) 100;
			posArr[1] = (short) (bottomMargin - 48);
			closeButton = new PkMenu("", posArr, sizeArr, (byte) 1, 1, 4);
			closeButton.setStateListener((GestureListener)null);
			closeButton.setVisible(false);
			closeButton.index = 1;
			WidgetManager.getInstance().addWidget(closeButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 336;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 370 >> 1);
			posArr[1] = (short) ((short) (screenHeight - 475) >> 1);
			infoPanel = new BubblePanel("", posArr, sizeArr);
			infoPanel.setStateListener((GestureListener)null);
			infoPanel.setVisible(false);
			infoPanel.index = 3;
			WidgetManager.getInstance().addWidget(infoPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			// 按钮数为等级为1的描述项个数
			Iterator iterator = BinDataManager.getInstance().levels.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				Descriptor descriptor = (Descriptor) iterator.next();
				if (descriptor.level == 1) {
					count++;
				}
			}
			PotentialMenu.panelWidth = (short) (80 * count);
			PotentialMenu.panelHeight = (short) 80;
			posArr[0] = (short) (screenWidth - PotentialMenu.panelWidth >> 1);
			posArr[1] = (short) screenHeight;
			actionPanel = new PotentialMenu("ui_game/button_32.anm", posArr, sizeArr, (byte) 0, 1, count);
			actionPanel.setStateListener((GestureListener)null);
			actionPanel.setStateListener(new EmptyPanelListener(this));
			actionPanel.setVisible(false);
			actionPanel.index = 64;
			WidgetManager.getInstance().addWidget(actionPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			// 按钮数为等级为0的描述项个数
			Iterator iterator = BinDataManager.getInstance().levels.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				Descriptor descriptor = (Descriptor) iterator.next();
				if (descriptor.level == 0) {
					count++;
				}
			}
			ExitWindow.panelWidth = (short) (80 * count);
			ExitWindow.panelHeight = (short) 80;
			posArr[0] = (short) (screenWidth - ExitWindow.panelWidth >> 1);
			posArr[1] = (short) (-ExitWindow.panelHeight);
			menuPanel = new ExitWindow("ui_game/button_32.anm", posArr, sizeArr, (byte) 1, 1, count);
			menuPanel.setStateListener((GestureListener)null);
			menuPanel.setStateListener(new EmptyPanelListenerAlt(this));
			menuPanel.setVisible(false);
			menuPanel.index = 64;
			WidgetManager.getInstance().addWidget(menuPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			posArr[0] = (short) (AppConfig.getScreenWidth() - 396 >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 183 >> 1);
			for (int i = 0; i < 3; i++) {
				if (!loadingMode) {
					ChoiceWindow icon = new ChoiceWindow("", posArr, (byte) 0, (byte) 0);
					icon.setVisible(false);
					icon.index = (byte)(32 + i);
					iconList.add(icon);
					WidgetManager.getInstance().addWidget(icon);
					GameController.getInstance().loadedCount++;
				} else {
					GameController.getInstance().totalLoadSteps++;
				}
			}

			if (!loadingMode) {
				popupWindow = new RenameWindow("", posArr, (byte) 0, (byte) 0);
				popupWindow.setStateListener(new PopupWindowListener(this));
				popupWindow.setVisible(false);
				popupWindow.index = 36;
				WidgetManager.getInstance().addWidget(popupWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			npcOptionPanel = new NpcOptionPanel("", posArr, sizeArr);
			npcOptionPanel.setStateListener(bottomBar);
			npcOptionPanel.setVisible(false);
			npcOptionPanel.index = 49;
			WidgetManager.getInstance().addWidget(npcOptionPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			giftWindow = new GoodsShopPanel("", posArr, sizeArr);
			giftWindow.setStateListener(bottomBar);
			giftWindow.setVisible(false);
			giftWindow.index = 50;
			WidgetManager.getInstance().addWidget(giftWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			achievementWindow = new ShopPanel("", posArr, sizeArr);
			achievementWindow.setStateListener(bottomBar);
			achievementWindow.setVisible(false);
			achievementWindow.index = 51;
			WidgetManager.getInstance().addWidget(achievementWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			equipModifyWindow = new EquipModifyWindow("", posArr, sizeArr);
			equipModifyWindow.setStateListener(bottomBar);
			equipModifyWindow.setVisible(false);
			equipModifyWindow.index = 51;
			WidgetManager.getInstance().addWidget(equipModifyWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth >> 1);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			// 超出屏幕时收回到屏幕内
			if (posArr[0] + sizeArr[0] > screenWidth) {
				posArr[0] = (short) (screenWidth - 398);
			}
			if (posArr[1] < 0) {
				posArr[1] = 0;
			}
			messageDialog = new TextDialog("", posArr, sizeArr);
			messageDialog.setStateListener(rightSideBar);
			messageDialog.setVisible(false);
			messageDialog.index = 49;
			WidgetManager.getInstance().addWidget(messageDialog);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				roomListController = new RoomListController(this);
				roomState = new RoomState(this);
				roomMatchController = new RoomMatchController(this);
				cacheLoader = new BattleResultManager(this);
				questPanel = new BattleResultPanel(this);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				roomListManager = new RoomListManager(this);
				roomCreateController = new RoomCreateController(this);
				roomWaitController = new RoomWaitController(this);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 单人面板
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth - 363) >> 1);
			posArr[1] = (short) ((screenHeight - 476) >> 1);
			offlineDialog = new OfflineDialog("ui_game/danrenfuben_guoguantiaojian2.anm", posArr, sizeArr);
			offlineDialog.setStateListener((GestureListener)null);
			offlineDialog.setVisible(false);
			offlineDialog.index = 36;
			WidgetManager.getInstance().addWidget(offlineDialog);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)0;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)0;
				sizeArr[3] = (short)0;
				posArr[0] = (short)(screenWidth - 256 - 8);
				posArr[1] = (short)(mainMenu.coords[1] - 64 - 8);
				mainTipPanel = new SummonedWindow("ui_game/button_32.anm", posArr, sizeArr);
				mainTipPanel.setStateListener((GestureListener)null);
				mainTipPanel.setVisible(false);
				mainTipPanel.index = 0;
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// 内呱窗口
			if (!loadingMode) {
			sizeArr[0] = (short) 342;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((AppConfig.getScreenWidth() >> 1) - 372);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 476 >> 1);
			neiguaWindow = new RobotWindow("ui_game/neigua_by.anm", posArr, sizeArr);
			neiguaWindow.setStateListener(bottomBar);
			neiguaWindow.setVisible(false);
			neiguaWindow.index = 62;
			WidgetManager.getInstance().addWidget(neiguaWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 342;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (AppConfig.getScreenWidth() >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 476 >> 1);
			skillTabPanel = new SkillTabPanel("ui_game/neigua_by.anm", posArr, sizeArr);
			skillTabPanel.setStateListener(rightSideBar);
			skillTabPanel.setVisible(false);
			skillTabPanel.index = 62;
			WidgetManager.getInstance().addWidget(skillTabPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			HudLayoutManager.getInstance().updateHudVisibility(loadingMode);
		}
	}
}
