package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.widgets.ui.PlayerHeadWidget;
import com.belromex.game.widgets.ui.base.PaintableWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.bubble.Descriptor;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;

/**
 * Scene-level UI state for the game screen. loadUi builds its sprites, number textures and buttons
 * in one of two passes, chosen by countOnly.
 */
public class GameScene implements FightableRegion {

	public boolean isActive;
	public int screenWidth = 0;
	public int screenHeight = 0;

	public boolean hasPendingLoad;

	private SpritePlayer animBackground = null;
	private SpritePlayer animForeground = null;

	public int layerHeight = 0;
	// Bounds of the head background sprite: left, top, right, bottom
	private float[] colorTint = new float[4];

	/**
	 * Left x of the head background, set in loadUi from screenWidth and mapRows.
	 */
	public short originX;
	public short cursorY;

	public float scale = 0.0F;
	/**
	 * Width and height of the head_bg sprite bounds (right minus left, bottom minus top). Both
	 * stay 0 until that sprite is loaded.
	 */
	public short mapRows;
	public short bottomMargin;

	public long[][] valueGrid;

	public Image redNumberImage = null;
	public Image blueNumberImage = null;
	public Image greenNumberImage = null;
	public Image orangeNumberImage = null;
	public Image magicHaloImage;

	public byte difficulty;
	public boolean autoFight;

	public boolean hasActors;

	private Image vsImage = null;

	public com.gartaro.engine.sprite.SpritePlayer headBarAnim5 = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim8 = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim6 = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim7 = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim9 = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim3 = null;
	public com.gartaro.engine.sprite.SpritePlayer arrowAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer buffEffect = null;
	public com.gartaro.engine.sprite.SpritePlayer debuffEffect = null;
	public com.gartaro.engine.sprite.SpritePlayer headBarAnim2 = null;
	private com.gartaro.engine.sprite.SpritePlayer joystickBaseAnim = null;
	private com.gartaro.engine.sprite.SpritePlayer joystickKnobAnim = null;
	private com.gartaro.engine.sprite.SpritePlayer footHaloAnim = null;

	public com.gartaro.engine.sprite.SpritePlayer closeButtonAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer[] effectArray = null;
	public com.gartaro.engine.sprite.SpritePlayer headBgAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer auraEffect = null;
	public com.gartaro.engine.sprite.SpritePlayer headLevelAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer directionArrowAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer targetArrowAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer targetArrowAnim2 = null;
	public com.gartaro.engine.sprite.SpritePlayer longArrowAnim = null;
	private com.gartaro.engine.sprite.SpritePlayer[] auraEffects = null;

	public StringBuffer logBuffer = null;
	public StringBuffer chatBuffer = null;
	private com.gartaro.engine.sprite.SpritePlayer dangerBloodAnim = null;
	private com.gartaro.engine.sprite.SpritePlayer goodsDescBgAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer confirmTeamAnim = null;
	public com.gartaro.engine.sprite.SpritePlayer confirmTeamAnim2 = null;
	public com.gartaro.engine.sprite.SpritePlayer kingTokenAnim = null;
	public PlayerHeadWidget miniMap = null;

	public UiButton baseWindow = null;
	public UiButton btnChat = null;
	public UiButton btnMenu = null;
	public UiButton btnShop = null;
	public UiButton btnTeam = null;
	public UiButton btnMail = null;
	public PaintableWidget minimapPanel = null;
	public UiButton btnFriend = null;
	public UiButton btnRank = null;
	public UiButton btnGuild = null;

