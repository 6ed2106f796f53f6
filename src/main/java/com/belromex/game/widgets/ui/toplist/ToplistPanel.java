/*
 * A medal and ranking list panel. Tapping one of four column buttons records a pending column. On
 * the next onUpdate while visible, pendingTab and pendingSubTab are copied into tabIndex and
 * subTab, and applyTabSelection runs. That clears the list and sends a rank list request and a
 * player medals request. setRankList and setScoreData take the results, filling the rows and medal
 * counts that paint draws. onRelease disposes every sprite player, which onUpdate uses without
 * null checks, so no update may run after release.
 */
package com.belromex.game.widgets.ui.toplist;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MedalsResponse;
import com.gartaro.game.message.RoleListResponse;
import com.gartaro.game.message.RoleMessage;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;

import java.util.List;

public class ToplistPanel extends ControlWidget {
	/**分页按钮坐标和宽高 x,y,w,h*/
	private static final short[][] tabOffsets = {
		{-32,17,32,87},
		{-32,104,32,87},
	};
	/**分页按钮坐标和宽高 x,y,w,h*/
	private static final short[][] columnBoxes = {
		{44, 38, 150, 32}, 
		{191, 38, 150, 32}, 
		{338, 38, 150, 32}, 
		{485, 38, 150, 32}, };
    /**分页标签 总榜 金 银 铜 */
    private static final int[] columnTitles = {
    	R.string.medal_list_whole,
    	R.string.medal_list_gold,
    	R.string.medal_list_silver,
    	R.string.medal_list_copper, };
	
	 /** 是否需要发起数据请求 */
    public boolean pendingRefresh;
    /** 一级页签 */
    public byte pendingTab;
    /** 二级页签 */
    public byte pendingSubTab;

    /** 菜单选项卡宽度 */
    public short panelWidth = 692;
    /** 菜单选项卡高度 */
    public short panelHeight = 32;
    /**榜单的标题*/
    private HeaderRow header = null;
    /**用于存储榜单需要显示的行*/
    private AList list = null;
    /**分页按钮显示*/
    private SpritePlayer pageBtnOn = null;
    /**分页按钮隐藏*/
    private SpritePlayer pageBtnOff = null;
    /**级别榜动画*/
    private SpritePlayer levelBangAnim = null;
    /**总榜动画*/
    private SpritePlayer levelZongbangAnim = null;
    /**横向分页按钮选中、未选中，标题背景*/
    private SpritePlayer pageBtnHOn = null,pageBtnHOff = null,titleBg = null;
    /**
     * Active first-level tab: -1 selects medal lists (pages 10 to 13), 0 selects rankings (pages 6
     * to 9); any other value makes applyTabSelection send nothing.
     */
    public byte tabIndex;
    /**
     * Active column, 0 to 3, shared by both tab kinds; drawExtras highlights the matching button.
     */
    public byte subTab;
    /**
     * Null until setScoreData is called; paint then reads scores[0..3], or scores[4..7] when
     * tabIndex is -1.
     */
    MedalsResponse scoreData;
    
    /**
     * Dispatches on tabIndex and then subTab to exactly one request method; an unlisted subTab
     * sends nothing.
     */
    public void applyTabSelection() {
        if (this.tabIndex == -1) {
            switch (this.subTab) {
                case 0:
                    this.requestWholeMedals();
                    break;
                case 1:
                    this.requestGoldMedals();
                    break;
                case 2:
                    this.requestSilverMedals();
                    break;
                case 3:
                    this.requestCopperMedals();
                    break;
            }
        } else if (this.tabIndex == 0) {
            switch (this.subTab) {
                case 0:
                    this.requestWorldRank();
                    break;
                case 1:
                    this.requestServerRank();
                    break;
                case 2:
                    this.requestFriendRank();
                    break;
                case 3:
                    this.requestGuildRank();
                    break;
            }
        }
    }

