/*
 * Shows the tower reward screen: eight chest buttons in two rows of four, a reward animation, gold
 * amounts and a back button. Touches arrive through onChildTouch, which hit-tests chests by
 * position; releasing on an unopened chest records openIndex and openRequested. Each visible
 * onUpdate then claims that chest through GameController's sendRequest while floor is below
 * maxFloor, incrementing floor, and otherwise asks for confirmation through the shared NoticePopup
 * first. fillRewards must run to create the chests, and rewardInfo must be set before painting,
 * since paint reads its fields. The back button's drag finishes the mission and closes.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.mission.data.MissionReward;
import com.belromex.game.mission.data.MissionStep;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class TowerRewardPanel extends ControlWidget {
	
	public UiButton chests[] = null;
	public MissionStep chestData[] = null;
	public short [][] chestPositions = null;
	private UiButton backButton = null;
	public SpritePlayer effectAnim = null;
	private byte pendingAction = -1;
	public MissionReward rewardInfo = null;
	public ArrayList rewardItems = null;
	private com.belromex.game.sence.GameScene scene = GameController.getInstance().gameScene;
	/**
	 * floor counts claims sent without prompting; once it reaches maxFloor every further chest
	 * needs the popup's OK.
	 */
	public byte maxFloor;
	public byte floor;
	boolean exitRequested;
	
	public TowerRewardPanel (String name,short[] s, short[] e)
	{
		super(name, s,e);
		resetSplit(2);
		
		if ( rewardItems== null )
			rewardItems = new ArrayList();
		// Chests sit in a 4-by-2 grid with columns 129 apart and rows 234 apart; e.g. i=5 gives
		// column 1, row 1, so (422, 329). With 8 entries i/8 is always 0.
		chestPositions = new short[8][2];
		for ( int i=0; i<chestPositions.length; ++i ){
			final int slot = i%8;
			final int column = slot%4;
			final int row = slot/4;
			chestPositions[i][0] = (short)(293+column*129+i/8*516);
			chestPositions[i][1] = (short)(95+row*234);
		}
		
		// Both arrays have one slot per position and hold nulls until fillRewards fills them.
		chests = new UiButton[chestPositions.length];
		chestData = new MissionStep[chestPositions.length];
		ResCache res = AppConfig.getResCache();
		effectAnim = new SpritePlayer(res.load(AppState.uiPath+"abcds.anm"));
		
		//返回按钮  
		createBackButton();
	}

	/**
	 * Replaces rewardItems with eight fresh MissionStep objects and builds a chest button for each
	 * index 0 to 7, replacing any earlier chest buttons in those slots.
	 */
	public void fillRewards() {
		rewardItems.clear();
		for (int i=0;i<8;i++)
		{
			MissionStep chest = new MissionStep();
			rewardItems.add(chest);
		}
		
		// 宝箱位置动态分配
		for ( int i=0; i<rewardItems.size(); ++i )
		{
			MissionStep chest = (MissionStep)rewardItems.get(i);
			createChest(chest, i);
		}
	}
	
	public void createBackButton()
	{
		Context context = AppConfig.getContext();
		short[] setpos = new short[]{58,408};
		backButton = new UiButton(
				context.getString(R.string.solo_no),
				  "ui_game/button_danrenfubendizi.anm",
				  setpos);
		backButton.setTouchListener(new NoButtonListener(this));
		// The back button is registered with WidgetManager rather than added as a child; this
		// panel updates, paints and routes touches to it itself.
		WidgetManager.getInstance().registerWidget(backButton);
	}
	
	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean consumed = false;
		if ( !visible ) return consumed;
		// Action 2 is swallowed, 0 goes to onPressChest and 1 to onReleaseChest; any other action
		// returns false, as does a hidden panel.
		if (action==2) {
			consumed = onDragIgnored(x, y, action);
		} else if (action==0) {
			consumed = onPressChest(x, y, action);;
		} else if (action==1) {
			consumed = onReleaseChest(x, y, action);
		}
		return consumed;
	}
	
	@Override
	protected void onUpdate()
	{
		if (visible)
		{	
			for ( int i=0; i<chests.length; ++i ) {
				if ( null!=chests[i] )
					chests[i].update();
			}
			backButton.update();
			effectAnim.play();

			if (openRequested)
			{			
				// E.g. with maxFloor 3 and floor 2, the claim is sent at once and floor becomes 3;
				// the next chest then needs the popup's OK.
				if( floor < maxFloor ){
					GameController.getInstance().sendRequest.sendClaimReward(openIndex);
					++floor;
				}else{
					GameUtils.showTipById(R.string.solo_confirm_throne,R.string.button_ok,R.string.button_back);
					pendingAction=0;
				}
				// openRequested is cleared whichever branch ran, so each release triggers one
				// claim or one prompt.
				openRequested = false;
			}
			
			final GameController gc = GameController.getInstance();
			
			if ( exitRequested ){
				Logger.debug("solo Win WYT update", "返回游戏 万妖塔！！");
				//发送出副本指令
				MissionTask ms;
				ms = (MissionTask)StateManager.getInstance().currentState;
				ms.finishMission();
				requestClose();
				exitRequested=false;
			}
			
			// An OK only sends a claim when pendingAction is 0; either reply resets it to -1.
			if ( NoticePopup.instance.consumeOk() ) {
				switch(pendingAction){
				case 0:
					Logger.debug("solo Win WYT update", "开启宝箱!!");
					gc.sendRequest.sendClaimReward(openIndex);
					break;
				default :
					break;
				}
				pendingAction = -1;
			} else if ( NoticePopup.instance.consumeNo() ) {
				pendingAction = -1;
			}
		}
	}
	
	@Override
	public void paint(Graphics g)
	{
		if (visible)
		{
			short oX = coords[0] ;
			short oY = coords[1] ;

			backButton.paintAt(g, oX, oY, null);
			
			// 宝箱图片
			int im_bg_x = coords[0]+293;
			int im_bg_y = coords[1]+95;
			
			for ( int i=0; i<chests.length; ++i){
			if ( null!=chests[i]){
					chests[i].paintAt(g,coords[0], coords[1],null);
				}
			}
			//奖励动画
			if ( rewardInfo.type < 6 ) {
				int coX = coords[0]+110;
				int caY = coords[1]+10+110;
				effectAnim.draw(g, coX, caY, null);
			}
			//文字绘制
			Context xt = AppConfig.getContext();
			//标题
			g.setTextSize(20);
			g.drawOutlinedText(xt.getString(R.string.solo_pass_title_win1),coords[0]+527,(coords[1]+10), 0xfffcdb7b, 3);
			g.setColor(0xffffffff);
			g.drawText(xt.getString(R.string.solo_pass_level),coords[0]+112,coords[1]+74, 20);
			//奖励文字描述
			if ( rewardInfo.amount > 0 ) {
				g.setColor(0xffffff00);
				g.drawText(xt.getString(R.string.solo_pass_gold)+rewardInfo.amount, coords[0]+32, (coords[1]+208), 20);
			}
			
			int x = coords[0]+392;
			int y = coords[1]+238 - 8;
			g.setColor(0xffffff00);
			g.setTextSize(16);
			StringBuffer sb = new StringBuffer();
			sb.append(xt.getString(R.string.solo_pass_wyt_info1));
			sb.append("C");
			sb.append(xt.getString(R.string.solo_pass_wyt_info2));
			sb.append("1");
			sb.append(xt.getString(R.string.solo_pass_wyt_info3));
			g.drawText(sb.toString(), x, y, 20);
			g.drawText(xt.getString(R.string.solo_pass_wyt_info5), x + 70, y + 24, 20);
			
			int tI,tJ;
			tI = coords[0]+293;
			tJ = coords[1]+95;
			
			final short x0 = coords[0];
			final short y0 = coords[1];
			for ( int i=0; i<chests.length; ++i ){
				// Gold amounts are drawn only over chests whose step is completed, offset 45 right
				// and 32 down from the chest position.
				if ( null!=chests[i]&& isChestOpen(i)){
					tI = x0+chestPositions[i][0]+45;
					tJ = y0+chestPositions[i][1]+32;
					//reward.amount 表示铜钱奖励
					g.setColor(0xff0000ff);//blue
					g.setTextSize(16);
					if ( chestData[i].reward.amount>0){
						g.drawText(xt.getString(R.string.solo_pass_gold)+chestData[i].reward.amount, tI,tJ, 3);
					}
				}
			}
		}
	}

	@Override
	protected void onReset() {}

	@Override
	public void dragTo(short x, short y) {}

	@Override
	protected void onRelease() {
		if ( chests!=null) {
			for ( int i=0; i<chests.length; ++i ) {
				if ( chests[i] != null ) {
					chests[i].detach();
					chests[i] = null;
				}
			}
			chests = null;
		}
		if ( null != backButton ) {
			backButton.detach();
			backButton = null;
		}
		
		if ( null != effectAnim ) {
			effectAnim.dispose();
			effectAnim = null;
		}
		
		chestData = null;
		chestPositions = null;
	}

	@Override
	public void show() {
		setVisible(true);
		if ( index != -1 ) {
			selected = true;
		}
	}
	/**
	 * 触摸事件处理函数
	 * 
	 * @param x
	 * @param y
	 * @param action
	 * @return boolean
	 */
	private boolean onPressChest(short x, short y, int action) {
		// Outside the panel nothing is forwarded, yet true is still returned, so presses are
		// always reported as consumed.
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];			
			byte i = findChestAt(x, y);
			if (i >= 0 && i < chests.length && chests[i] != null) {
				// The chest gets the press first; only if it does not take it does the back button
				// get it.
				if ( !chests[i].onInput(x, y, action) ) {
					backButton.onInput(x, y, action);
				}
			} else {
				backButton.onInput(x, y, action);
			}
		}
		return true;		
	}
	private boolean onDragIgnored(short x, short y, int action) {
		boolean consumed = false;
		consumed = true;
		return consumed;	
	}
	
	// 四个格子对应宝箱编号为0-3 ，四个格子对应宝箱编号为4-7
	private boolean onReleaseChest(short x, short y, int action) {
		// A release on an unopened chest is taken by that chest and queued for onUpdate; any other
		// release inside the panel goes to the back button.
		boolean consumed = false;
		if (containsPoint(x, y)) {
			
			x -= coords[0];
			y -= coords[1];			
			byte i = findChestAt(x, y);
			if (i >= 0 && i < chests.length && chests[i] != null && !isChestOpen(i)) {
				consumed = true;
				chests[i].onInput(x, y, action);

				openIndex = i;
				openRequested = true;
			}
			
			if ( !consumed )
				backButton.onInput(x, y, action);
		}
		return true;
	}

	/**
	 * 查找按下了哪一个按钮
	 */
	private byte findChestAt(short x, short y) {
		byte result = -1;
		// Each hit box reaches 19 beyond the button horizontally and 85 vertically; chest 0 at
		// (293,95) covers x 274 to 403 and y 10 to 244. Neighbouring boxes share edges, and the
		// lower index wins there since the loop stops at the first match.
		for (byte i = 0; i < 8; ++i) {
			if (x >= chestPositions[i][0] - 19
					&& x <= chestPositions[i][0] + 91 + 19
					&& y >= chestPositions[i][1] - 85
					&& y <= chestPositions[i][1] + 64 + 85) {
				result = i;
				break;
			}
		}
		return result;
	}

	public void createChest(MissionStep chest,int index) {
		
		short[] setpos = new short[2];
		setpos[0] = chestPositions[index][0];
		setpos[1] = chestPositions[index][1];
		chests[index] = new UiButton("", "ui_game/danrenfuben_baoxiang.anm",setpos);
		chests[index].setFrameFixed(true);
		// Incomplete steps use frame 0, completed ones frame 2.
		if ( !chest.isCompleted() ) {
			chests[index].setFrame(0);
		} else {
			chests[index].setFrame(2);
		}
		chests[index].setTouchListener(new ChestListener(this));
		chestData[index] = chest;		
	}
	
	private boolean openRequested;
	private int openIndex;
	/**
	 * A chest counts as open when its MissionStep is completed, so chestData[index] must already
	 * be set.
	 */
	private boolean isChestOpen(int index) {
		return chestData[index].isCompleted();
	}
	@Override
	public void onLayout()
	{
		//确定整个面板的大小
		width = 800;
		height = 476;
	}
}
