/*
 * Settings window for auto play. show() applies RobotConfig defaults for the hero and loads the
 * settings saved under the hero's name, then buildControls rebuilds every child from that config.
 * Most rows pair a CheckBox2 with a GuildDonatePanel field. The check's listener enables the field
 * through the window's package fields and sets a RobotConfig flag, and the field's listener stores
 * the typed number. paint draws the matching labels for tab 0 only. The static enableRobot and
 * refreshStatus reach the window through the game scene's neiguaWindow.
 */
package com.belromex.game.widgets.ui.robot;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.CheckBox2;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.ComboBox;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GuildDonatePanel;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 挂机功能设置窗口
 * 
 */
public class RobotWindow extends ControlWidget {
	/**
	 * Both buttons are created in buildControls. refreshStatus writes startButton's text, so it
	 * relies on buildControls having run on that window.
	 */
	private UiButton startButton, queryButton;
	/**
	 * Skill name that drawExtras appends to the skill label; it starts empty and is set through
	 * loadSprite.
	 */
	private String roleName;

	/**
	 * Only the banner sprite is loaded and started here; the controls are built later, in show.
	 */
	public RobotWindow(String caption, short[] pos, short[] size) {
		super(caption, pos, size);
		ResCache rc = AppConfig.getResCache();
		roleName = "";
		this.animation = new SpritePlayer(rc.load(AppState.uiPath
				+ "ui_game/neigua_t.anm"));
		this.animation.play();
	}

	@Override
	protected void onUpdate() {
		// Advances the banner sprite that drawLabel draws for each section header.
		this.animation.update();
	}

	/**
	 * Draws the banner sprite at (x, y), then the section title 186 pixels to the right and 3
	 * pixels higher, at size 20 with anchor 17.
	 */
	private void drawLabel(Graphics g, String label, int x, int y) {
		animation.draw(g, x, y, null);
		g.setTextSize(20F);
		g.drawText(label, x + 186, y - 3, 17);
	}

	/**
	 * Labels for tab 0, placed relative to the window. The row y offsets match the fields that
	 * buildControls places at x 138 or 190. For example, the HP label at y + 176 lines up with
	 * moveField at 176, and the lingshou label at y + 394 lines up with returnField at 394.
	 */
	public void drawExtras(Graphics g) {
		Context ctx = AppConfig.getContext();

		//手动移动
		drawLabel(g, ctx.getString(R.string.robot_move_setup_title), this
				.getX(), this.getY() + 10);
		//手动攻怪
		drawLabel(g, ctx.getString(R.string.robot_attack_setup_title), this
				.getX(), this.getY() + 84);
		g.setTextSize(18F);
		// The skill label sits at row 117, the same row as attackSkillBox at x 264.
		g.drawText(ctx
				.getString(R.string.robot_attack_setup_skillname)
				+ roleName, this.getX() + 15, this.getY() + 117,
				20);

		//自动喝药
		drawLabel(g, ctx.getString(R.string.robot_potion_setup_title), this
				.getX(), this.getY() + 148);
		g.setTextSize(18F);
		g.drawText(ctx.getString(R.string.robot_potion_setup_hp_setup), this
				.getX()
				+ 60, this.getY()
				+ 176, 20);
		g.drawText(ctx.getString(R.string.robot_potion_setup_mp_setup), this
				.getX()
				+ 60, this.getY()
				+ 206, 20);
		// Title for the potion-order combo box that buildControls places at (75, 226).
		g.drawText(ctx.getString(R.string.robot_eat_sequence_title), this
				.getX()
				+ 15, this.getY()
				+ 240, 20);

		//回城回身
		drawLabel(g, ctx.getString(R.string.robot_protect_setup_title), this
				.getX(), this.getY() + 276);
		g.setTextSize(18F);
		// The four protect rows are 30 pixels apart, at 304, 334, 364 and 394, matching
		// skillField, potionHpField, potionMpField and returnField.
		g.drawText(ctx.getString(R.string.robot_protect_setup_teleport), this
				.getX()
				+ 60, this.getY()
				+ 304, 20);
		g.drawText(ctx.getString(R.string.robot_protect_setup_remember), this
				.getX()
				+ 60, this.getY()
				+ 334, 20);
		g.drawText(ctx.getString(R.string.robot_protect_setup_return), this
				.getX()
				+ 60, this.getY()
				+ 364, 20);
		g.drawText(ctx.getString(R.string.robot_protect_setup_lingshou), this
				.getX()
				+ 60, this.getY()
				+ 394, 20);
	}