    /**
     * 根据排行条目构建一行
     * 
     * @param roleMessage 排行条目
     * @return 行
     */
    private TextRow buildRow(RoleMessage roleMessage) {
        // The hero's own entry is green and all others are white; a hero must exist to compare
        // names.
        TextRow myTextRow = new TextRow(
        		roleMessage.name.equals(GameController.getInstance().hero.getName())?
        0xFF00FF00:0xFFFFFFFF);
        // %,4d adds the locale's grouping separators and pads to four characters, for example 1234
        // becomes "1,234" and 7 becomes "   7".
        myTextRow.texts[0] = String.format("%,4d", roleMessage.index);
        myTextRow.texts[1] = roleMessage.name;
        myTextRow.texts[2] = String.format("%3d", roleMessage.mount);
        return myTextRow;
    }
	    @Override
		protected boolean onTap(short pX, short pY) {
	        boolean flag = false;
	        byte myByte = this.subTab;

	        // Converts the tap to panel-relative coordinates; box edges count as inside.
	        pX = (short) (pX - this.coords[0]);
	        pY = (short) (pY - this.coords[1]);
	        for (byte i = 0; i < 4; i = (byte) (i + 1)) {
	            if (pX >= columnBoxes[i][0] && pX <= columnBoxes[i][0] + columnBoxes[i][2] && pY >= columnBoxes[i][1]
	                    && pY <= columnBoxes[i][1] + columnBoxes[i][3]) {
	                // Tapping the current column is consumed but sends nothing. pendingTab is left
	                // as it is, and the change takes effect on the next onUpdate.
	                if (myByte != i) {
	                    this.pendingRefresh = true;
	                    this.pendingSubTab = i;
	                }
	                flag = true;
	                break;
	            }
	        }

	        return flag;
	    }
	    
	    @Override
		protected void onUpdate() {
	        // A hidden panel neither applies pending selections nor advances its animations.
	        if (!this.isVisible()) {
	            return;
	        }

	        if (this.pendingRefresh) {
	            // Copying first lets applyTabSelection read the new tab; clearing the flag
	            // afterwards limits it to one request per change.
	            this.tabIndex = this.pendingTab;
	            this.subTab = this.pendingSubTab;
	            this.applyTabSelection();
	            this.pendingRefresh = false;
	        }

	        this.list.update();
	        // Every sprite player is played and stepped each frame, so none of them may be null
	        // here.
	        this.pageBtnOn.play();
            this.pageBtnOn.update();
            this.pageBtnOff.play();
            this.pageBtnOff.update();
            this.levelBangAnim.play();
            this.levelBangAnim.update();
            this.levelZongbangAnim.play();
            this.levelZongbangAnim.update();
            this.titleBg.play();
            this.titleBg.update();
            pageBtnHOn.play();
            pageBtnHOn.update();
            pageBtnHOff.play();
            pageBtnHOff.update();
	    }
	    @Override
	    protected void drawSprite(Graphics g, AffineTransform modelMat) {
	        super.drawSprite(g, modelMat);
	        // The title background and caption share one point, 381 right and 16 down from the
	        // panel origin.
	        int backgroudX = this.coords[0] + 381;
	        int backgroudY = this.coords[1] + 16;
	        this.titleBg.draw(g, backgroudX, backgroudY, null);
	        g.setTextSize(16);
	        g.drawOutlinedText(AppConfig.getContext().getString(R.string.medal_list_title), backgroudX, backgroudY, 0xFFFCDB7B, 
	        		3);
	    }
	    @Override
		public void paint(Graphics canvas) {
	        // header is null after onRelease, so a released panel draws nothing here.
	        if(!this.isVisible()||this.header==null){
	        	return;
	        }
	    	Context context = AppConfig.getContext();
	        // The header sits one row height above the list's y origin of 114, so 82 pixels below
	        // the panel top with 32-pixel rows.
	        this.header.drawTitle(canvas, this.coords[0] + 35, this.coords[1] + 114 - header.getHeight());
	    	canvas.setTextSize(16);
	        canvas.setColor(0xFFFCDB7B);
	        if(scoreData!=null){
	        	int[] scores = scoreData.getMedalsAmount();
	        	canvas.drawText(GameController.getInstance().hero.getName(), this.coords[0]+100, this.coords[1]+482-55,
	        			3);
	        	int offset = 0;
	        	// 奖牌数量分项显示
	        	if(tabIndex==-1){
	        		// For medal tabs the counts come from scores[4..7]; titles still match index
	        		// because (4 + index) % 4 equals index.
	        		offset = 4;
	        	}
	        	for(int index=0;index<4;index++){
	        		canvas.drawText(context.getString(columnTitles[(offset+index)%4])+":"+
	        				scores[offset+index], this.coords[0]+100+(index+1)*100,this.coords[1]+482-55
		    	        		, 3);
	        	}
	        }
	        this.drawExtras(canvas);
	        GameController.getInstance().gameScene.drawOverlay(
	        		canvas, this.coords[0] + 728, this.coords[1] - 6);
	    }
	    /**
	     * Unselected column buttons are drawn first and the selected one last, so it lies on top
	     * where the boxes overlap (150 wide, 147 apart).
	     */
	    private void drawExtras(Graphics g) {
	    	int buttonPosX = this.coords[0]+tabOffsets[0][0];
			int buttonPosY = this.coords[1]+tabOffsets[0][1];
			Context ctx = AppConfig.getContext();
			
			g.setTextSize(18);
			 for (byte index = 0; index < columnBoxes.length; index++) {
				 int buttonX = this.coords[0] + columnBoxes[index][0];
			     int buttonY = this.coords[1] + columnBoxes[index][1];
				byte tabType =  index == 0 ? 0 : index;

			if(this.subTab!=tabType){
		    	pageBtnHOff.draw(g, buttonX, buttonY, null);
				String title = ctx.getString(columnTitles[index]);
				g.drawOutlinedText(title, buttonX + 73, buttonY + 16, 0xffffffff, 3);
			}
	     }
			 for (byte index = 0; index < columnBoxes.length; index++) {
				 int buttonX = this.coords[0] + columnBoxes[index][0];
			     int buttonY = this.coords[1] + columnBoxes[index][1];
				byte tabType =  index == 0 ? 0 : index;
			if(this.subTab==tabType){
		    	pageBtnHOn.draw(g, buttonX, buttonY, null);
				String title = ctx.getString(columnTitles[index]);
				g.drawOutlinedText(title, buttonX + 73, buttonY + 16, 0xFFF5DD63, 3);
			}
	     }
		}

