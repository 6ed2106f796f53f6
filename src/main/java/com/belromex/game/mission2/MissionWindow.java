/*
 * Mission panel with two tabs chosen by viewState: 0 shows the tracked mission's status and
 * rewards, and 1 shows the mission list, where mode switches between the list (0) and one
 * mission's details (1). Touches reach the tab areas through onTap and the children through
 * onChildTouch, while the button listeners and onTap only set flags (backRequested,
 * confirmRequested, tabChangePending) that onUpdate acts on in its next pass. rebuildList fills
 * missionList from MissionManager2.cachedMissions, applyState and showStatusView decide which
 * children are visible and load the first reward icon, and paint draws the frame, title, tab
 * labels and the open tab.
 */
package com.belromex.game.mission2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.PropRewardMessage;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MissionWindow extends ControlWidget {

	/**
	 * Open tab: 0 is the status view of the tracked mission and 1 is the mission list; it changes
	 * only in onUpdate, taken from pendingTab.
	 */
	public byte viewState;
	/**
	 * Set by onTap when a tab other than the open one is hit; onUpdate copies pendingTab into
	 * viewState, refreshes and clears this, so the switch happens in the update pass rather than
	 * in the touch handler.
	 */
	public boolean tabChangePending;
	public byte pendingTab;
	/**
	 * Shared by every window; rebuildList sorts with it before filling the list.
	 */
	private static final Comparator missionComparator = new MissionComparator();

	/**
	 * Sub-mode of the list tab: 0 lists missions, 1 shows one mission's details; applyState writes
	 * it after switching the views, and reloadView reads it to restore the same view after a
	 * rebuild.
	 */
	public int mode = 0;
	public AList missionList = null;
	private SpritePlayer titleBgAnim = null;
	private ScrollableList descriptionLabel = null;
	private SpritePlayer listBgAnim = null;
	private SpritePlayer gridAnim = null;
	private SpritePlayer goodsAnim = null;
	private SpritePlayer moneyIconAnim = null;
	private SpritePlayer expIconAnim = null;
	private SpritePlayer yuanbaoIconAnim = null;
	private UiButton itemButton = null;
	/**
	 * Set on drag by StatusButtonListener and BackButtonListener; onUpdate clears each one and
	 * acts on it, but only while the window is visible.
	 */
	boolean confirmRequested, backRequested;
	TextLine[] descLines = null;
	PathOverlay scrollBar = null;
	/**
	 * Size of the grid cell sprite, measured once in the constructor; drawRewards uses it to
	 * centre each reward icon and to place its count.
	 */
	private int gridWidth = -1, gridHeight = -1;
	private UiButton backButton;
	private UiButton statusButton;
	private UiButton searchPathButton;
	/**
	 * Scratch array for sprite bounds, shared by the constructor and drawRewards; the code reads
	 * [2]-[0] as width and [3]-[1] as height.
	 */
	private float[] bounds = null;
	/**
	 * Index into missionList's items of the mission in detail mode; animateClip draws it and
	 * deleteMission removes it, so it must match the current list.
	 */
	private short selectedIndex;
	private SpritePlayer exchangeTextAnim = null;
	private SpritePlayer tasksTextAnim = null;

	/**
	 * Tab hit areas relative to the window as {x, y, width, height}: row 0 opens viewState 0 and
	 * row 1 opens viewState 1. drawAnimations also draws the two tab labels at these x,y points.
	 */
	private static final short[][] buttonRects = { { -32, 18, 32, 147 }, // 0
			{ -32, 165, 32, 147 }, // 1
	};

	public MissionWindow(String text, short[] pos, short[] size) {

		super(text, pos, size);
		resetSplit(0x00);

		ResCache cache = AppConfig.getResCache();
		// 左上角的按钮
		exchangeTextAnim = new SpritePlayer(cache.load(AppState.uiPath
				+ "ui_game/page_exchange_text.anm"));
		tasksTextAnim = new SpritePlayer(cache.load(AppState.uiPath
				+ "ui_game/page_tasks_text.anm"));

		viewState = 0;

		MissionItem item = new MissionItem();
		// Row size comes from a sample MissionItem; the list sits at (18, 72) and stays hidden
		// until applyState(0) shows it.
		missionList = new AList((byte) 1, 18, 72, item.getWidth(),
				item.getHeight(), (byte) 5);
		missionList.setShowSelection(true);
		missionList.setDrawBackground(false);
		missionList.setVisible(false);
		missionList.loadImage("mode_select.png");
		missionList.setArrowImages(AppState.uiPath + "ui_game/jiantou_down.anm",
				AppState.uiPath + "ui_game/jiantou_up.anm");
		bounds = new float[4];
		// 任务文字背景页面
		titleBgAnim = new SpritePlayer(cache.load(AppState.uiPath
				+ "ui_game/" + "title_bg.anm"));
		titleBgAnim.play();

		listBgAnim = new SpritePlayer(AppConfig.getResCache().load(
				AppState.uiPath + "ui_game/mail_list.anm"));
		listBgAnim.play();

		gridAnim = new SpritePlayer(AppConfig.getResCache().load(
				AppState.uiPath + "ui_game/att_grid_equip.anm"));
		gridAnim.play();
		// The grid cell is measured once here; bounds is later reused as scratch in drawRewards.
		gridAnim.getSprite().getSequenceBounds(0, null, bounds);
		gridWidth = (int) (bounds[2] - bounds[0]);
		gridHeight = (int) (bounds[3] - bounds[1]);


		moneyIconAnim = new SpritePlayer(cache.load(AppState.uiPath
				+ "ui_game/" + "mail_jinbi.anm"));
		moneyIconAnim.play();
		expIconAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/"
				+ "mail_exp.anm"));
		expIconAnim.play();
		yuanbaoIconAnim = new SpritePlayer(cache.load(AppState.uiPath
				+ "ui_game/" + "mail_yuanbao.anm"));
		yuanbaoIconAnim.play();
		// temp serves as position and size for each later button: its x and y are set again before
		// each UiButton is built.
		short[] temp = { 17, 290, (short) gridWidth, (short) gridHeight };

		itemButton = new UiButton("", temp);
		itemButton.setBorderVisible(false);
		itemButton.setVisible(false);
		itemButton.setTouchListener(new ScrollButtonListener(this));
		this.addChild(itemButton);

		descriptionLabel = new ScrollableList("", 20, 76, 322, 80, 23);
		descriptionLabel.setVisible(false);
		this.addChild(descriptionLabel);

		Context context = AppConfig.getContext();
		temp[0] = 205;
		temp[1] = 405;
		backButton = new UiButton(context
				.getString(R.string.battle_button_backlist),
				"ui_game/bluelight_button2.anm", temp);
		backButton.setTouchListener(new BackButtonListener(this));
		backButton.setTextSize(20);
		backButton.setVisible(false);
		this.addChild(backButton);

		temp[0] = 19;
		temp[1] = 405;
		statusButton = new UiButton(context.getString(R.string.mission_status_1),
				"ui_game/bluelight_button2.anm",
				temp);
		statusButton.setTouchListener(new StatusButtonListener(this));
		statusButton.setTextSize(20);
		statusButton.setVisible(false);
		this.addChild(statusButton);

		// Same spot as backButton; applyState(0) hides both, and showStatusView shows only this
		// one.
		temp[0] = 205;
		temp[1] = 405;
		searchPathButton = new UiButton(context.getString(R.string.task_search_path),
				"ui_game/bluelight_button2.anm", temp);
		searchPathButton.setTouchListener(new PathTapListener(this));
		searchPathButton.setTextSize(20);
		searchPathButton.setVisible(false);
		this.addChild(searchPathButton);

		// Path overlay shown by a drag on the item button and hidden by applyState, showStatusView
		// and panel taps.
		scrollBar = new PathOverlay(this);
		scrollBar.setVisible(false);
		scrollBar.setIndex(0x00);
		addChild(scrollBar);
		// Fills the list from cachedMissions right away, so it already has rows before the first
		// show().
		rebuildList();
	}

	@Override
	protected boolean onTap(short px, short py) {
				
		boolean consumed = false;
		// Makes the point window-local so it can be compared with buttonRects.
		px -= coords[0];
		py -= coords[1];
		final byte old = viewState;
		// Check the view-switch buttons.
		for (byte i = 0; i < buttonRects.length; i += 1) {
			// Each hit area is widened 32 px to the left and 16 px to the right. Example: row 0
			// spans local x -64..16 and y 18..165, row 1 y 165..312; at y=165 row 0 wins because
			// the loop stops at the first hit.
			if (px >= buttonRects[i][0] - 0x20
					&& px <= buttonRects[i][0] + buttonRects[i][2] + 0x10
					&& py >= buttonRects[i][1]
					&& py <= buttonRects[i][1] + buttonRects[i][3]) {
				// Tapping the tab that is already open still consumes the tap but queues no
				// change.
				if (i != old) {
					tabChangePending = true;
					pendingTab = i;
				}
				consumed = true;
				break;
			}
		}
		return consumed;
	}

	@Override
	protected boolean onChildTouch(short px, short py, int eventType) 
	{
		// Routes child touches by tab; any other viewState leaves the touch unhandled.
		boolean found = false;
		if( viewState == 1 )
		{
			found = onListTouch(px, py, eventType);
			
		}
		else if( viewState == 0 )
		{
			found = onStatusTouch(px, py, eventType);
		}
		return found;
	}

	private boolean onListTouch(short px, short py, int pointerEvent) 
	{
        boolean hit = false;
        if (visible) {
            // Event 2 is passed to the list whenever it falls inside, event 0 depends on mode, and
            // event 1 may open a detail view.
            if (pointerEvent == 0x02) {
				hit = onListTap(px, py, pointerEvent);
			} else if (pointerEvent == 0x00) {
				hit = onPanelTap(px, py, pointerEvent);
			} else if (pointerEvent == 0x01) {
				hit = onListSelect(px, py,pointerEvent);
			}
        }

        return hit;		
	}
	
	private boolean onListTap(short px, short py, int pointerEvent)
	{
		boolean hit = false;
		// containsPoint is tested with screen coordinates; the point is made local only for the
		// list.
		if (containsPoint(px, py)) {
			px -= coords[0];
			py -= coords[1];
			missionList.onInput( px, py, pointerEvent);
			hit = true;
		}
		return hit;
	}
	
	private boolean onPanelTap(short px, short py, int pointerEvent)
	{
		boolean hit = false;
		if (containsPoint(px, py)) {
			px -= coords[0];
			py -= coords[1];
			// In list mode the event goes to the list; in detail mode it only hides the path
			// overlay.
			if( mode == 0 )
			{
				missionList.onInput( px, py, pointerEvent);
			}
			else if( mode == 1 )
			{
				scrollBar.setVisible(false);
			}
			hit = true;
		}
		return hit;
	}
	
	private boolean onListSelect(short px, short py, int pointerEvent)
	{
		boolean hit = false;
		if (containsPoint(px, py)) {
			px -= coords[0];
			py -= coords[1];
			if( mode == 0 )
			{
				missionList.onInput( px, py, pointerEvent);
				// A result of -1 is taken as no row chosen by this event; any other value opens
				// that row's mission in detail mode.
				int number = missionList.takePendingIndex();
				if (number != -1) {
					// Show detail view
					applyState(1, ((MissionItem)missionList.getItems().get(number)).getMission());
					// applyState has already searched the list for this mission; this line still
					// stores the chosen row position.
					selectedIndex = (byte)number;
				}
			}
			
			hit = true;
		}
		return hit;
	}

	@Override
	protected void onUpdate() {

		if (isVisible()) {
			exchangeTextAnim.play();
			exchangeTextAnim.update();
			
			tasksTextAnim.play();
			tasksTextAnim.update();
			
			// Deferred actions run in a fixed order: delete, then back, then tab switch, so flags
			// raised in the same pass all apply before the new tab is built.
			if( confirmRequested  )
			{
				confirmRequested = false;
				deleteMission();
			}
			if( backRequested )
			{
				backRequested = false;
				applyState(0x00, null);
			}
			
			if( tabChangePending )
			{
				// Leaving the list tab drops back to list mode, so the list tab shows the list
				// again when it is reopened.
				if (this.viewState == 1) {
					if (this.mode != 0) {
						this.mode = 0;
					}
					applyState(0x00, null);
				} 
				// pendingTab always differs from the tab that was open when it was queued; refresh
				// then builds the new tab.
				this.viewState = this.pendingTab;
				refresh();

				tabChangePending = false;
				
			}
			
			// Per-tab update: the list tab updates missionList, and updateStatus has no body.
			if( viewState == 1 )
			{
				updateList();
			}
			else if( viewState == 0 )
			{
				updateStatus();
			}
			
		}		
	}

	@Override
	public void paint(Graphics g) {

		if (isVisible()) {
			// the background
			g.setColor(0xff001c21);
			// Dark panel frame, 359 x 296, inset 6 px and 35 px from the window's origin.
			g.drawFrame(coords[0] + 6, coords[1] + 35, 359, 296);

			Context ctx = AppConfig.getContext();
			// The title background and title text share one anchor, 177 px right of and 10 px
			// below the window's origin.
			final int titleTextX = coords[0] + 185 - 8;
			final int titleTextY = coords[1] + 10;
			g.setTextSize(20.0F);
			titleBgAnim
					.draw(g,
							titleTextX,
							titleTextY, null);
			g.drawOutlinedText(ctx.getString(R.string.task_title),
					titleTextX, titleTextY, 0xfffcdb7b,
					3);

			// Tab labels are drawn before the tab body on every frame.
			drawAnimations(g);

			if (viewState == 0) {
				drawStatusView(g);
			} else if (viewState == 1) {
				animateClip(g);
			}
		}
	}

	@Override
	public void onLayout() {
		// Fixed window size: 0x172 = 370 wide and 0x1DC = 476 high.
		this.width = 0x172;
		this.height = 0x1DC;
	}

	private void drawAnimations(Graphics graphics) {

		// Both tab labels use row 0's x; only their y differs.
		int x = coords[0] + buttonRects[0][0];
		int y = coords[1] + buttonRects[0][1];
		tasksTextAnim.draw(graphics, x, y, null);

		y = coords[1] + buttonRects[1][1];
		exchangeTextAnim.draw(graphics, x, y, null);

	}

	/**
	 * Tab 1 rebuilds the list and restores the current mode through reloadView; tab 0 builds the
	 * status view.
	 */
	public void refresh() {

		if (this.viewState == 1) {
			reloadView();
		} else if (this.viewState == 0) {
			// refresh the status view
			showStatusView();
		}
	}

	@Override
	public void show() {
		// refresh afterwards builds the open tab, so in tab 1 reloadView runs a second time.
		reloadView();
		setVisible(true);
		// selected is set only when the inherited index is not -1.
		if (this.index != -1) {
			selected = true;
		}
		setDisabled(false);
		refresh();
	}


	@Override
	public void dragTo(short px, short py) {
	}

	/**
	 * Rebuilds the list and then restores the current mode. Detail mode reopens on
	 * MissionManager2's currentMission, not on selectedIndex.
	 */
	public void reloadView() {
		rebuildList();
		if (this.mode == 0x00) {
			applyState(0, null);
		} else {
			// If currentMission is null, applyState sets mode to 0 before calling reloadView
			// again, so that path recurses only once and ends in list mode.
			applyState(1, MissionManager2.getInstance().currentMission);
		}
	}


	public void rebuildList() 
	{
		// Cleared first so repeated rebuilds do not pile up rows.
		missionList.clearItems();

		// Sorts a copy of the cached values; cachedMissions itself is left in place.
		List missions = new ArrayList();
		missions.addAll(MissionManager2.cachedMissions.values());
		Collections.sort(missions, missionComparator);
		int index = 0;

		for (Iterator iterator = missions.iterator(); iterator.hasNext();) {
			MissionInfoView mission = (MissionInfoView) iterator.next();
			// Missions with status 0 get no row, yet the heading in animateClip counts every
			// cached mission, including these.
			if (mission.getStatus() != 0) {

				MissionItem item = new MissionItem();
				item.setMission(mission);
				missionList.insertItem(index++, item);
			}
		}
	}

	/**
	 * In the list tab, this sends the removal and drops the selected mission from cachedMissions.
	 * In the status tab it only sends the removal for the tracked mission, if there is one. Both
	 * cases rebuild the list and then refresh the open tab.
	 */
	private void deleteMission() {
		
		Long i;
		if( this.viewState == 1 )
		{
			// selectedIndex is read before the list is rebuilt, so it must still point at the
			// detail mission.
			MissionInfoView mission = 
					((MissionItem)missionList.getItems().get(selectedIndex)).getMission();
			
			i = mission.missionId;
			GameController.getInstance().sendRequest.sendSubmitMission(i);
			// The mission is removed from the local cache right after the request is sent; no
			// reply is awaited here.
			MissionManager2.cachedMissions.remove(mission.missionId);
			
		}
		else if( this.viewState == 0 )
		{
			if( MissionManager2.getInstance().trackedMission != null )
				GameController.getInstance().sendRequest.sendSubmitMission(MissionManager2.getInstance().trackedMission.missionId);
		}
		// The list tab returns to list mode, and refresh then rebuilds the list through
		// reloadView.
		if( this.viewState == 1 )
			this.applyState(0, null);
		else
			this.rebuildList();
		this.refresh();
		
	}
	
	
	public void applyState(int mode, MissionInfoView mission) {
		
		// Highlights the list tab's labels, the reverse of the sequences set in showStatusView.
		exchangeTextAnim.setSequence(1);
		tasksTextAnim.setSequence(0);
		// Every state change hides the path overlay.
		scrollBar.setVisible(false);
		

		if (mode == 0) {
			missionList.setVisible(true);
			backButton.setVisible(false);
			statusButton.setVisible(false);
			descriptionLabel.setVisible(false);
			itemButton.setVisible(false);
			searchPathButton.setVisible(false);
		} else if ( mode == 1 ) {
			// A null mission falls back to list mode through reloadView, logs an error and
			// returns; this.mode is then already 0 from that path.
			if (mission == null) {
				this.mode = 0;
				reloadView();
				Logger.error("MissionWindow",
						"Mission should not be null!");
				return;
			} else {
				missionList.setVisible(false);

				backButton.setVisible(true);
				statusButton.setVisible(mission.type == 1);

				if (mission.props != null
						&& mission.props.size() > 0) {
					
					// Only the first prop is shown; the last goods sprite is disposed before its
					// icon is loaded from goods/<icon>.anm, so only one is held at a time.
					if (goodsAnim != null) {
						goodsAnim.dispose();
						goodsAnim = null;
					}
					
					goodsAnim = new SpritePlayer(AppConfig.getResCache().load(
							AppState.uiPath + "goods/"
									+ ((PropRewardMessage) mission.props.get(0)).icon
									+ ".anm"));

					goodsAnim.play();
					itemButton.setVisible(true);
					// The item button is placed 32 px left of the first slot's centre. Example: a
					// prop, coins and exp give count 3, so width = 112 and x = 56 + 17 - 32 = 41,
					// y = 296.
					int count = countRewardSlots( mission );
					// Clamps to 1 so the division below never divides by zero or by the -1
					// returned for null.
					if( count <= 0 ) count = 1;
					int width = 336 / count;
					
					itemButton.setPosition((short)(width/2 + 17 - 32), (short) 296);
					descLines = null;
					PropRewardMessage message = (PropRewardMessage)mission.props.get(0);
					descLines =RichTextParser.parseRich(message.name + "<br>" + message.desc, 217, 22, 18);
				}
				
				// Type-2 missions hide the description, but their lines are still loaded below.
				if (mission.type == 2) {
					descriptionLabel.setVisible(false);
				} else {
					descriptionLabel.setVisible(true);
				}
				descriptionLabel.setItems(mission.sceneLines);
				descriptionLabel.resetOffset();

				
				// Matches with equals, so a mission passed from MissionManager2 still finds its
				// row; if no row matches, selectedIndex keeps its old value.
				for( int i = 0; i < missionList.getItems().size(); i++)
				{
					if( ((MissionItem)missionList.getItems().get(i)).getMission().equals(mission))
					{
						selectedIndex = (byte)i;
						break;
					}
				}
				
				// Opening a mission's details removes it from activeMissions and has the manager
				// refresh its windows.
				MissionManager2.activeMissions.remove(mission.missionId);
				MissionManager2.getInstance().refreshWindows();
			}
		}
		// The mode is stored only after the views have been switched.
		this.mode = mode;

	}

	@Override
	protected void onRelease() {

		// Each sprite is disposed and each child detached once, with the field set to null, so a
		// second release skips them.
		if (titleBgAnim != null) {
			titleBgAnim.dispose();
			titleBgAnim = null;
		}
		if (listBgAnim != null) {
			listBgAnim.dispose();
			listBgAnim = null;
		}
		if (gridAnim != null) {
			gridAnim.dispose();
			gridAnim = null;
		}
		if (goodsAnim != null) {
			goodsAnim.dispose();
			goodsAnim = null;
		}
		
		if (moneyIconAnim != null) {
			moneyIconAnim.dispose();
			moneyIconAnim = null;
		}
		if (expIconAnim != null) {
			expIconAnim.dispose();
			expIconAnim = null;
		}
		if (yuanbaoIconAnim != null) {
			yuanbaoIconAnim.dispose();
			yuanbaoIconAnim = null;
		}
		
		if( backButton != null )
		{
			backButton.detach();
			backButton = null;
		}
		if( statusButton != null )
		{
			statusButton.detach();
			statusButton = null;
		}
		
		if (itemButton != null) {
			itemButton.detach();
			itemButton = null;
		}
		if (searchPathButton != null) {
			searchPathButton.detach();
			searchPathButton = null;
		}
		if( scrollBar != null )
		{
			scrollBar.detach();
			scrollBar = null;
		}
		if( descriptionLabel != null )
		{
			descriptionLabel.detach();
			descriptionLabel = null;
		}
		if (missionList != null) {
			missionList.detach();
			missionList = null;
		}

		
		if (exchangeTextAnim != null) {
			exchangeTextAnim.dispose();
			exchangeTextAnim = null;
		}
		if (tasksTextAnim != null) {
			tasksTextAnim.dispose();
			tasksTextAnim = null;
		}
		descLines = null;
		bounds = null;
		
	}

	private void updateList() {
		missionList.update();
	}

	private void animateClip(Graphics g) {
		int nextX = coords[0];
		int nextY = coords[1];
		Context ctx = AppConfig.getContext();

		// the mission list
		if (this.mode == 0) {
			g.setColor(0xfffcdb7b);
			g.setTextSize(20.0F);
			// The heading reads "no missions" text when the cache is empty, or else the accepted
			// count out of 20, e.g. 5 cached missions print "…5/20".
			if(MissionManager2.cachedMissions.isEmpty())
			{
				g.drawText(ctx.getString(R.string.mission_nomission), nextX + 18, nextY + 38, 0);
			}
			else
			{
				g.drawText(ctx.getString(R.string.mission_accept) + MissionManager2.cachedMissions.size() + "/20", nextX + 18, nextY + 38, 0);
			}

			missionList.paintAt(g, coords[0], coords[1], null );
			
		}
		// if we're in a detail view
		else if (this.mode == 1 ) {
			nextX = coords[0];
			nextY = coords[1];

			// Details are drawn only when the list has rows; selectedIndex picks the row.
			if (!GameUtils.isEmptyOrNull(missionList.getItems())) {
				MissionInfoView mission = ((MissionItem) missionList
						.getItems().get(selectedIndex)).getMission();
				if (mission != null) {
					// Draw the detail title.
					g.setColor(0xfffcdb7b);
					g.setTextSize(20.0F);
					g.drawText( ctx
							.getString(R.string.mission_detail),
							nextX + 20, nextY + 43, 0);
					g.setTextSize(20.0F);
					g.setColor(0xfffcdb7b);
					g.drawText(ctx
							.getString(R.string.mission_percent),
							nextX + 20, nextY + 170, 0);
					g.setColor(0xffffffff);
					int accomplished = 0;
					int total = 0;
					// The text prints achievedNum/requiredNum (held in total and accomplished);
					// with no progress it shows 0/0.
					if( mission.progress != null )
					{
						accomplished = mission.progress.requiredNum;
						total = mission.progress.achievedNum;
					}
					g.drawText( 
							AppConfig
							.getContext().getString(R.string.mission_finish) +"  " + total + "/" + accomplished,
							nextX + 20, nextY + 197, 20);

					this.drawRewards(g, mission);
				}
			}
		}
	}

	private void showStatusView() {
		// Highlights the status tab's labels, the reverse of applyState.
		exchangeTextAnim.setSequence(0);
		tasksTextAnim.setSequence(1);
		missionList.setVisible(false);
		backButton.setVisible(false);
		statusButton.setVisible(false);
		descriptionLabel.setVisible(false);
		itemButton.setVisible(false);
		scrollBar.setVisible(false);
		// The search path button is shown only by this view and hidden by applyState(0).
		searchPathButton.setVisible(true);

		MissionInfoView tracked = MissionManager2.getInstance().trackedMission;
		// With no tracked mission only the hiding above takes effect, and the item button and
		// description stay hidden.
		if (tracked != null) {
			if (tracked.props != null
					&& tracked.props.size() > 0) {

				if (goodsAnim != null) {
					goodsAnim.dispose();
					goodsAnim = null;
				}

				goodsAnim = new SpritePlayer(AppConfig.getResCache().load(
						AppState.uiPath + "goods/"
								+ ((PropRewardMessage) tracked.props.get(0)).icon
								+ ".anm"));

				goodsAnim.play();
				itemButton.setVisible(true);
				int count = countRewardSlots( tracked );
				if( count <= 0 ) count = 1;
				int width = 336 / count;

				itemButton.setPosition((short)(width/2 + 17 - 32), (short) 296);
				descLines = null;
				PropRewardMessage message = (PropRewardMessage)tracked.props.get(0);
				descLines =RichTextParser.parseRich(message.name + "<br>" + message.desc, 217, 22, 18);
			}

			if (tracked.type == 2) {
				descriptionLabel.setVisible(false);
			} else {
				descriptionLabel.setVisible(true);
			}
			descriptionLabel.setItems(tracked.sceneLines);
			descriptionLabel.resetOffset();
		}
	}

	private void updateStatus() {
	}

	private void drawStatusView(Graphics g) {
		Context ctx = AppConfig.getContext();
		short nextX = coords[0];
		int nextY = coords[1];
		g.setTextSize(18.0F);
		MissionInfoView tracked = MissionManager2.getInstance().trackedMission;
		if (tracked != null) {
			// Draw the detail title.
			g.setColor(0xfffcdb7b);
			g.setTextSize(20.0F);
			g.drawText(ctx.getString(R.string.mission_detail),
					nextX + 20, nextY + 43, 0);
			g.setTextSize(20.0F);
			g.setColor(0xfffcdb7b);
			g.drawText(ctx.getString(R.string.mission_percent),
					nextX + 20, nextY + 170, 0);
			g.setColor(0xffffffff);
			// The mission text starts 197 px down and is laid out 370 wide at size 20.
			nextY += 197;
			drawMissionIcon(g, tracked, nextX + 20, nextY, 370, 20);
			this.drawRewards(g, tracked);
		}
	}

	private boolean onStatusTouch(short px, short py, int pointerEvent) {

		boolean hit = false;
		if (visible) {
			if (pointerEvent == 0x02) {
				// Event 2 only hit-tests, event 0 hides the path overlay, and event 1 only claims
				// the touch.
				hit = hitTestPanel(px, py, pointerEvent);
			} else if (pointerEvent == 0x00) {
				hit = onStatusButtonTap(px, py, pointerEvent);
			} else if (pointerEvent == 0x01) {
				hit = onDetailTouch(px, py, pointerEvent);
			}
		}

		return hit;
	}

	private boolean onStatusButtonTap(short px, short py, int pointerEvent) {

		boolean hit = false;
		if (containsPoint(px, py)) {
			px -= coords[0];
			py -= coords[1];

			scrollBar.setVisible(false);
			hit = true;
		}
		return hit;
	}

	private boolean hitTestPanel(short px, short py, int pointerEvent) {

		return containsPoint(px, py);
	}

	private boolean onDetailTouch(short px, short py, int pointerEvent) {

		boolean hit = false;

		if( containsPoint(px, py) )
		{
			px -= coords[0];
			py -= coords[1];
			
			hit = true;
		}
		return hit;
	}

	private int countRewardSlots(MissionInfoView mission) {
		// Returns -1 for null; every caller clamps any result below 1 to 1.
		if (mission == null)
			return -1;
		// Counts one slot per kind of reward present: props count once however many there are, and
		// coins, exp and ingots count when positive, giving 0 to 4.
		int i = 0;
		if (mission.props != null && !mission.props.isEmpty()) {
			i++;
		}
		if (mission.coins > 0) {
			i++;
		}
		if (mission.exp > 0) {
			i++;
		}
		if (mission.ingots > 0) {
			i++;
		}
		// Logs an error when all four kinds are present, but the count is still returned.
		if( i >= 4 )
		{
			Logger.error("MissionWindow.java", "过多的任务奖励物品、金币等！");
		}
		return i;
	}

	private void drawRewards(Graphics g, MissionInfoView mission) {
		int x = coords[0];
		int y = coords[1];
		Context context = AppConfig.getContext();
		// The reward strip starts 17 px right of and 290 px below the window's origin.
		x += 17;
		y += 290;

		// Draw the prize title.
		g.setTextSize(20.0F);
		g.setColor(0xfffcdb7b);
		g.drawText(context.getString(R.string.task_hortation), coords[0] + 20, coords[1] + 258, 0);

		float[] dims = new float[4];
		// The strip background is scaled on x to 336 px: scale = 336 / the sequence's right edge,
		// e.g. a right edge of 168 gives 2.0.
		listBgAnim.getSprite().getSequenceBounds(0, null, dims);
		float fullWidth = dims[2];
		float newScaleX = 336f / fullWidth;
		AffineTransform transform = GameUtils.getScaleTransform(
				newScaleX, 1f);
		listBgAnim.draw(g, x, y, transform);

		g.setColor(0xffffffff);
		int count = countRewardSlots(mission);
		if( count <= 0 ) count = 1;
		// Each present reward gets one slot of this width; x moves half a slot before drawing and
		// half after, so each icon sits at its slot's centre. Example: count 2 gives 168, with
		// centres 84 and 252 px into the strip.
		int width = 336 / count;
		if (mission.props != null && !mission.props.isEmpty()) {
			x += (width >> 1);
			PropRewardMessage prop = (PropRewardMessage) mission.props.get(0);

			// Draw background
			gridAnim.draw(g, x - 32, y + 6, null);

			// goodsAnim must already hold this mission's first prop icon, loaded by applyState or
			// showStatusView.
			goodsAnim.getSprite().getSequenceBounds(0, null, bounds);
			int width2 = (int)(bounds[2] - bounds[0]);
			int height = (int)(bounds[3] - bounds[1]);
			// Draw icon
			goodsAnim.draw(g, x - 32 + ((gridWidth - width2) >> 1),
					y + 6 + ((gridHeight - height) >> 1),
					null);

			g.setTextSize(16.0F);
			// The amount is drawn at the cell's right edge, 42 px below the strip top.
			g.drawText(prop.num + "",
					x - 32 + gridWidth,
					y + 42,
					24);
			
			g.setTextSize(20.0F);
			g.drawText(context.getString(R.string.prop), x, y + 69, 17 );
			
			x += (width >> 1);
		}
		
		// Coins, exp and ingots use the same layout in this fixed order, the same kinds
		// countRewardSlots counts.
		if (mission.coins > 0) {
			x += (width >> 1);

			// Draw background
			gridAnim.draw(g, x - 32, y + 6, null);

			moneyIconAnim.getSprite().getSequenceBounds(0, null, bounds);
			int width2 = (int)(bounds[2] - bounds[0]);
			int height = (int)(bounds[3] - bounds[1]);

			moneyIconAnim.draw(g, x - 32 + ((gridWidth - width2) >> 1),
					y + 6 + ((gridHeight - height) >> 1),
					null);

			g.setTextSize(16.0F);
			g.drawText(mission.coins + "",
					x - 32 + gridWidth,
					y + 42,
					24);

			g.setTextSize(20.0F);
			g.drawText(context.getString(R.string.task_money), x, y + 69, 17 );
			x += (width >> 1);
		}

		if (mission.exp > 0) {
			x += (width >> 1);

			// Draw background
			gridAnim.draw(g, x - 32, y + 6, null);

			expIconAnim.getSprite().getSequenceBounds(0, null, bounds);
			int width2 = (int)(bounds[2] - bounds[0]);
			int height = (int)(bounds[3] - bounds[1]);

			expIconAnim.draw(g, x - 32 + ((gridWidth - width2) >> 1),
					y + 6 + ((gridHeight - height) >> 1),
					null);

			g.setTextSize(16.0F);
			g.drawText(mission.exp + "",
					x - 32 + gridWidth,
					y + 42,
					24);

			g.setTextSize(20.0F);
			g.drawText(context.getString(R.string.task_exp), x, y + 69, 17 );
			x += (width >> 1);
		}

		if (mission.ingots > 0) {
			x += (width >> 1);

			// Draw background
			gridAnim.draw(g, x - 32, y + 6, null);

			yuanbaoIconAnim.getSprite().getSequenceBounds(0, null, bounds);
			int width2 = (int)(bounds[2] - bounds[0]);
			int height = (int)(bounds[3] - bounds[1]);

			yuanbaoIconAnim.draw(g, x - 32 + ((gridWidth - width2) >> 1),
					y + 6 + ((gridHeight - height) >> 1),
					null);

			g.setTextSize(16.0F);
			g.drawText(mission.ingots + "",
					x - 32 + gridWidth,
					y + 42,
					24);

			g.setTextSize(20.0F);
			g.drawText(context.getString(R.string.yuanbao), x, y + 69, 17 );
			x += (width >> 1);
		}
	}

	public void drawMissionIcon(Graphics g, MissionInfoView mission, 
			int px, int py, int width, int fontSize)
	{
		// The mission's text is laid out at this width and font size first; nothing is drawn if
		// that leaves mapLines null.
		mission.layoutMissionText( width, fontSize );

		if( mission.mapLines != null )
		{
			g.setTextSize(fontSize);
			g.setColor(0xffffffff);
			RichTextParser.drawRich(g, mission.mapLines, px, py);
		}
		
	}
	
	public void countRewards(int mode) {
		// Sets only the mode field; unlike applyState, no views or buttons change.
		this.mode = mode;
	}
}
