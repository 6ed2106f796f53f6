/*
 * Builds the marriage request dialog, a hidden ControlWidget with accept and refuse buttons, and
 * stores it in gameScene.marryRequestWindow. openMarryWindow creates and registers it and counts
 * one finished load step; show makes it visible and selected; paint draws the title text only
 * while visible. Both buttons share one OperateButtonListener and start hidden.
 */
package com.belromex.game.widgets.ui.marry;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class MarryRequestWindow extends ControlWidget {
	/**
	 * Y of the buttons' centre line in window coordinates.
	 */
	int contentY = 260;
	public UiButton acceptButton;
	public UiButton refuseButton;															

	public static void openMarryWindow() {
		short[] anchor = new short[4];
		short[] coords = new short[2];
		anchor[0] = 380;
		anchor[1] = -10;
		anchor[2] = 40;
		anchor[3] = 40;
		// Subtraction binds tighter than >>, so this centres a 400-wide window; for a 1280-wide
		// scene, (1280-400)>>1 = 440.
		coords[0] = (short) (GameController.getInstance().gameScene.screenWidth - 400 >> 1);
		coords[1] = (short) (GameController.getInstance().gameScene.screenHeight - 240 >> 1);
		GameController.getInstance().gameScene.marryRequestWindow = new MarryRequestWindow(
				"ui_game/huodong_by4.anm", coords, anchor);
		GameController.getInstance().gameScene.marryRequestWindow
				.setStateListener((GestureListener) null);
		GameController.getInstance().gameScene.marryRequestWindow.setVisible(false);
		WidgetManager.getInstance().addWidget(
				GameController.getInstance().gameScene.marryRequestWindow);
		GameController.getInstance().loadedCount++;
	}
	MarryRequestWindow(String fileName,short[] coords,short[] anchor){
		super(fileName,coords,anchor);
		OperateButtonListener listener = new OperateButtonListener(this);//同意|拒绝按钮
		short[] buttonCoords = {400,404};
		acceptButton = new UiButton("", "ui_game/pge_operate_button_bg.anm", buttonCoords);
		acceptButton.setTouchListener(listener);
		short[] bounds = acceptButton.getBounds();
		// Centres the button on x=100 and a line near contentY; for an 80x40 button, x = 100-40 =
		// 60 and y = 260-20+4 = 244.
		acceptButton.setPosition((short)(100-(bounds[2]>>1)),(short)(contentY-(bounds[3]>>1)+4));
		acceptButton.setVisible(false);
		addChild(acceptButton);
		buttonCoords[0] = 400;
		buttonCoords[1] = 404;
		refuseButton = new UiButton("", "ui_game/pge_operate_button_bg.anm", buttonCoords);
		refuseButton.setTouchListener(listener);
		bounds = refuseButton.getBounds();
		// Same row centred on x=300, so the two buttons sit symmetrically about x=200, the middle
		// of the 400 width used when centring the window.
		refuseButton.setPosition((short)(300-(bounds[2]>>1)),(short)(contentY-(bounds[3]>>1)+4));
		refuseButton.setVisible(false);
		addChild(refuseButton);
	}
	@Override
	public void onLayout() {

	}

	@Override
	protected void onRelease() {

	}

	@Override
	protected void onUpdate() {
		if(this.visible){
			// While the window is shown, the drag flag of each button is consumed on every update.
			acceptButton.consumeDragFlag();
			refuseButton.consumeDragFlag();
		}

	}

	@Override
	public void paint(Graphics g) {
		if(this.visible){
			Context context = AppConfig.getContext();
			g.setTextSize(20.0F);
			// Horizontal middle of the hit rectangle with a net shift of -3; the y offset below
			// nets +8 from the top.
			int x = coords[0] + (hitRect[2]>>1)-6;//---以对齐啊
			x += 3;
			int y = coords[1]+12;//---以对齐啊
			y-=4;
			g.setColor(0xFFFCDB7B);
			g.drawOutlinedText(context.getString(com.gartaro.legend.R.string.marry_request_title),x,y, 0xFFFCDB7B,3);//提示文字
		}
	}
	/*****
	 *显示该窗口 
	 */
	@Override
	public void show(){
		// Sets visibility and selection directly, so the window also gets focus when it is opened.
		super.setVisible(true);
		super.selected=true;
	}
}