		/**
		 * 构造方法
		 * 
		 * @param imagePath id
		 * @param anchorPos 屏幕坐标
		 * @param focusRect 宽高
		 */
	    public ToplistPanel(String imagePath, short[] anchorPos, short[] focusRect) {
	        super(imagePath, anchorPos, focusRect);
	        ResCache resCache = AppConfig.getResCache();
	        String uiPath = AppState.uiPath +"ui_game/";
	        pageBtnOn = new SpritePlayer(resCache.load(uiPath+"toplist_page_button_on.anm"));
	        pageBtnOff = new SpritePlayer(resCache.load(uiPath+"toplist_page_button_off.anm"));
	        levelBangAnim =  new SpritePlayer(resCache.load(uiPath+"page_level_bang.anm"));
		    levelZongbangAnim =  new SpritePlayer(resCache.load(uiPath+"page_level_zongbang.anm"));
		    pageBtnHOn =  new SpritePlayer(resCache.load(uiPath+"toplist_page_button_h_on.anm"));
		    pageBtnHOff =  new SpritePlayer(resCache.load(uiPath+"toplist_page_button_h_off.anm"));
		    titleBg =  new SpritePlayer(resCache.load(uiPath+"title_bg.anm"));
	        Context context = AppConfig.getContext();

	        this.header = new HeaderRow();
	        this.header.texts[0] = context.getString(R.string.toplist_content_number);
	        this.header.texts[1] = context.getString(R.string.toplist_content_nickname);
	        this.header.texts[2] = context.getString(R.string.medal_list_num);
	        // The list is sized from the header row's width and height and placed at (35, 114),
	        // the origin each request method restores.
	        this.list = new AList((byte) 1, 35, 114, this.header.getWidth(), this.header.getHeight(), (byte) 9);
	        this.list.setTouchEnabled(false);
	        this.addChild(this.list);

	        // Starts on the world ranking; nothing is requested until pendingRefresh is set.
	        this.tabIndex = 0;
	        this.subTab = 0;
	        this.consumeUnhandled = true;
	    }

	    @Override
		protected void onReset() {
	        // Reset only hides the panel; tab state and rows are kept.
	        this.setVisible(false);
	    }

	    @Override
		protected void onRelease() {
	        // Nulling header makes paint return early from now on.
	        this.header = null;
	        
	        if (pageBtnOn != null) {
	        	pageBtnOn.dispose();
	        	pageBtnOn = null;
	        }
	        if (pageBtnOff != null) {
	        	pageBtnOff.dispose();
	        	pageBtnOff = null;
	        }
	        if (levelBangAnim != null) {
	        	levelBangAnim.dispose();
	        	levelBangAnim = null;
	        }
	        if (levelZongbangAnim != null) {
	        	levelZongbangAnim.dispose();
	        	levelZongbangAnim = null;
	        }
	        if (pageBtnHOn != null) {
	        	pageBtnHOn.dispose();
	        	pageBtnHOn = null;
	        }
	        if (pageBtnHOff != null) {
	        	pageBtnHOff.dispose();
	        	pageBtnHOff = null;
	        }
	        if (titleBg != null) {
	        	titleBg.dispose();
	        	titleBg = null;
	        }
	    }

