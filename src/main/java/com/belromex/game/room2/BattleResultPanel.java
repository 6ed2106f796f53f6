/*
 * Shows a battle result as two tabs, one per team, each a list of rows (name, level, profession,
 * wins, kills, deaths, gold reward) under a shared header, plus a back-to-city button.
 * fillBlueTeam and fillRedTeam rebuild the lists from BaseRecord rows. onTap only records a
 * pending tab; onUpdate, run each frame, applies it, updates the visible list and sprites, and
 * turns step fields set by listeners into requests through GameController. The result mark beside
 * each list comes from battle.stage and is mirrored between the tabs. setBattle must be called
 * before painting or updating, since both read the BattleResultManager.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseRecord;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.ColoredHeaderBar;
import com.belromex.game.widgets.ui.panel.HeaderBar;

import java.util.ArrayList;

public class BattleResultPanel extends ControlWidget {
	/**
	 * Per tab: x, y, width and height relative to the panel; onTap widens the hit area by 27 to
	 * the left, and drawExtras draws each tab button at its x and y.
	 */
	private static final short[][] tabBounds = {{-32, 16, 32, 147}, {-32, 163, 32, 147}};
	public short headerWidth = 622;

	/**
	 * Set by onTap together with pendingTab and applied on the next onUpdate, so the tab changes
	 * in the update pass rather than during touch handling.
	 */
	public boolean tabSwitched;
	public byte pendingTab;
	public short headerHeight = 46;
	private byte pageState;
	private byte startStep;
	private BattleResultManager battle = null;
	private ColoredHeaderBar header = null;
	private Image wonIcon = null;
	private Image lostIcon = null;
	private Image drawIcon = null;
	/**
	 * Set to 1 by LeaveBattleListener; onUpdate sends the return-to-city request and moves it to
	 * 2, so it runs once per showing.
	 */
	byte leaveStep;
	/**
	 * 0 shows the blue team, 1 the red team.
	 */
	public byte tabIndex;
	public AList blueTeamList = null;
	public AList redTeamList = null;
	public UiButton backButton = null;
	private SpritePlayer attButtonOn = null;
	private SpritePlayer attButtonOff = null;
	private SpritePlayer blueTeamBg = null;
	private SpritePlayer redTeamBg = null;

	/**
	 * Loads the four tab sprites, fills the seven header labels, sizes both lists from the header
	 * and loads the three result icons; the back button is registered and the blue tab set up
	 * before any battle is attached.
	 */
	public BattleResultPanel(String name, short[] coords, short[] bounds) {
		super(name, coords, bounds);

		ResCache resCache = AppConfig.getResCache();

		this.attButtonOn = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "att_page_button_bg_on.anm"));
		this.attButtonOff = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "att_page_button_bg_off.anm"));
		this.blueTeamBg = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "battle_result_blueteam.anm"));
		this.redTeamBg = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "battle_result_redteam.anm"));
		this.tabIndex = 0;
		Context ctx = AppConfig.getContext();

		this.header = new ColoredHeaderBar();
		this.header.labels[0] = ctx.getString(R.string.battle_list_name);
		this.header.labels[1] = ctx.getString(R.string.battle_list_level);
		this.header.labels[2] = ctx.getString(R.string.battle_list_profession);
		this.header.labels[3] = ctx.getString(R.string.battle_list_won);
		this.header.labels[4] = ctx.getString(R.string.battle_list_kill);
		this.header.labels[5] = ctx.getString(R.string.battle_list_die);
		this.header.labels[6] = ctx.getString(R.string.battle_list_reward);
		// Both lists start at (29, 59) in panel space, and paint draws the header one bar height
		// above y 59 so it sits directly over the rows.
		this.blueTeamList = new AList((byte) 1, 29, 59, this.header.getTotalWidth(),
				this.header.getBarHeight(), (byte) 6);
		this.redTeamList = new AList((byte) 1, 29, 59, this.header.getTotalWidth(),
				this.header.getBarHeight(), (byte) 6);

		this.wonIcon = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "won.png");
		this.lostIcon = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "lost.png");
		this.drawIcon = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "ping.png");

		this.consumeUnhandled = true;
		initBackButton();
		updateTab();
	}

	public void setBattle(BattleResultManager battle) {
		this.battle = battle;
	}

	public void initBackButton() {
		Context ctx = AppConfig.getContext();

		// The initial values are overwritten, so the button sits at (278, 357).
		short[] buttonBounds = {89, 357};
		buttonBounds[0] = 278;
		buttonBounds[1] = 357;
		backButton = new UiButton(ctx.getString(R.string.battle_button_backcity), "ui_game/login_button_bg.anm", buttonBounds);
		backButton.setTextSize(18);
		backButton.setTouchListener(new LeaveBattleListener(this));
		WidgetManager.getInstance().registerWidget(this.backButton);
	}

	/**
	 * Resets hover on the list being shown and sets the tab background sprites to sequence 1 for
	 * the active team and 0 for the other; other tabIndex values change nothing.
	 */
	public void updateTab() {
		if (this.tabIndex == 0)
			showBlueTeam();
		else if (this.tabIndex == 1)
			showRedTeam();
	}

	/**
	 * Replaces the blue rows with one HeaderBar per record, and null just empties the list; items
	 * must be BaseRecord or the loop throws ClassCastException. A reward of 150 shows as 150
	 * followed by the localized gold text.
	 */
	public void fillBlueTeam(ArrayList parts) {
		if (!this.blueTeamList.isEmpty()) {
			this.blueTeamList.clearItems();
		}
		if (parts != null) {
			Context ctx = AppConfig.getContext();
			String gold = ctx.getString(R.string.gold);
			for (BaseRecord part : (ArrayList<BaseRecord>) parts) {
				HeaderBar item = new HeaderBar();

				item.labels[0] = part.roleName;
				item.labels[1] = String.valueOf(part.level);
				item.labels[2] = String.valueOf(part.prefession);
				item.labels[3] = String.valueOf(part.win);
				item.labels[4] = String.valueOf(part.kill);
				item.labels[5] = String.valueOf(part.die);
				item.labels[6] = String.valueOf(part.reward) + gold;
				this.blueTeamList.addItem(item);
			}
		}
	}

	/**
	 * Same as fillBlueTeam, for the red list.
	 */
	public void fillRedTeam(ArrayList parts) {
		if (!this.redTeamList.isEmpty()) {
			this.redTeamList.clearItems();
		}
		if (parts != null) {
			Context ctx = AppConfig.getContext();
			String gold = ctx.getString(R.string.gold);
			for (BaseRecord part : (ArrayList<BaseRecord>) parts) {
				HeaderBar item = new HeaderBar();
				item.labels[0] = part.roleName;
				item.labels[1] = String.valueOf(part.level);
				item.labels[2] = String.valueOf(part.prefession);
				item.labels[3] = String.valueOf(part.win);
				item.labels[4] = String.valueOf(part.kill);
				item.labels[5] = String.valueOf(part.die);
				item.labels[6] = String.valueOf(part.reward) + gold;
				this.redTeamList.addItem(item);
			}
		}
	}

	public void onReset2() {
	}

	/**
	 * Passes the touch to the visible tab's handlers; for types 0, 1 and 2 those always report it
	 * consumed.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean consumed = false;
		if (tabIndex == 0) {
			consumed = dispatchBlueTouch(x, y, type);
		} else if (tabIndex == 1) {
			consumed = dispatchRedTouch(x, y, type);
		}
		return consumed;
	}

	/**
	 * Hit-tests panel-local coordinates against each tab; e.g. tab 1 spans x -59..0 and y
	 * 163..310. Tapping the tab that is already open is consumed without switching, and taps
	 * elsewhere return false.
	 */
	@Override
	protected boolean onTap(short x, short y) {
		boolean consumed = false;

		x -= this.coords[0];
		y -= this.coords[1];
		byte oldIdx = this.tabIndex;
		for (byte idx = 0; idx < tabBounds.length; idx = (byte) (idx + 1)) {
			if ((x >= tabBounds[idx][0] - 27) && (x <= tabBounds[idx][0] + tabBounds[idx][2]) &&
					(y >= tabBounds[idx][1]) && (y <= tabBounds[idx][1] + tabBounds[idx][3])) {
				if (idx != oldIdx) {
					this.tabSwitched = true;
					this.pendingTab = idx;
				}
				consumed = true;
				break;
			}
		}
		return consumed;
	}

	@Override
	protected void onUpdate() {
		if (isVisible()) {
			// show() also resets the step fields, so after a tab switch the back button can issue
			// its request again.
			if (this.tabSwitched) {
				onReset2();
				this.tabIndex = this.pendingTab;
				updateTab();
				show();
				this.tabSwitched = false;
			}
			if (this.tabIndex == 0)
				updateBlueList();
			else if (this.tabIndex == 1) {
				updateRedList();
			}
			this.backButton.update();

			// All four tab sprites advance each frame, including the ones for the inactive tab.
			this.attButtonOn.play();
			this.attButtonOn.update();
			this.attButtonOff.play();
			this.attButtonOff.update();
			this.blueTeamBg.play();
			this.blueTeamBg.update();
			this.redTeamBg.play();
			this.redTeamBg.update();

			// Requests leaving and room list page 0, reactivates the scene, hides the result and
			// the room wait controller and refreshes the room list panels; step 2 keeps it from
			// repeating.
			if (this.startStep == 1) {
				GameController.getInstance().sendRequest.sendLeaveRoom();
				GameController.getInstance().sendRequest.sendRequestRoomList(0);
				this.battle.scene.isActive = true;
				this.battle.hide();
				this.battle.dirty = true;
				this.battle.scene.autoMoving = false;
				this.battle.scene.roomWaitController.hide();
				this.battle.scene.roomWaitController.inGame = true;
				this.battle.scene.roomListController.refreshPanels();
				this.startStep = 2;
			}
			// Returns to the city with the same teardown but without the room list requests; step
			// 2 keeps it from repeating until show().
			if (this.leaveStep == 1) {
				GameController.getInstance().sendRequest.sendReturnToCity();
				this.battle.hide();
				this.battle.dirty = true;
				this.battle.scene.autoMoving = false;
				this.battle.scene.roomWaitController.hide();
				this.battle.scene.roomWaitController.inGame = true;
				this.leaveStep = 2;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Stops once onRelease has cleared the header.
		if ((!isVisible()) || (this.header == null))
			return;
		int x = this.coords[0] + 339;
		int y = this.coords[1] - 5;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.battle_result_title), x, y, -205957, 17);
		this.header.drawLabels(g, this.coords[0] + 29, this.coords[1] + 59 - this.header.getBarHeight());
		drawExtras(g);
		this.backButton.paintAt(g, this.coords[0], this.coords[1], null);
		if (this.tabIndex == 0) {
			animateClip(g);
		} else if (this.tabIndex == 1) {
			drawRedTeam(g);
		}
		// The banner is drawn last so it sits over the panel: its width is 18 per character plus
		// 16, centred in the 678-wide panel, e.g. a 10-character title gives 196 and x = left +
		// 241, placed 30 above the panel.
		if (this.battle.title != null) {
			int length = this.battle.title.length();
			int boxWidth = (length * 18 + 16);
			x = this.coords[0] + ((678 - boxWidth) >> 1);
			y = this.coords[1] - 30;
			g.setColor(-65536);
			g.clearRect(x, y, boxWidth, 30);
			g.setColor(-256);
			g.setTextSize(18);
			g.drawText(this.battle.title, x + 8, y + 15, 6);
		}
	}

	/**
	 * Draws each tab with the on sprite when active and off otherwise, with that team's background
	 * 7 right and 52 below; both tabs use tab 0's x.
	 */
	private void drawExtras(Graphics g) {
		int x = this.coords[0] + tabBounds[0][0];
		int y = this.coords[1] + tabBounds[0][1];
		if (this.tabIndex == 0)
			this.attButtonOn.draw(g, x, y, null);
		else
			this.attButtonOff.draw(g, x, y, null);
		this.blueTeamBg.draw(g, x + 7, y += 52, null);

		y = this.coords[1] + tabBounds[1][1];
		if (this.tabIndex == 1)
			this.attButtonOn.draw(g, x, y, null);
		else
			this.attButtonOff.draw(g, x, y, null);
		this.redTeamBg.draw(g, x += 7, y += 52, null);
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {
		this.header = null;
		if (this.blueTeamList != null) {
			this.blueTeamList.getItems().clear();
			this.blueTeamList = null;
		}
		if (this.redTeamList != null) {
			this.redTeamList.getItems().clear();
			this.redTeamList = null;
		}
		if (this.backButton != null) {
			this.backButton.detach();
			this.backButton = null;
		}
		if (this.attButtonOn != null) {
			this.attButtonOn.dispose();
			this.attButtonOn = null;
		}
		if (this.attButtonOff != null) {
			this.attButtonOff.dispose();
			this.attButtonOff = null;
		}
		if (this.blueTeamBg != null) {
			this.blueTeamBg.dispose();
			this.blueTeamBg = null;
		}

		if (this.redTeamBg != null) {
			this.redTeamBg.dispose();
			this.redTeamBg = null;
		}

		if (this.wonIcon != null) {
			this.wonIcon.release();
			this.wonIcon = null;
		}
		if (this.lostIcon != null) {
			this.lostIcon.release();
			this.lostIcon = null;
		}
		if (this.drawIcon != null) {
			this.drawIcon.release();
			this.drawIcon = null;
		}
	}

	/**
	 * Clears the step fields so each listener request runs once per showing.
	 */
	@Override
	public void show() {
		this.selected = true;
		setVisible(true);
		this.pageState = 0;
		this.startStep = 0;
		this.leaveStep = 0;
		setDisabled(false);
	}

	private void showBlueTeam() {
		this.blueTeamList.setHoverIndex(-1);
		this.blueTeamBg.setSequence(1);
		this.redTeamBg.setSequence(0);
	}

	private void showRedTeam() {
		this.redTeamList.setHoverIndex(-1);
		this.blueTeamBg.setSequence(0);
		this.redTeamBg.setSequence(1);
	}

	private void updateBlueList() {
		this.blueTeamList.update();
	}

	private void updateRedList() {
		this.redTeamList.update();
	}

	private void animateClip(Graphics g) {
		// Blue tab: stage 0 shows the draw icon, 1 the lost icon, any other value the won icon.
		Image mark = this.battle.stage == 0 ? this.drawIcon : this.battle.stage == 1 ? this.lostIcon : this.wonIcon;
		g.drawImage(mark, this.coords[0] + 339, this.coords[1] + 202, 3);
		this.blueTeamList.paintAt(g, this.coords[0], this.coords[1], null);
	}

	private void drawRedTeam(Graphics g) {
		// Red tab mirrors the blue one: stage 1 shows won and any other non-zero stage lost, so
		// each side sees its own result.
		Image mark = this.battle.stage == 0 ? this.drawIcon : this.battle.stage == 1 ? this.wonIcon : this.lostIcon;
		g.drawImage(mark, this.coords[0] + 339, this.coords[1] + 202, 3);
		this.redTeamList.paintAt(g, this.coords[0], this.coords[1], null);
	}

	/**
	 * Type 2 goes to both the list and the back button; types 0 and 1 give the back button only
	 * what the list declines; other types are not consumed.
	 */
	private boolean dispatchBlueTouch(short x, short y, int type) {
		boolean consumed = false;
		if (type == 2) {
			consumed = touchBlueAll(x, y, type);
		} else if (type == 0) {
			consumed = touchBlueList(x, y, type);
		} else if (type == 1) {
			consumed = touchBlueMove(x, y, type);
		}
		return consumed;
	}

	private boolean touchBlueList(short x, short y, int type) {
		// Returns true even outside the panel, so the panel takes every touch of these types.
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.blueTeamList.onInput(x, y, type)) {
				this.backButton.onInput(x, y, type);
			}
		}
		return true;
	}

	private boolean touchBlueAll(short x, short y, int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			this.blueTeamList.onInput(x, y, type);
			this.backButton.onInput(x, y, type);
		}
		return true;
	}

	private boolean touchBlueMove(short x, short y, int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.blueTeamList.onInput(x, y, type))
				this.backButton.onInput(x, y, type);
		}
		return true;
	}

	/**
	 * Same routing as dispatchBlueTouch, for the red list.
	 */
	private boolean dispatchRedTouch(short x, short y, int type) {
		boolean consumed = false;
		if (type == 2) {
			consumed = touchRedAll(x, y, type);
		} else if (type == 0) {
			consumed = touchRedList(x, y, type);
		} else if (type == 1) {
			consumed = touchRedMove(x, y, type);
		}
		return consumed;
	}

	private boolean touchRedList(short x, short y, int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.redTeamList.onInput(x, y, type)) {
				this.backButton.onInput(x, y, type);
			}
		}
		return true;
	}

	private boolean touchRedAll(short x, short y, int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			this.redTeamList.onInput(x, y, type);
			this.backButton.onInput(x, y, type);
		}
		return true;
	}

	private boolean touchRedMove(short x, short y, int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.redTeamList.onInput(x, y, type))
				this.backButton.onInput(x, y, type);
		}
		return true;
	}

	@Override
	public void onLayout() {
		// The 678 width is also the span paint centres the title banner in.
		this.width = 678;
		this.height = 405;
	}
}
