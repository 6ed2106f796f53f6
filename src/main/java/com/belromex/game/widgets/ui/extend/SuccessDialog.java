/*
 * Dialog that reports a successful extension: it shows the chosen goods' icon over a grid, the
 * goods' name, and a list of rich text message rows. selectButton must run before the first paint,
 * since it sets goods and selectedButton, which paint uses, and makes the dialog visible.
 * loadSprite adds message rows and clearRows removes them. Ok is noticed either on release in
 * handleRelease or through its drag flag in onUpdate, and only the onUpdate path also pauses the
 * ScriptRunner.
 */
package com.belromex.game.widgets.ui.extend;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextElement;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.Widget;

/**
 * 扩展成功提示对话框
 */
public class SuccessDialog extends ControlWidget {


	/**属性，选择装备信息  */
	Goods goods;

	/**
	 * The button passed to selectButton; its animation and bounds are reused to draw the goods
	 * icon.
	 */
	UiButton selectedButton;
	public UiButton okButton = null;
	
	private SpritePlayer gridSprite = null;										// grid

	private AList rowList = null;

	public SuccessDialog(String name, short[] coords, short[] costs) {
		super(name, coords, costs);

		this.createRowList();

		okButton = new UiButton();
		short[] bounds = new short[]{53, 200};
		okButton = new UiButton(AppConfig.getContext().getString(R.string.button_ok),"ui_game/pge_operate_button_bg.anm",bounds);
		okButton.setTouchListener(new ConfirmListener(this));
		addChild((Widget)okButton);


		AppConfig.getResCache();
		gridSprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/" + "pge_grid.anm"));
		GameController.getInstance().gameScene.windowList.add(this);
	}



	@Override
	protected void onRelease() {
	}
	@Override
	public void onLayout() {
	}
	@Override
	public void dragTo(short x, short y) {
	}
	@Override
	public boolean onChildTouch(short x, short y, int action) {
		boolean ret = false;
		if( visible ) {
			// 2: drag, 0: press, 1: release
			if( action == 2 ) ret = handleDrag(x, y, action);
			else if( action == 0 ) ret = handlePress(x, y, action);
			else if( action == 1 ) ret = handleRelease(x, y, action);
		}
		return ret;
	}

	@Override
	public void onUpdate() {
		if( visible ) {
			selected = true;

			if(okButton.consumeDragFlag()){
				requestClose();
				// The ScriptRunner is paused right after the close request, only on this drag-flag
				// path.
				ScriptRunner.getInstance().setPaused(true);
			}

			rowList.update();

			gridSprite.play();
			gridSprite.update();
		}
	}

	public void selectButton(UiButton button) {
		// The button's touch listener must be a GoodsListener, or this cast throws.
		goods = ((GoodsListener)button.getTouchListener()).goods;
		this.selectedButton = button;
		setVisible( true );
		selected = true;
		// The list origin is set again to (12, 123) on every call.
		this.rowList.setOrigin(10+2, 115+8);
	}
	
	// --------------------------------------------------------------------------
	// input handling and scene commands
	// --------------------------------------------------------------------------
	
	@Override
	public void paint( Graphics g ) {
		if( visible ) {

			gridSprite.draw(g, coords[0]+91-32, coords[1]+58, null);
			short[] bounds = selectedButton.getBounds();
			// Halving bounds[2] and bounds[3] centres the animation on offset (91, 90); with 64 in
			// both it lands at (59, 58), the same spot as the grid.
			selectedButton.getAnimation().draw(g, coords[0]+91-(bounds[2]>>1), coords[1]+58+32-(bounds[3]>>1), null);
			// rows
			rowList.paintAt(g, (short)(coords[0] + 10), coords[1], null);
			Context context = AppConfig.getContext();
			g.setTextSize(20.0f);
			g.drawText(context.getString(R.string.extend_success),coords[0]+91,coords[1]+22,3);
			// Only the first element of the first parsed line is drawn, in white, so the name must
			// parse to at least one line holding a TextElement.
			TextLine[] entries = RichTextParser.parseRich(goods.name, 300, 24, 18);
			g.setColor(0xffffffff);
			g.drawText(((TextElement)entries[0].elements.get(0)).text,coords[0]+91,coords[1]+44,3);
		}
	}
	

			
	
	// --------------------------------------------------------------------------
	// internal
	// --------------------------------------------------------------------------
	
	private boolean handleDrag( short x, short y, int action ) {
		boolean notUsed = true;
		if( containsPoint(x, y) ) {
			short x2 = (short)(x - coords[0]), y2 = (short)(y-coords[1]);
			// Drags go to the list only; the result is always true.
			rowList.onInput(x2, y2, action);
		}
		return notUsed;
	}
	
	private boolean handlePress( short x, short y, int action ) {
		boolean notUsed = true;
		if( containsPoint(x, y) ) {
			short x2 = (short)(x - coords[0]), y2 = (short)(y-coords[1]);
			// The list sees the press before the ok button; the result stays true either way.
			rowList.onInput(x2, y2, action);
			okButton.onInput(x2, y2, action);
		}
		return notUsed;
	}
	
	private boolean handleRelease( short x, short y, int action ) {
		boolean notUsed = true;
		if( containsPoint(x, y) ) {
			short x2 = (short)(x - coords[0]), y2 = (short)(y-coords[1]);
			rowList.onInput(x2, y2, action);
			// The list gets the release first, then ok closes the dialog if it takes the release,
			// without pausing the ScriptRunner.
			if(okButton.onInput(x2, y2, action))
			{
				requestClose();
			}
		}
		return notUsed;
	}
	
	// build widgets
	
	
	public void loadSprite(String message)
	{
		// Each message becomes one ItemRow appended to the list; rows pile up until clearRows is
		// called.
		TextLine[] entries = RichTextParser.parseRich(message, 163, 24, 16);
		final ItemRow row = new ItemRow(entries);
		rowList.getItems().add(row);
	}
	/** 创建选择列表 */
	private void createRowList() {
		// Items are spaced 10 apart, and the visible span is set to 3.
		rowList = new AList((byte)1, 25+56+10, 130, (short)160, (short)20, (byte)3);
		rowList.itemSpacing = 10;
		rowList.setVisibleSpan((short)3);
		rowList.setVisible(true);
		rowList.setDrawBackground(false);
		rowList.setBackgroundColor(0xff012b37);
	}
	public void clearRows()
	{
		// The null check lets clearRows be called on an instance whose list was not created.
		if(rowList != null){
			rowList.clearItems();
		}
	}
	

	
}
