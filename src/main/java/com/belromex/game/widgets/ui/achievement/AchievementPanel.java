/*
 * Presents the achievements as a two-level menu: a left list whose tabs are top categories, each
 * holding labels for its second categories, and for each label a thumbnail list of achievement
 * widgets stored as that label's tag. Data arrives through the static pendingData, which show or
 * updateAchievement turn into lists and counters and then discard. Only the thumbnail list at
 * curTab/curItem is attached as a child; onUpdate swaps it when the left list's hover or focus
 * changes, and loadAchievements uses the same indices to detach it.
 */
package com.belromex.game.widgets.ui.achievement;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MBAchievement;
import com.gartaro.game.message.SecondCategory;
import com.gartaro.game.message.TopCategoriesResponse;
import com.gartaro.game.message.TopCategory;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.TextLabel;
import com.belromex.game.widgets.ui.panel.AchievementWidget;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to show the achievement panel.
 * 
 */
public class AchievementPanel extends HudWidget {
	private boolean			notified				= true;
	public static AList		achievementList;										// first list
	/**
	 * Holds received data until show or updateAchievement builds the lists from it; both then
	 * clean it up and null it so it is loaded once.
	 */
	public static TopCategoriesResponse pendingData;
	private static SpritePlayer titleAnim = null;									// animation for title
	/**
	 * Copied from pendingData's total, num and points; paint shows them as current points and
	 * done/total.
	 */
	public int totalCount;
	public int doneCount;
	public int curCount;
	private SpritePlayer tabAnim;
	/**
	 * One sprite instance serves as the icon of every second-category label, and frameAnim as the
	 * overlay of every thumbnail; both are static and reloaded by each new panel.
	 */
	private static SpritePlayer buttonAnim;
	private static SpritePlayer frameAnim;
	// current selected category and second category
	private int					newTab					= 0;
	private int					newItem					= 0;
	/**
	 * Indices of the thumbnail list now attached as a child; newTab/newItem hold the values last
	 * read from the left list.
	 */
	private int					curTab					= 0;
	private int					curItem					= 0;

	public AchievementPanel() {
		super("ui_game/cj_bg.anm");
		setCaption(AppConfig.getContext().getString(R.string.achievementMain_name));
		initAnims();
	}
	private void initAnims (){
		ResCache rc = AppConfig.getResCache();
		tabAnim = (new SpritePlayer(rc
				.load(AppState.uiPath+"ui_game/"+"cj_anniu02.anm")));
		buttonAnim = (new SpritePlayer(rc
				.load(AppState.uiPath+"ui_game/"+"cj_anniu.anm")));
		frameAnim = (new SpritePlayer(rc
				.load(AppState.uiPath+"ui_game/"+"cj_dikuang.anm")));
		titleAnim = (new SpritePlayer(rc.load(AppState.uiPath+"ui_game/cj_cjd2.anm")));
		titleAnim.play();
	}
	/**
	 * Expects a list of TopCategory objects and assumes it has a tab at curTab with a second
	 * category at curItem, since the final addChild looks that pair up.
	 */
	public void loadAchievements(List topCategories) {
		if (achievementList != null) {
			// The old thumbnail list is reachable only through the old left list, so it must be
			// removed before achievementList is replaced or it would stay attached.
			removeChild((AList) ((LabelWidget) (((TextLabel) achievementList.getItem(curTab)).items.get(curItem))).getTag());
			achievementList.detach();
			achievementList = null;
		}
		achievementList = new AList((byte) 1,
									22, 130, (short) 140, (short) 45,
									(byte) 7, (byte) 1);
		achievementList.setScrollable(false);
		achievementList.setShowSelection(false);
		achievementList.setArrowImages(AppState.uiPath+"ui_game/"+"jiantou_down.anm",
										AppState.uiPath+"ui_game/"+"jiantou_up.anm");
		// Restoring the previous selection keeps the same category open after a rebuild and keeps
		// onUpdate from seeing a change to swap for.
		achievementList.setHoverIndex(curTab);
		achievementList.setFocusSubIndex(curItem);
		achievementList.loadImage("mode_select.png");

		for (int i = 0; i < topCategories.size(); ++i) {
			TopCategory category = (TopCategory) topCategories.get(i);
			List secondCategories = category.getSecondCategories();
			ArrayList labels = new ArrayList();

			for (Iterator iter1 = secondCategories.iterator(); iter1.hasNext();) {
				SecondCategory secondCategory = (SecondCategory) iter1.next();
				List achievements = secondCategory.getAchievements();

				// create thumbnail list for achievements
				AList thumbnailList = new AList((byte) 1,
										 202, 130, (short) 574, (short) 80,
										 (byte) 4, (byte) 1);
				thumbnailList.setScrollable(false);
				thumbnailList.setShowSelection(false); // hide selected button for it
				thumbnailList.setArrowImages(AppState.uiPath+"ui_game/"+"jiantou_down.anm",
										AppState.uiPath+"ui_game/"+"jiantou_up.anm");
				for (Iterator iter2 = achievements.iterator(); iter2.hasNext();) {
					MBAchievement achievement = (MBAchievement) iter2.next();
					AchievementWidget icon = new AchievementWidget(achievement);
					icon.setWidth((short) 140);
					icon.setHeight((short) 45);
					icon.setOverlayAnim(frameAnim);
					thumbnailList.addItem(icon);
				}

				LabelWidget label = new LabelWidget(
										secondCategory.getName());
				// The tag is the only link from a label to its thumbnail list; onUpdate,
				// updateAchievement and loadAchievements all reach the list through it.
				label.setTag(thumbnailList);
				label.setWidth((short) 140);
				label.setHeight((short) 45);
				label.setIcon(buttonAnim);
				labels.add(label);
			}
			TextLabel tab = new TextLabel(coords, category.getName(), labels);
			if (i == 0) {
				tab.highlighted = true;
			}
			tab.setOverlay(tabAnim);
			achievementList.addItem(tab);
		}
		addChild(achievementList);
		addChild((AList) ((LabelWidget) (((TextLabel) achievementList.getItem(curTab)).items.get(curItem))).getTag());
	}
	/**
	 * Applies pending data first; without it achievementList must already exist. Each thumbnail
	 * whose name matches gets the new achievement object, and the left list's hover and focus move
	 * to its tab and category so onUpdate brings that list on screen; with duplicate names the
	 * last match decides the selection.
	 */
	public void updateAchievement (MBAchievement achievement) {
		if(pendingData!=null){
			totalCount = pendingData.total;
			doneCount = pendingData.num;
			curCount = pendingData.points;
			loadAchievements(pendingData.topCategories);
			pendingData.cleanup();
			pendingData = null;
		} 
		ArrayList tabs = achievementList.getItems();
		for(int i=0;i < tabs.size();i++){
			ArrayList items = ((TextLabel)tabs.get(i)).items;
			for(int j=0;j < items.size(); j++){
				AList list = (AList) ((LabelWidget)items.get(j)).getTag();
				ArrayList ts = list.getItems();
				for(int k =0; k < ts.size(); k++){
				    AchievementWidget widget =(AchievementWidget) ts.get(k);
				    if (widget.achievement.getName().equals(achievement.getName())) {
                        Logger.log("Achievement",i+"  "+j);
                        achievementList.setHoverIndex(i);
                        achievementList.setFocusSubIndex(j);
                        widget.achievement = achievement;
                    }
				}
			}
		}
	}