	    @Override
	    public void show() {
	        // show leaves the panel disabled, as requestPage does.
	        this.setDisabled(true);
	        this.setVisible(true);
	        if (this.index != -1) {
	            this.selected = true;
	        }
	    }

	    /**
	     * Each ranking request clears rows and hover, restores the list origin, sets the page
	     * animations to sequences 1 and 0, and asks for a page: world 6, server 7, friend 8, guild
	     * 9.
	     */
	    private void requestWorldRank() {
	        this.list.setHoverIndex(-1);
	        this.list.getItems().clear();
	        this.list.setOrigin(35, 114);
	        levelZongbangAnim.setSequence(1);
			levelBangAnim.setSequence(0);
	        this.requestPage((byte) 6);
	    }
	    private void requestGuildRank() {
	        this.list.setHoverIndex(-1);
	        this.list.getItems().clear();
	        this.list.setOrigin(35, 114);
	        levelZongbangAnim.setSequence(1);
			levelBangAnim.setSequence(0);
	        this.requestPage((byte) 9);
	    }
	    private void requestFriendRank() {
	        this.list.setHoverIndex(-1);
	        this.list.getItems().clear();
	        this.list.setOrigin(35, 114);
	        levelZongbangAnim.setSequence(1);
			levelBangAnim.setSequence(0);
	        this.requestPage((byte) 8);
	    }
	    private void requestServerRank() {
	        this.list.setHoverIndex(-1);
	        this.list.getItems().clear();
	        this.list.setOrigin(35, 114);
	        levelZongbangAnim.setSequence(1);
			levelBangAnim.setSequence(0);
	        this.requestPage((byte) 7);
	    }
	    /**
		 * 请求总榜
		 */
	    private void requestWholeMedals() {
	        // Medal requests use the opposite animation sequences, 0 and 1; the pages are whole
	        // 10, gold 11, silver 12 and copper 13.
	        this.list.setHoverIndex(-1);
	        this.list.getItems().clear();
	        this.list.setOrigin(35, 114);
	        levelZongbangAnim.setSequence(0);
			levelBangAnim.setSequence(1);
	        this.requestPage((byte) 10);
	    }
	   
	    /**
		 * 请求铜榜
		 */
	    private void requestCopperMedals() {
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin(35, 114);
        levelZongbangAnim.setSequence(0);
		levelBangAnim.setSequence(1);
        this.requestPage((byte) 13);
    }
	    
	    /**
		 * 请求银榜
		 */
	    private void requestSilverMedals() {
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin(35, 114);
        levelZongbangAnim.setSequence(0);
		levelBangAnim.setSequence(1);
        this.requestPage((byte) 12);
    }
	    /**
		 * 请求金榜
		 */
	    private void requestGoldMedals() {
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin(35, 114);
        levelZongbangAnim.setSequence(0);
		levelBangAnim.setSequence(1);
        this.requestPage((byte) 11);
    }

    /**
     * Disables the panel, then sends the rank list request for the page with a second argument of
     * 0, followed by a player medals request; setRankList and setScoreData take the results.
     */
    private void requestPage(int page) {
        GameController gameController = GameController.getInstance();

        this.setDisabled(true);

        gameController.sendRequest.sendRankList(
                (byte) page, (byte) 0);
        gameController.sendRequest.sendPlayerMedals();
    }

    /**
	 * 设置显示排行
	 * @param response 排行条目列表
	 */
    public void setRankList(RoleListResponse response) {
        // Rows are appended; the list is cleared only by the request methods, before each request.
        for (RoleMessage message : (List<RoleMessage>) response.roles) {
            TextRow myTextRow = this.buildRow(message);
            this.list.addItem(myTextRow);
        }
    }

    /**
     * Stored for paint; while null, the medal line is not drawn.
     */
    public void setScoreData(MedalsResponse scoreData) {
    	this.scoreData = scoreData;
	}

	@Override
	public void onLayout() {
		// Fixed 762 by 482 size; paint places the medal line relative to the 482-pixel bottom.
		this.width=762;
    	this.height=482;
	}
}
