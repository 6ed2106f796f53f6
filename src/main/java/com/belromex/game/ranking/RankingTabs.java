/*
 * Holds the ranking screen's icon tab strip and one page of text sub-tabs for each ranking
 * category. create builds everything once: it places a TabBar relative to the RankingScene
 * singleton, adds six icon tabs and six pages in the same order so that icon i and tabList entry i
 * are the same category, then requests ranking data for each category. The strip reports a
 * selection through onTabChanged, which only stores the index; hide, draw and onTouch then act on
 * the page at that index and skip it while the index falls outside the list. selectedIndex starts
 * at 0, so the first page is active before any tab is touched. create must run before hide, draw
 * or onTouch, because panel and tabList stay null until then.
 */
package com.belromex.game.ranking;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

/**
 * 排行榜标签栏
 * 管理各种类型的排行榜分页
 */
public class RankingTabs implements OnTabSelectedListener {
	//////////////////////////////////
	//////////// Fields //////////////
	//////////////////////////////////
	
	// 标签面板
	private TabBar panel;
	
	// 标签项列表
	private ArrayList tabList;
	
	// 当前选中的标签索引
	private int selectedIndex;
	
	//////////////////////////////////
	/////////// Constructor ///////////
	//////////////////////////////////
	
	public RankingTabs(byte tabCount) {
	}
	
	//////////////////////////////////
	////////// Initialization /////////
	//////////////////////////////////
	
	/**
	 * 创建
	 * 初始化标签栏并构建各类排行榜标签页
	 */
	public void create() {
		// The null check lets create be called on every show of the scene. Later calls keep the
		// existing strip, pages and selection instead of rebuilding them and sending the rank
		// requests again.
		if (this.panel == null) {
			// The strip is anchored 34 pixels left of the scene's x and 10 pixels below its y. The
			// remaining arguments go to TabBar unchanged.
			this.panel = new TabBar(RankingScene.getInstance().getX() - 34, RankingScene.getInstance().getY() + 10, 32, 70, (byte) 1);
			this.panel.setListener(this);
			this.tabList = new ArrayList();
			// The call order fixes the category index used everywhere else: role 0, equipment 1,
			// level 2, wealth 3, achievement 4, charm 5. This order differs from the order in
			// which the builder methods are declared.
			buildRoleTab();
			buildEquipTab();
			buildLevelTab();
			buildWealthTab();
			buildAchievementTab();
			buildCharmTab();
			// This call runs after all six builders, so the loop inside sees a full tabList of six
			// pages.
			refreshIcons();
			
			// The scene is enabled only after the strip and all pages exist.
			RankingScene.getInstance().setDisabled(false);
		}
	}
	
	/**
	 * 刷新各标签页
	 */
	void refreshIcons() {
		for (int i = 0; i < this.tabList.size(); i++) {
			// One request is sent per category index, so six requests go out here for indexes 0 to
			// 5. The two zero arguments are passed unchanged.
			RankManager.getInstance().requestRank(i, 0, 0);
		}
	}
	
	//////////////////////////////////
	///////// Tab Builders //////////
	//////////////////////////////////
	
	/**
	 * 构建魅力标签
	 * 包含：魅力值、亲和度
	 */
	private void buildCharmTab() {
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_xianhua.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.meilizhi)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.qinhedu)));
		this.tabList.add(page);
	}
	
	/**
	 * 构建财富标签
	 * 包含：金币、元宝、金币商人、元宝商人
	 */
	private void buildWealthTab() {
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_caifu.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.jinbi)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.yuanbao)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.jinbishangren)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.yuanbaoshangren)));
		this.tabList.add(page);
	}
	
	/**
	 * 构建成就标签
	 * 包含：成就点、杀人、被杀、好友
	 */
	private void buildAchievementTab() {
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_chengjiu.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.chengjiudian)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.sharen)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.beisha)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.haoyou)));
		this.tabList.add(page);
	}
	
	/**
	 * 构建等级标签
	 * 包含：等级、评分
	 */
	private void buildLevelTab() {
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_lingshou.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.dengji)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.pingfen)));
		this.tabList.add(page);
	}
	
	/**
	 * 构建装备标签
	 * 包含：武功、法术、刀术
	 */
	private void buildEquipTab() {
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_zhuangbei.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.wugong)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.fashu)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.daoshu)));
		this.tabList.add(page);
	}
	
	/**
	 * 构建角色标签
	 * 包含：综合、战士、法师、道士
	 */
	private void buildRoleTab() {
		// Each builder adds exactly one icon to the strip and appends exactly one page, which
		// keeps the strip and tabList the same length and aligned by index. Sub-tab labels are
		// read from string resources through the app context.
		UiButton btn1 = ButtonFactory.getInstance().createIconButton("paihangui_juese.anm");
		this.panel.addTab(btn1);
		
		RankPage page = new RankPage();
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.zonghe)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.zhanshi)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.fashi)));
		page.addTab(ButtonFactory.getInstance().createButton(AppConfig.getContext().getString(R.string.daoshi)));
		this.tabList.add(page);
	}
	
	//////////////////////////////////
	////////// Update/Render //////////
	//////////////////////////////////
	
	public void hide() {
		// RankingScene.update calls this every frame. It advances only the selected page, then the
		// strip, so pages that are not selected are not updated.
		if (getSelectedTab() != null) {
			getSelectedTab().updateCurrentPage();
		}
		this.panel.updateTabs();
	}
	
	public void draw(Graphics g) {
		if (getSelectedTab() != null) {
			// The page is drawn before the strip, so the strip is painted on top of it.
			getSelectedTab().draw(g);
		}
		this.panel.draw(g);
	}
	
	//////////////////////////////////
	///////// Tab Management ////////
	//////////////////////////////////
	
	public RankPage getSelectedTab() {
		// With six pages, an index of -1 or 6 yields null instead of throwing. Callers treat null
		// as "nothing selected".
		return this.selectedIndex > -1 && this.selectedIndex < this.tabList.size() ? (RankPage) this.tabList.get(this.selectedIndex) : null;
	}
	
	public RankPage getTab(int i) {
		return i > -1 && i < this.tabList.size() ? (RankPage) this.tabList.get(i) : null;
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}
	
	public void setSelectedIndex(int i) {
		// The index is stored without a range check. An out-of-range value only makes
		// getSelectedTab return null.
		this.selectedIndex = i;
	}
	
	//////////////////////////////////
	///////// Touch Handling /////////
	//////////////////////////////////
	
	protected boolean onTouch(short x, short y, int type) {
		// The strip gets each touch first. The selected page sees the touch only when the strip
		// does not consume it, and the result is false when no page is selected.
		return this.panel.handleTabTouch(x, y, type) || (getSelectedTab() != null && getSelectedTab().handleTouch(x, y, type));
	}
	
	//////////////////////////////////
	///////// Tab Callback /////////
	//////////////////////////////////
	
	@Override
	public void onTabChanged(int tabIndex) {
		// This only records the index. The new page starts being updated and drawn on the next
		// frame, and no new rank request is made here.
		setSelectedIndex(tabIndex);
	}
}