	@Override
	public void show() {
		if (disabled) {
			return;
		}
		// Without usable data the panel opens with the lists built earlier, if any.
		if(pendingData!=null && pendingData.topCategories!=null){
			totalCount = pendingData.total;
			doneCount = pendingData.num;
			curCount = pendingData.points;
			loadAchievements(pendingData.topCategories);
			pendingData.cleanup();
			pendingData = null;
		} 
		this.setVisible(true);
		if (index != -1) {
			selected = true;
		}

	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Until lists exist only the background is drawn.
		if (achievementList != null) {
			titleAnim.draw(g, coords[0]+233, coords[1]+28, null);
			// display current achievment points and number of all checked
			// achievements
			g.setColor(0xffe6c673);
			g.setTextSize(20);
			g.drawText(AppConfig.getContext().getString(R.string.achievementCur),coords[0] + 130, coords[1] + 36,
					9);
			g.drawText(""+curCount,coords[0] + 275, coords[1] + 51,
					3);
			g.drawText(AppConfig.getContext().getString(R.string.achievementOver)+" "+doneCount+"/"+totalCount,coords[0] + 624, coords[1] + 36,
					9);
			// display tip text
			g.setTextSize(16);
			// width>>1 places the tip at half the panel width, e.g. 400 for an 800-wide panel.
			g.drawText(AppConfig.getContext().getString(R.string.achievementNotice),coords[0]	+ (width>>1), coords[1] + 114,	3);
		}
	}
	@Override
	public void paintOverlay(Graphics g){
		super.paintOverlay(g);
	}
	@Override
	protected void onRelease() {
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		if (achievementList != null) {
			
			newTab = achievementList.getHoverIndex();
			newItem = achievementList.getFocusSubIndex();
			// Both indices must be set and differ from the attached pair; e.g. going from tab 0
			// item 0 to tab 1 item 2 removes the (0,0) thumbnail list, adds the (1,2) one and
			// records (1,2) as current.
			if (newItem != -1 && newTab != -1 && (newTab != curTab || newItem != curItem)) {
				removeChild(((AList) ((LabelWidget) (((TextLabel) achievementList.getItem(curTab)).items.get(curItem))).getTag()));
				addChild((AList) ((LabelWidget) (((TextLabel) achievementList.getItem(newTab)).items.get(newItem))).getTag());
				curTab = newTab;
				curItem = newItem;
			} 
		}
	}
}