	@Override
	public void paint(Graphics g) {
		// currentTab is set by TabListener. Any tab other than 0 draws only the robot_unopen text,
		// centred with the same anchor drawLabel uses.
		if (currentTab == 0) {
			drawExtras(g);
		} else {
			g.setTextSize(18F);
			g.drawText(AppConfig.getContext().getString(R.string.robot_unopen),
					this.getX() + 186, this.getY() + 90, 17);
		}
	}

	@Override
	protected void onReset() {
		// Closes the skill panel that SkillOpenListener opens, and the notice window.
		GameController.getInstance().gameScene.skillTabPanel.requestClose();
		GameController.getInstance().noticeWindow.requestClose();
	}

	/**
	 * Only stores the text as roleName for drawExtras; nothing is loaded.
	 */
	public void loadSprite(String roleName) {
		this.roleName = roleName;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * 当前选项卡
	 */
	int currentTab = 0;
	/** 选项卡按钮 */
	ChoiceGroup tabBar = null;
	/**
	 * The toggle listeners enable and disable these fields. buildControls replaces them on every
	 * rebuild.
	 */
	GuildDonatePanel moveField, attackField, skillField, potionHpField,
			potionMpField, returnField;

	/**
	 * Banner sprite shared by onUpdate and drawLabel; onRelease disposes it and sets it to null.
	 */
	private SpritePlayer animation = null;

	@Override
	protected void onRelease() {
		// The null check lets onRelease run more than once without disposing twice.
		if (this.animation != null) {
			this.animation.dispose();
			this.animation = null;
		}
	}

	/**
	 * 启用自动设置
	 */
	public static void enableRobot() {
		// Does nothing when there is no scene or no robot window. Otherwise it disables the window
		// before sending the AFK toggle request with value 1.
		GameScene gs = GameController.getInstance().gameScene;
		if (gs != null) {
			RobotWindow neigua = gs.neiguaWindow;
			if (neigua != null) {
				neigua.setDisabled(true);
				GameController.getInstance().sendRequest.sendAfkToggle((byte) 1);
			}
		}
	}

	/**
	 *状态更新
	 */
	public static void refreshStatus() {
		// Sets the start button to the stop or start text from RobotConfig.isEnabled. When a hero
		// exists, it also refreshes the skill label and, while enabled, resets the hero's robot
		// timers.
		GameScene gs = GameController.getInstance().gameScene;
		if (gs != null) {
			RobotWindow neigua = gs.neiguaWindow;
			if (neigua != null) {

				if (RobotConfig.isEnabled())
					neigua.startButton.setText(AppConfig.getContext().getString(
							R.string.robot_stop_robot));
				else
					//挂机结束
					neigua.startButton.setText(AppConfig.getContext().getString(
							R.string.robot_start_robot));
				if (GameController.getInstance().hero != null) {
					String attackName = RobotConfig
							.getSkillName(RobotConfig.getSkillId());
					//攻击
					if (attackName.compareTo("") != 0) {
						neigua.loadSprite(attackName);
					} else { //普通攻击
						neigua
								.loadSprite(BinDataManager
										.getSkillName("PuTongGongJi"));
						// Stores the fallback id, so RobotConfig holds the skill the label now
						// shows.
						RobotConfig.setSkillId("PuTongGongJi");
					}
					if (RobotConfig.isEnabled())
						GameController.getInstance().hero.getRobotController()
								.resetTimers();
				}
			}
		}
	}

	/**
	 * 生成控件
	 */
	private void buildControls() {
		// Clearing first keeps repeated show calls from stacking duplicate controls. With no hero,
		// the window is left with no children.
		this.getChildren().clear();
		if (GameController.getInstance().hero != null) {

			// Option order matters: index 0 is stand and index 1 is move, matching
			// MoveModeListener and the isMove() ? 1 : 0 selection below.
			String[] robotParamAid_MvArray ={

			AppConfig.getContext().getString(R.string.robot_move_setup_stand),
					AppConfig.getContext().getString(R.string.robot_move_setup_move) };
			//移动
			ComboBox moveModeBox = new ComboBox(robotParamAid_MvArray, 1, 2);

			moveModeBox.setPosition(15, 30);
			moveModeBox.setListener(new MoveModeListener(this));
			moveModeBox.setSelectedIndex(RobotConfig.isMove() ? 1 : 0);
			this.addChild(moveModeBox);

			// 以下控件共用同一个坐标数组
			short[] point = new short[2];
			// This button is created at point (0, 0), then moved to (264, 117), next to the skill
			// label drawn in drawExtras.
			UiButton attackSkillBox = new UiButton(AppConfig.getContext().getString(
					R.string.robot_attack_setup_skill),
					"ui_game/hui_xiaoanniu3.anm", point);
			attackSkillBox.setPosition(264, 117);
			attackSkillBox.setTouchListener(new SkillOpenListener(this));
			this.addChild(attackSkillBox);

			//喝药水
			CheckBox2 moveToggleCheck = new CheckBox2("");
			// Row pattern used below: a check at x 0 whose checked state comes from a RobotConfig
			// flag. Its paired field's enabled state follows the same flag, and its hint shows the
			// stored number as text.
			moveToggleCheck.setPosition(0, 159);
			moveToggleCheck.setListener(new MoveToggleListener(this));
			moveToggleCheck.setChecked(RobotConfig.isEatPotionHp() ? 1 : 0);
			this.addChild(moveToggleCheck);

			point[0] = 0 + 138;
			point[1] = 0 + 176;
			moveField = new GuildDonatePanel();
			moveField.setPosition(point[0], point[1]);
			moveField.setListener(new MoveInputListener(this));
			moveField.setEnabled(RobotConfig.isEatPotionHp());
			moveField.setHint("" + RobotConfig.getEatPotionHpValue());
			this.addChild(moveField);

			CheckBox2 attackToggleCheck = new CheckBox2("");
			// Checks sit at 159 plus an offset: 159, 189, 287, 317, 347 and 377. Each is about 17
			// pixels above its field row.
			attackToggleCheck.setPosition(0, 159 + 30);
			attackToggleCheck.setListener(new AttackToggleListener(this));
			attackToggleCheck.setChecked(RobotConfig.isEatPotionMp() ? 1 : 0);
			this.addChild(attackToggleCheck);

			point[0] = 0 + 138;
			point[1] = 0 + 206;
			attackField = new GuildDonatePanel();
			attackField.setPosition(point[0], point[1]);
			attackField.setListener(new AttackInputListener(this));
			attackField.setEnabled(RobotConfig.isEatPotionMp());
			attackField.setHint("" + RobotConfig.getEatPotionMpValue());
			this.addChild(attackField);

			String[] robotParamRandamArray = {

					AppConfig.getContext().getString(
							R.string.robot_eat_sequence_s_to_b),

					AppConfig.getContext().getString(
							R.string.robot_eat_sequence_b_to_s) };
			// Potion-order combo box; its selected index is taken straight from
			// RobotConfig.getPotionSequence.
			ComboBox attackModeBox = new ComboBox(robotParamRandamArray, 1, 2);
			attackModeBox.setPosition(20 + 55, 222 + 4);
			attackModeBox.setListener(new RoleIndexListener(this));
			attackModeBox.setSelectedIndex(RobotConfig.getPotionSequence());
			this.addChild(attackModeBox);
			CheckBox2 teleportToggleCheck = new CheckBox2("");
			// Teleport row, at 159 + 128 = 287, with skillField at 304 fed by DonateListener.
			teleportToggleCheck.setPosition(0, 159 + 128);
			teleportToggleCheck.setListener(new RoleFlagListener(this));
			teleportToggleCheck.setChecked(RobotConfig.isTeleport() ? 1 : 0);
			this.addChild(teleportToggleCheck);

			point[0] = 0 + 138;
			point[1] = 0 + 304;
			skillField = new GuildDonatePanel();
			skillField.setPosition(point[0], point[1]);
			skillField.setListener(new DonateListener(this));
			skillField.setEnabled(RobotConfig.isTeleport());
			skillField.setHint("" + RobotConfig.getTeleportHpValue());
			this.addChild(skillField);

			CheckBox2 remToggleCheck = new CheckBox2("");
			// Remember-return row: PotionHpToggleListener and PotionHpInputListener drive
			// RemReturn and its HP value.
			remToggleCheck.setPosition(0, 159 + 158);
			remToggleCheck.setListener(new PotionHpToggleListener(this));
			remToggleCheck.setChecked(RobotConfig.isRemReturn() ? 1 : 0);
			this.addChild(remToggleCheck);

			point[0] = 0 + 138;
			point[1] = 0 + 334;
			potionHpField = new GuildDonatePanel();
			potionHpField.setPosition(point[0], point[1]);
			potionHpField.setListener(new PotionHpInputListener(this));
			potionHpField.setEnabled(RobotConfig.isRemReturn());
			potionHpField.setHint("" + RobotConfig.getRemReturnHpValue());
			this.addChild(potionHpField);

			CheckBox2 returnToggleCheck = new CheckBox2("");
			// Return row: PotionMpToggleListener and PotionMpInputListener drive Return and
			// ReturnHpValue.
			returnToggleCheck.setPosition(0, 159 + 188);
			returnToggleCheck.setListener(new PotionMpToggleListener(this));
			returnToggleCheck.setChecked(RobotConfig.isReturn() ? 1 : 0);
			this.addChild(returnToggleCheck);

			point[0] = 0 + 138;
			point[1] = 0 + 364;
			potionMpField = new GuildDonatePanel();
			potionMpField.setPosition(point[0], point[1]);
			potionMpField.setListener(new PotionMpInputListener(this));
			potionMpField.setEnabled(RobotConfig.isReturn());
			potionMpField.setHint("" + RobotConfig.getReturnHpValue());
			this.addChild(potionMpField);
			CheckBox2 lingshouToggleCheck = new CheckBox2("");
			lingshouToggleCheck.setPosition(0, 159 + 218);
			lingshouToggleCheck.setListener(new ReturnToggleListener(this));
			lingshouToggleCheck.setChecked(RobotConfig.isLingshou() ? 1 : 0);
			this.addChild(lingshouToggleCheck);

			// The lingshou field is at x 190 instead of 138, on the same 394 row as its label.
			point[0] = 200 - 10;
			point[1] = 0 + 394;
			returnField = new GuildDonatePanel();
			returnField.setPosition(point[0], point[1]);
			returnField.setListener(new ReturnInputListener(this));
			returnField.setEnabled(RobotConfig.isLingshou());
			returnField.setHint("" + RobotConfig.getLingshouValue());
			this.addChild(returnField);

			point[0] = 400 - 200;
			point[1] = 436;
			// Created with empty text; refreshStatus at the end of this method sets it to start or
			// stop.
			startButton = new UiButton("",
					"ui_game/button_danrenfubendizi.anm", point);
			startButton.setTouchListener(new StartRobotListener(this));
			this.addChild(startButton);

			point[0] = 44 - 22;
			point[1] = 436;

			// The query and start buttons share row 436, which falls inside the 476 height set in
			// onLayout.
			queryButton = new UiButton(AppConfig.getContext().getString(
					R.string.robot_query_time),
					"ui_game/button_danrenfubendizi.anm", point);
			queryButton.setTouchListener(new QueryTimeListener(this));
			this.addChild(queryButton);
			tabBar = new ChoiceGroup();
			tabBar.setSelectionHandler(new TabListener(this));
			String[] tabNames = {
					AppConfig.getContext().getString(R.string.robot_page_name_1),
					AppConfig.getContext().getString(R.string.robot_page_name_2),
					AppConfig.getContext().getString(R.string.robot_page_name_3),
					AppConfig.getContext().getString(R.string.robot_page_name_4) };
			// Tab buttons are stacked 90 pixels apart at x -28: with four names, y is 0, 90, 180
			// and 270. The cast is needed because 90 * k is an int.
			for (int k = 0; k < tabNames.length; k++) {
				point[0] = -28;
				point[1] = (short) (0 + 90 * k);
				UiButton tabButton = new UiButton(k, tabNames[k],
						"ui_game/toplist_page_button_off.anm", point);
				tabButton.setTextSize(20);
				tabButton.setListenerType(0);
				tabButton.setTextAlign((byte) 2);
				tabBar.addItem(tabButton);
			}
			tabBar.setActiveStyle(0xFF00A0DA, 0xFFFCDB7B);
			tabBar.selectItem(0);
			this.addChild(tabBar);
			// Called last, once startButton exists. It acts on the scene's neiguaWindow, so it
			// updates these controls only when this window is that one.
			RobotWindow.refreshStatus();
		}
	}

	@Override
	public void show() {
		// index and selected are inherited; the window is marked selected only when index is not
		// -1.
		this.setVisible(true);
		if (index != -1)
			selected = true;
		setDisabled(false);
		RoleActor hero = GameController.getInstance().hero;
		if (hero != null) {
			// Defaults are applied before the settings saved under the hero's name are loaded, and
			// controls are built after both, so their states read the loaded config. With no hero,
			// the previous controls stay.
			RobotConfig.resetDefaults(hero);
			RobotConfig.loadSettings(hero.getName());
			buildControls();
		}
	}

	@Override
	public void onLayout() {
		// Fixed size of 372 by 476, which holds the label rows up to 394 and the buttons at 436.
		width = 372;
		height = 476;
	}

}
