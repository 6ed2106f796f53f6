/*
 * A modal yes/no dialog centred on the screen. It builds an OK and a No button as children, and
 * each button's listener object requests the close and then reports the current selectedIndex to
 * confirmListener or cancelListener. setOptions can add a ComboBox whose choice is written back
 * into selectedIndex by a SelectionListener. The dialog starts hidden, dims the screen and
 * swallows touches behind it, and detaches itself once the base class has finished a requested
 * close.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;

public class ConfirmDialog extends ControlWidget{

	private static final short DEFAULT_WIDTH = 397;
	
	private static final short DEFAULT_HEIGHT = 184;
	
	private short dialogWidth = DEFAULT_WIDTH, dialogHeight = DEFAULT_HEIGHT;
	
	private String message;
	
	private TextLine[] messageImage;
	
	private UiButton okButton, noButton;
	
	public ConfirmDialog() {
		this("ui_game/notice_bg.anm", DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	
	public ConfirmDialog(String imagePath, short w, short h) {
		// The anchor centres the box: subtraction binds tighter than >>, so with a 397-wide dialog
		// on an 800-wide screen x = (800-397)>>1 = 201. The all-zero focus rect makes inFocusArea
		// false, so the dialog has no close area.
		super(imagePath, new short[]{(short) (AppConfig.getScreenWidth()-w>>1), (short) (AppConfig.getScreenHeight()-h>>1)}, new short[4]);
		
		dialogWidth = w;
		dialogHeight = h;
		setSize(dialogWidth, dialogHeight);
		
		// Button positions are local to the dialog. For the default size, OK's x is 198-76-50 = 72
		// and its y is 184-40-16 = 128.
		short[] bpos = new short[]{(short) ((dialogWidth >> 1) - 76  -50),(short) (dialogHeight - 40- 16)};

		okButton=new UiButton(AppConfig.getContext().getString(R.string.button_ok),"ui_game/pge_operate_button_bg.anm",bpos);
		okButton.setTouchListener(new OkClickListener(this));
		addChild(okButton);
		
		// The No button mirrors OK about the centre line: 198+50 = 248 for the default width.
		bpos[0] = (short) ((dialogWidth >> 1)+50);
		noButton=new UiButton(AppConfig.getContext().getString(R.string.button_no),"ui_game/pge_operate_button_bg.anm",bpos);
		noButton.setTouchListener(new NoClickListener(this));
		addChild(noButton);
		
		setVisible(false);
		setFocus(true, 2);
		
		// Turning dimming on also sets consumeTouch, so taps outside the box are reported as
		// handled and do not reach widgets underneath.
		setDimBackground(true);
	}
	
	IntValueListener confirmListener, cancelListener;
	
	/**
	 * Returns this so calls can be chained; a null caption keeps the current OK text.
	 */
	public ConfirmDialog setConfirm(String caption, IntValueListener listener) {
		if (caption != null) okButton.setText(caption);
		confirmListener = listener;
		return this;
	}
	
	/**
	 * The listener is attached after the initial selection is set, so selectedIndex keeps its
	 * field value until the box reports a change.
	 */
	public ConfirmDialog setOptions(String[] options, int selection) {
		ComboBox optionList = new ComboBox(options, options.length, 1);
		optionList.setSelectedIndex(selection);
		optionList.setPosition(16, 16);
		optionList.setListener(new SelectionListener(this));
		addChild(optionList);
		return this;
	}
	
	int selectedIndex;
	
	@Override
	public void onLayout() {
	}


	@Override
	public void paint(Graphics g) {
		if (!visible) return;
		
		int x = coords[0];
		int y = coords[1];

		// With a plain message, the message is drawn at the horizontal centre with anchor flag 3
		// and the rich lines start at the same height. Without one, the rich lines start 16 px
		// lower.
		if(message!=null){
			g.setTextSize(16.0F);
			g.drawText(message, x+(dialogWidth >> 1),y+16, 3);
			RichTextParser.drawRich(g, messageImage, x + 16,y+16);
		}else{
			RichTextParser.drawRich(g, messageImage, x + 16,y+32);
		}
	
	}
	
	
	@Override
	public void show() {
		 super.show();
	}
	

	@Override
	protected void onReset() {
		super.onReset();
		detach();
	}
	
	@Override
	protected void onRelease() {
		// The buttons are children, so the base onDetach has already detached them with the child
		// list before this runs; only the references are dropped here.
		okButton = null;
		noButton = null;
		confirmListener = cancelListener = null;
		message = null;
		messageImage = null;
	}
}
