package com.belromex.game.ranking;

import com.gartaro.engine.render.Graphics;

/**
 * 排行榜主场景
 * 管理标签栏和标签内容面板
 */
public class RankingScene extends RankTitleBar {
	//////////////////////////////////
	//////////// Fields //////////////
	//////////////////////////////////
	
	// 单例实例
	private static RankingScene instance;
	
	// 标签栏
	private RankingTabs tabs;
	
	//////////////////////////////////
	/////////// Constructor ///////////
	//////////////////////////////////
	
	public RankingScene(byte titleIndex) {
		// Tabs are created empty; their bar and pages are built only when show() calls create().
		super(titleIndex);
		setTabs(new RankingTabs((byte)0));
	}
	
	/**
	 * 获取单例实例
	 * 不存在则创建新实例
	 * @return 排行榜场景实例
	 */
	public static RankingScene getInstance() {
		// Built on first use. onReset() clears it, so the next call builds a new scene whose tabs
		// have not been created yet.
		if (instance == null) {
			instance = new RankingScene((byte) 0);
		}
		return instance;
	}
	
	//////////////////////////////////
	////////// Update/Render //////////
	//////////////////////////////////
	
	@Override
	public void update() {
		try {
			super.update();
			// On the tabs, hide() is the per-frame update of the selected page and the tab bar.
			buildLayout().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Drawn after the title bar, so the tabs appear on top of it.
		RankingTabs layout = buildLayout();
		layout.draw(g);
	}
	
	//////////////////////////////////
	////////// Layout/Tabs ///////////
	//////////////////////////////////
	
	/**
	 * 获取标签栏
	 * @return 标签栏
	 */
	public RankingTabs buildLayout() {
		return tabs;
	}
	
	/**
	 * 设置标签栏
	 * @param tabs 标签栏实例
	 */
	public void setTabs(RankingTabs tabs) {
		this.tabs = tabs;
	}
	
	//////////////////////////////////
	///////// Touch Handling /////////
	//////////////////////////////////
	
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		return this.tabs.onTouch(x, y, type);
	}
	
	//////////////////////////////////
	/////////// Show/Reset ///////////
	//////////////////////////////////
	
	@Override
	public void show() {
		try {
			super.show();
			buildLayout().create();
		} catch (Exception e) {
			e.printStackTrace();
			// Fresh tabs replace the failed ones. The retry below still runs on this object with
			// the same title index.
			setTabs(new RankingTabs((byte) 0));
			super.show();
			buildLayout().create();
		}
	}
	
	@Override
	public void onReset() {
		super.onReset();
		// Forces getInstance() to build a fresh scene and tab set next time.
		instance = null;
	}
}
