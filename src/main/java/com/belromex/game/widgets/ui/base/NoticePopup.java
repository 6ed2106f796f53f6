/*
 * A shared notice popup that ensureCreated builds once and registers with the widget manager;
 * loadSprite fills it with rich text and shows it. The OK and No buttons are not children: the
 * popup updates and paints them itself and forwards touches to them in local coordinates through
 * onChildTouch. A release on a button records result 1 or 0 and requests a close. Callers poll
 * hasResult, consumeOk and consumeNo, and each consume clears the result only when it matches.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;

public class NoticePopup extends ControlWidget {
	
	public static NoticePopup instance;
	
	public UiButton okButton, noButton;

	private byte result = -1;
	
	private TextLine[] messageImage;
	
	public static void ensureCreated() {
		if (instance == null) {
			instance = new NoticePopup();
			WidgetManager.getInstance().addWidget(instance);
		}
	}
	
	private NoticePopup() {
		// The zero-size focus rect means the popup has no close area; the anchor centres a 397×184
		// box.
		super("ui_game/notice_bg.anm",new short[]{(short) (AppConfig.getScreenWidth()-397 >>1), (short)(AppConfig.getScreenHeight()-184 >>1)},new short[]{364,-10,0,0});
		
		// Button positions are relative to the popup, matching how handleLeftClick and
		// handleRelease translate touches.
		short[] bpos = new short[]{90,128};
		
		okButton=new UiButton(AppConfig.getContext().getString(R.string.button_ok),"ui_game/pge_operate_button_bg.anm",bpos);
		okButton.setListenerType(0);
		WidgetManager.getInstance().registerWidget(okButton);
	
		bpos[0] = 230;
		noButton=new UiButton(AppConfig.getContext().getString(R.string.button_no),"ui_game/pge_operate_button_bg.anm",bpos);
		noButton.setListenerType(0);
		WidgetManager.getInstance().registerWidget(noButton);
		
		setVisible(false);
		setFocus(true, 2);
		
		setDimBackground(true);
	}

	/**
	 * Called from the base constructor, so the size is set before this constructor's own
	 * statements run.
	 */
	@Override
	public void onLayout() {
		width = 397;
		height = 184;
	}
	
	@Override
	public boolean onChildTouch(short x, short y, int type) {
		boolean processed = false;
		
		if (visible){
			
			if(type == 2){
				
				processed = handleRightClick(x,y,type);
			 
			}else if(type == 0){
				
				processed = handleLeftClick(x, y, type);
			}else if(type == 1){
				
				
				processed = handleRelease(x, y, type);
			}
		}
		
		return processed;
	}
	
	/**
	 * The buttons are not children, so they must be updated here or their state would never
	 * advance.
	 */
	@Override
	public void onUpdate() {
		if (visible) {
			selected = true;
			
			//框为当前控件
			
			okButton.update();
			noButton.update();
		}
	}
	
	@Override
	public void paint(Graphics g) {
		if (visible) {
			okButton.paintAt(g,coords[0], coords[1], null);
			noButton.paintAt(g,coords[0], coords[1], null);
			RichTextParser.drawRich(g, messageImage, coords[0]+16, coords[1]+16);
		}
	
	}

	@Override
	protected void onRelease() {
		if (okButton!=null) {
			okButton.detach();
			okButton = null;
		}
		
		if (noButton!=null) {
			noButton.detach();
			noButton = null;
		}
	}
	
	/**
	 * Each completed close restores the default button captions, undoing any relabelling done for
	 * the last notice.
	 */
	@Override
	protected void onReset() {
		okButton.setTextResource(R.string.button_ok);
		noButton.setTextResource(R.string.button_no);
	}
	
	public void loadSprite(String caption) {
		
		if(caption == null){
			caption = "";
		}
		messageImage=RichTextParser.parseRich(caption , 397-32, 26, 23);
		setVisible(true);
		selected = true;
		result = -1;
	}
	
	private boolean handleRightClick(short x,short y ,int type){
		if(!containsPoint(x, y)){
		}
		
		return true;
	}
	/**
	 * Only presses inside the popup reach the buttons; No is tried only if OK does not take the
	 * press. The touch is claimed either way.
	 */
	private boolean handleLeftClick(short x,short y,int type){
		
		if(containsPoint(x, y)){
			x-=coords[0];
			y-=coords[1];
			boolean processed = okButton.onInput(x, y, type);
			
			if(!processed){
				processed = noButton.onInput(x, y, type);
			}
		}
		
		return true;
	}
	
	/**
	 * A release taken by a button sets result (1 for OK, 0 for No) and requests a close. The popup
	 * hides on the next update, when onReset also runs.
	 */
	private boolean handleRelease(short x,short y,int type){
		
		
		if(containsPoint(x, y)){
			x-=coords[0];
			y-=coords[1];
			boolean processed = okButton.onInput(x, y, type);
			if(processed){
				result = 1;
				requestClose();
			}
			if(!processed && noButton.onInput(x, y, type)){
				result = 0;
				requestClose();
			}
		}
		
		return true;
	}
	
	/**
	 * This empty override keeps the popup in place.
	 */
	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * Reads and clears an OK answer in one call; a No answer stays for consumeNo.
	 */
	public final boolean consumeOk() {
		boolean result = this.result==1;
		if (result) this.result = -1;
	
		return result;
	}
	
	public final boolean consumeNo() {
		boolean result = this.result==0;
		if (result) this.result = -1;

		return result;
	}

	public final boolean hasResult() {
		return result!=-1;
	}
}