	// When countOnly is set, the resources are not loaded; only the load steps are counted.
	public void loadUi(boolean countOnly) {
		// While the loader is paused nothing is loaded or counted, so neither loadedCount nor
		// totalLoadSteps changes on this call.
		if (SceneLoader.getInstance().paused) {
			return;
		}
		// Level data is loaded first because the difficulty lookup further down iterates
		// BinDataManager levels.
		BinDataManager.getInstance().loadOpenLevels(countOnly);

		AppConfig.getContext().getResources();
		ResCache resCache = AppConfig.getResCache();
		try {
			// Mode 5 adds three extra steps: two banner players and the score text. A count taken
			// in another mode gives a different total than a load in mode 5.
			if (GameController.getInstance().gameMode == 5) {
				// In the count pass every block below adds exactly one to totalLoadSteps. In the
				// load pass it adds one to loadedCount for each resource it creates.
				if (!countOnly) {
					animBackground = new SpritePlayer(
							resCache.load(AppState.uiPath + "ui_game/zhan_qi.anm"));
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}
				// Same file as the background but a separate player, so this one can stay on
				// sequence 1 while the background keeps its own sequence.
				if (!countOnly) {
					animForeground = new SpritePlayer(
							resCache.load(AppState.uiPath + "ui_game/zhan_qi.anm"));
					animForeground.setSequence(1);
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}

				if (!countOnly) {
					vsImage = AppConfig.getResCache()
							.loadTexture(
									AppState.getResLocation() + "img/"
											+ "vs.png");

					// Buffers are kept across reloads and emptied with setLength(0) instead of
					// being reallocated.
					if (logBuffer == null) {
						logBuffer = new StringBuffer();
					} else {
						logBuffer.setLength(0);
					}

					if (chatBuffer == null) {
						chatBuffer = new StringBuffer();
					} else {
						chatBuffer.setLength(0);
					}
					// The text starts as "0   :   0".
					chatBuffer.append(0);
					chatBuffer.append("   :   ");
					chatBuffer.append(0);

					// On the first load mapRows is still 0 here. originX is recomputed below once
					// the head background has given its width.
					originX = (short) (screenWidth - mapRows - 64);
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}

			}

			// Runs before the buttons below are built on this call. On a repeat call it still sees
			// the buttons from the previous load.
			if (!countOnly) {
				refreshButtons();
			}

			// Head background bounds are read only on the first load. Later calls keep the earlier
			// mapRows, bottomMargin and cursorY.
			if (headBgAnim == null) {

				if (!countOnly) {
					headBgAnim = new SpritePlayer(
							resCache
									.load(AppState.uiPath + "ui_game/head_bg.anm"));
					headBgAnim.getSprite().getBounds(0, 0, null, colorTint);
					mapRows = (short) (colorTint[2] - colorTint[0]);
					bottomMargin = (short) (colorTint[3] - colorTint[1]);
					cursorY = 0;
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}
			}
			// Example with screenWidth 800 and mapRows 200: mode 5 gives 800 - 200 - 64 = 536, and
			// other modes give (800 - 200) >> 1 = 300.
			if (GameController.getInstance().gameMode == 5) {
				originX = (short)(screenWidth - mapRows - 64);
			} else {
				// Subtraction binds tighter than the shift, so this halves the free width and
				// centres the head background.
				originX = (short)(screenWidth - mapRows >> 1);
			}
			// A loaded close button means the rest was loaded before. This return leaves the whole
			// method, so buttons, mission windows and miniMap are not recreated. In the count
			// pass, no further steps are counted.
			if (closeButtonAnim != null
					) {
				return;
			}

			if (!countOnly) {
				closeButtonAnim = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/close.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				// The array is created in this step and filled by the next one, so the index 1
				// step depends on this one having run first.
				effectArray = new SpritePlayer[2];
				effectArray[0] = new SpritePlayer(
						resCache
								.load(AppState.effectPath + "npc_select.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				effectArray[1] = new SpritePlayer(
						resCache
								.load(AppState.effectPath + "monster_select.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				// Same ordering rule as effectArray: slots 1 to 3 are filled by the following
				// steps.
				auraEffects = new SpritePlayer[4];
				auraEffects[0] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_bg.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[1] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_zs.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[2] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_fs.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[3] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_ys.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				// Every head_hp_mp_exp player loads the same file and is fixed to its own
				// sequence. Across all such fields the sequences 0 to 9 are each used once.
				headBarAnim5 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim5.setSequence(5);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim8 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim8.setSequence(8);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim6 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim6.setSequence(6);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headBarAnim7 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim7.setSequence(7);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headBarAnim9 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim9.setSequence(9);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffect = new SpritePlayer(
						resCache.load(AppState.uiPath + "ui_game/button_mode.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				joystickBaseAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/xuniyaogan.anm"));
				joystickBaseAnim.play();
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				joystickKnobAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/xuniyaogan.anm"));
				joystickKnobAnim.setSequence(1);
				joystickKnobAnim.play();
				GameController.getInstance().loadedCount += 1;

				footHaloAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/jiaodiguanghuan.anm"));
				footHaloAnim.play();
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				confirmTeamAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/queren_xunzu.anm"));
				confirmTeamAnim.play();
				confirmTeamAnim.setSequence(1);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				confirmTeamAnim2 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/queren_xunzu.anm"));
				confirmTeamAnim2.play();
				confirmTeamAnim2.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				kingTokenAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "goods/" + "wangzhelingpai.anm"));
				kingTokenAnim.play();
				kingTokenAnim.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headLevelAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_level.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim3 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim3.setSequence(3);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				arrowAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				arrowAnim.setSequence(4);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				buffEffect = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				buffEffect.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				debuffEffect = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				debuffEffect.setSequence(1);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim2 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim2.setSequence(2);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				redNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_red.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				blueNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_blue.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				greenNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_green.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				orangeNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_orange.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				goodsDescBgAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "goods_desc_bg.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				directionArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou.anm"));
				GameController.getInstance().loadedCount += 1;
				dangerBloodAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "ui_game/danger_blood.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				targetArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_target.anm"));
				targetArrowAnim.setSequence(0);
				targetArrowAnim2 = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_target.anm"));
				targetArrowAnim2.setSequence(1);
				longArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_long.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				magicHaloImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "magic_halo.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

		} catch (Exception e) {
			// Any failed load ends resource loading here. Fields of later steps keep their
			// previous values, and the method goes on to build the buttons.
			e.printStackTrace();
		}

		GameController param = GameController.getInstance();
		// One coords array serves every button. Each block writes its x and y into it before
		// constructing the button.
		short[] coords = new short[2];
		if (!countOnly) {
			coords[0] = 2;
			coords[1] = 0;
			btnFriend = new UiButton("", "ui_game/menu.anm", coords);
			btnFriend.setTouchListener(new com.belromex.game.sence.TogglePanelListener(this, param));
			WidgetManager.getInstance().addWidget(btnFriend);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
		if (!countOnly) {

			minimapPanel = new ScaledRenderWidget(this);
			minimapPanel.setVisible(false);

			coords[0] = 209;
			coords[1] = 8;
			btnMail = new UiButton("", "ui_game/pk_button.anm", coords);
			btnMail.setFrameFixed(true);

			// The last level entry with level 3 decides difficulty. With no such entry it stays 0.
			difficulty = 0;
			for (Descriptor level : (ArrayList<Descriptor>) BinDataManager.getInstance().levels) {
				if (level.level == 3) {
					difficulty = level.state;
				}
			}
			btnMail.setTouchListener(new com.belromex.game.sence.ToggleCursorListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 0;
			coords[1] = 76;
			btnChat = new UiButton("", "ui_game/hui_nianqi.anm", coords);
			btnChat.pinned = true;
			if (param.gameMode == 5 || StateManager.getInstance().hasState()) {
				btnChat.setVisible(false);
			}
			btnChat.setVisible(false);
			btnChat.setFrameFixed(true);
			btnChat.setAnchor(0);

			hasPendingLoad = false;
			btnChat.setFrame(0);

			btnChat.setTouchListener(new com.belromex.game.sence.FirstActionListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 106;
			coords[1] = 62;
			btnGuild = new UiButton("", "ui_game/mail_xinxi2.anm", coords);
			btnGuild.pinned = true;
			if (param.gameMode == 5 || StateManager.getInstance().hasState()) {
				btnGuild.setVisible(false);
			}
			btnGuild.setVisible(false);
			btnGuild.setFrameFixed(true);
			btnGuild.setAnchor(0);
			btnGuild.setFrame(0);
			btnGuild.setTouchListener(new com.belromex.game.sence.SecondActionListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			coords[1] = 76;
			baseWindow = new UiButton("", "ui_game/hui_renwu.anm",
					coords);
			baseWindow.pinned = true;
			if (param.gameMode == 5 || StateManager.getInstance().hasState()
					|| !MissionManager2.getInstance().guideTrackEnabled) {
				baseWindow.setVisible(false);
			}
			baseWindow.setFrameFixed(true);
			baseWindow.setAnchor(0);
			baseWindow.setTouchListener(new com.belromex.game.sence.EnableFlagListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			// Right-column y positions step by 64 + 8: 76 for baseWindow, 148 for btnMenu, 220 for
			// btnShop. btnRank adds 87 to reach 307.
			coords[1] = (short) (baseWindow.coords[1] + 64 + 8);
			btnMenu = new UiButton("", "ui_game/show_loot_name.anm", coords);
			btnMenu.setFrameFixed(true);
			// Frame 1 when hasActors is set, frame 0 otherwise.
			btnMenu.setFrame((hasActors ? 1 : 0));
			btnMenu.setTouchListener(new com.belromex.game.sence.ToggleItemNameListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			coords[1] = (short) (btnMenu.coords[1] + 64 + 8);
			btnShop = new UiButton("", "ui_game/get_loot.anm", coords);
			btnShop.setVisible(false);
			btnShop.setTouchListener(new com.belromex.game.sence.PressHoldListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
		if (!countOnly) {
			coords[0] = (short) (screenWidth - 56 - 4);
			coords[1] = (short) (btnShop.coords[1] + 87);
			btnRank = new UiButton("", "ui_game/hui_liaotianbutton.anm", coords);
			btnRank.setTouchListener(new com.belromex.game.sence.ThirdActionListener(this));
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 0;
			coords[1] = 148;
			btnTeam = new UiButton("", "ui_game/hui_zudui.anm", coords);
			btnTeam.setVisible(false);
			com.belromex.game.utils.GameUtils.writeUnsignedByte(
					btnTeam.getAnimation()
							.getSprite(), 125);
			btnTeam.setTouchListener(new com.belromex.game.sence.ToggleBrightnessListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		// Receives the same countOnly flag as the rest of this method.
		MissionManager2.getInstance().createWindows(countOnly);

		if (!countOnly) {
			miniMap = new PlayerHeadWidget();
		}

		// refreshButtons runs again here, after every button field has been assigned on this call.
		if (!countOnly) {
			refreshButtons();
		}

	}

}
