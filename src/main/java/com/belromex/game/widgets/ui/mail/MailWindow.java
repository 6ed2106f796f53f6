/*
 * Builds a mail form with buttons for send, cancel, picking a friend, reset and adding an
 * attachment, plus fields for recipient, title, two amounts, two withdraw values and the content,
 * and one attachment slot. Each field starts with its placeholder string, and a field still
 * showing it counts as empty. On every visible frame onUpdate confirms pending text input and then
 * polls the buttons' drag flags; send builds a sendMail request from the fields and the slot.
 * Touches come in through onChildTouch: buttons and fields get each point first, and the slot
 * widget gets what they leave. The slot widget comes from the Goods stored by setGoods, so
 * setGoods must come before updateSlotItem.
 */
package com.belromex.game.widgets.ui.mail;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;

public class MailWindow extends ControlWidget {
	public UiButton addAttachmentButton;
	public UiButton selectFriendButton;	
	public UiButton sendButton;
	public UiButton cancelButton;
	public UiButton resetButton;
	public UiButton contentBox;
	public UiButton contentInput;
	public UiButton recipientField;
	public UiButton titleField;
	public UiButton goldField;
	public UiButton yuanbaoField;
	public UiButton withdrawFieldLeft;
	public UiButton withdrawFieldRight;
	/**
	 * Slot most recently pressed, or -1 before any press; handleDrop and handleRelease
	 * bounds-check it before use.
	 */
	public int activeSlot;
	/**
	 * Slot under the dragged item's centre, set by handleDrop through slotIndexAt, or -1.
	 */
	public int dropSlot;
	/**
	 * Window-relative top-left of each slot. There is a single entry, which matches the
	 * one-element itemSlots array.
	 */
	private short[][] slotPositions;
	private SpritePlayer titleBgImage;
	private SpritePlayer goldIcon;
	private SpritePlayer yuanbaoIcon;
	private SpritePlayer inputBoxImage;
	private SpritePlayer gridImage;
	/**
	 * Slot widgets, null when empty. Their coords are window-relative and change while the item is
	 * dragged.
	 */
	public UiButton[] itemSlots;
	/**
	 * Set by a press outside the window; the next release just clears it and leaves the slot
	 * alone.
	 */
	private boolean pressedOutside;
	/**
	 * Set by a press inside the window that no button or field took; it lets the matching release
	 * act on the slot even outside the window.
	 */
	private boolean pressedEmpty;
	private boolean pressedSlotEmpty;
	private boolean slotPressed;	
	private int pressedSlot;
	private final byte mailKind;
	public boolean dirty;
	private GameScene gameScene;
	/**
	 * Scrolling view that shows the content; onUpdate fills it every frame from contentInput.
	 */
	ScrollableList contentView;
	/**
	 * Set by setGoods. updateSlotItem reads it without a null check.
	 */
	private Goods goods;
	
	public MailWindow(String name, short[] coords, short[] hitRect) {
		super(name, coords, hitRect);
		
		mailKind = 1;
		// -1 means no slot for both activeSlot and dropSlot.
		activeSlot = -1;
		dropSlot = -1;
		
		slotPositions = new short[][] {new short[] {154, 239}};
		titleBgImage = null;
		goldIcon = null;
		yuanbaoIcon = null;
		inputBoxImage = null;
		gridImage = null;
		pressedOutside = false;
		pressedEmpty = false;
		pressedSlotEmpty = false;
		slotPressed = false;
		dirty = false;
		// The scene is captured once; the friend and attachment panels used later are reached
		// through it.
		gameScene = GameController.getInstance().gameScene;
		itemSlots = new UiButton[1];
		initWidgets();
		initImages();
		contentView = new ScrollableList("", 26, 101, 347, 103, 16);
		addChild(contentView);
	}
	
	/**
	 * One coords array is reused and overwritten before each button is built, so each value pair
	 * belongs to the constructor call right after it.
	 */
	private void initWidgets() {
		MailEventListener eventHandler = new MailEventListener(this);
		Context context = AppConfig.getContext();
		short[] coords = new short[] {165,248};
		addAttachmentButton = new UiButton("", "ui_game/mail_add.anm", coords);
		addAttachmentButton.setTouchListener(eventHandler);
		addChild(addAttachmentButton);
		coords[0] = 19;
		coords[1] = 400;
		sendButton = new UiButton(context.getString(R.string.mail_btn_send), "ui_game/bluelight_button2.anm", coords);
		sendButton.setTouchListener(eventHandler);
		addChild(sendButton);
		coords[0] = 235;
		coords[1] = 400;
		cancelButton = new UiButton(context.getString(R.string.mail_btn_cancel), "ui_game/bluelight_button2.anm", coords);
		cancelButton.setTouchListener(eventHandler);
		addChild(cancelButton);
		coords[0] = 244;
		coords[1] = 45;
		selectFriendButton = new UiButton(context.getString(R.string.mail_btn_select_firend), "ui_game/bluelight_button2.anm", coords);
		selectFriendButton.setTouchListener(eventHandler);
		addChild(selectFriendButton);
		coords[0] = 262;
		coords[1] = 251;
		resetButton = new UiButton(context.getString(R.string.mail_btn_reset), "ui_game/bluelight_button3.anm", coords);
		resetButton.setTouchListener(eventHandler);
		addChild(resetButton);
		coords[0] = 24;
		coords[1] = 99;
		// The content box takes its own four-value rect rather than coords. Its listener copies
		// the shown text into contentInput and opens editing there.
		contentBox = new UiButton("", new short[] {24,99,350,100});
		contentBox.setText("");
		GameUtils.updateTextColor(contentBox, R.string.mail_field_content);
		contentBox.setDragMode(false);
		contentBox.setVisible(true);
		contentBox.setBorderVisible(false);
		contentBox.setTouchListener(new ContentBoxListener(this));
		addChild(contentBox);
		coords[0] = 24;
		coords[1] = 99;
		// Placed at -1000,-1000 with a 1 by 1 rect, well off the window: it holds the typed text
		// while contentView displays it.
		contentInput = new UiButton("", new short[] {-1000,-1000,1,1});
		contentInput.setText(context.getString(R.string.mail_field_content));
		GameUtils.updateTextColor(contentInput, R.string.mail_field_content);
		contentInput.setDragMode(false);
		contentInput.setVisible(true);
		contentInput.setTouchListener(new ContentInputListener(this));
		addChild(contentInput);
		coords[0] = 96;
		coords[1] = 42;
		recipientField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_name), "ui_game/att_value_equip.anm", coords);
		recipientField.setText(context.getString(R.string.mail_field_name));
		GameUtils.updateTextColor(recipientField, R.string.mail_field_name);
		recipientField.setDragMode(false);
		recipientField.setVisible(true);
		recipientField.setTouchListener(new RecipientFieldListener(this));
		addChild(recipientField);
		coords[0] = 96;
		coords[1] = 73;
		titleField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_title), "ui_game/att_value_equip.anm", coords);
		titleField.setText(context.getString(R.string.mail_field_title));
		GameUtils.updateTextColor(titleField, R.string.mail_field_title);
		titleField.setDragMode(false);
		titleField.setVisible(true);
		titleField.setTouchListener(new MailTitleFieldListener(this));
		addChild(titleField);
		coords[0] = 156;
		coords[1] = 236;
		goldField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ji_e), "ui_game/mail_input2.anm", coords);
		goldField.setText(context.getString(R.string.mail_field_ji_e));
		GameUtils.updateTextColor(goldField, R.string.mail_field_ji_e);
		goldField.setDragMode(false);
		goldField.setVisible(true);
		goldField.setTouchListener(new GoldFieldListener(this));
		addChild(goldField);
		// Added and then hidden at once. show, reset and onUpdate still set and confirm its text.
		goldField.setVisible(false);
		coords[0] = 156;
		coords[1] = 274;
		yuanbaoField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ji_e), "ui_game/mail_input2.anm", coords);
		yuanbaoField.setText(context.getString(R.string.mail_field_ji_e));
		GameUtils.updateTextColor(yuanbaoField, R.string.mail_field_ji_e);
		yuanbaoField.setDragMode(false);
		yuanbaoField.setVisible(true);
		yuanbaoField.setTouchListener(new YuanbaoFieldListener(this));
		addChild(yuanbaoField);
		yuanbaoField.setVisible(false);
		coords[0] = 81;
		coords[1] = 364;
		withdrawFieldLeft = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ti_qu), "ui_game/mail_input2.anm", coords);
		withdrawFieldLeft.setText(context.getString(R.string.mail_field_ti_qu));
		GameUtils.updateTextColor(withdrawFieldLeft, R.string.mail_field_ti_qu);
		withdrawFieldLeft.setDragMode(false);
		withdrawFieldLeft.setVisible(true);
		withdrawFieldLeft.setTouchListener(new WithdrawFieldLeftListener(this));
		addChild(withdrawFieldLeft);
		// Both withdraw fields are made non-interactive straight after being added.
		withdrawFieldLeft.setInteractive(false);
		coords[0] = 257;
		coords[1] = 364;
		withdrawFieldRight = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ti_qu), "ui_game/mail_input2.anm", coords);
		withdrawFieldRight.setText(context.getString(R.string.mail_field_ti_qu));
		GameUtils.updateTextColor(withdrawFieldRight, R.string.mail_field_ti_qu);
		withdrawFieldRight.setDragMode(false);
		withdrawFieldRight.setVisible(true);
		withdrawFieldRight.setTouchListener(new WithdrawFieldRightListener(this));
		addChild(withdrawFieldRight);
		withdrawFieldRight.setInteractive(false);
	}
	
	/**
	 * Loads five sprites from the resource cache under AppState.uiPath plus ui_game/. onUpdate
	 * plays and advances them, and paint draws them.
	 */
	private void initImages() {
		titleBgImage = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("title_bg.anm").toString()));
		goldIcon = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("mail_jinbi.anm").toString()));
		yuanbaoIcon = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("mail_yuanbao.anm").toString()));
		inputBoxImage = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("mail_inputbox.anm").toString()));
		gridImage = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("pge_grid.anm").toString()));
	}
	
	@Override
	protected void onUpdate() {
		// While the window is hidden, no input is confirmed and no button flag is read.
		if (visible) {
			// Every field's pending input is confirmed before any button is checked, so a send in
			// this same frame sees the latest text.
			GameUtils.confirmTextInput(recipientField, R.string.mail_field_name);
			GameUtils.confirmTextInput(titleField, R.string.mail_field_title);
			GameUtils.confirmTextInput(yuanbaoField, R.string.mail_field_ji_e);
			GameUtils.confirmTextInput(goldField, R.string.mail_field_ji_e);
			GameUtils.confirmTextInput(withdrawFieldRight, R.string.mail_field_ti_qu);
			GameUtils.confirmTextInput(withdrawFieldLeft, R.string.mail_field_ti_qu);
			GameUtils.confirmTextInput(contentInput, R.string.mail_field_content);
			// The content view copies contentInput every frame, so confirmed content shows up
			// without any other call.
			contentView.setText3(contentInput.getText());
			// The buttons are checked in a fixed order and at most one acts per frame; once one
			// fires, the rest are not checked this frame.
			if (sendButton.consumeDragFlag()) {
				Context context = AppConfig.getContext();				
				// A recipient equal to the player's own role name, or still set to the
				// placeholder, is refused with a notice and the window stays open. The return also
				// skips the add-button and sprite updates for this frame.
				if (recipientField.getText().equals(GameController.getInstance().gameScene.playerRole.owner.roleBase.name)) {
					GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.mail_cannot_send_for_self));
					return;
				} else if(recipientField.getText().equals(context.getString(R.string.mail_field_name))) {
					GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.mail_cannot_send_name_null));
					return;
				}
				// An amount that does not parse stays 0 because the exception is swallowed. For
				// example "50" gives 50, while the placeholder or "abc" gives 0.
				int numGold = 0;
				int menu = 0;
				try {
					numGold = Integer.valueOf(goldField.getText());
				}catch (Exception e) {
				}
				try {
					menu = Integer.valueOf(yuanbaoField.getText());
				}catch (Exception e) {
				}			
				// Content still equal to the placeholder goes out as an empty string.
				String contentText = null;
				if (contentInput.getText().equals(AppConfig.getContext().getString(R.string.mail_field_content))) {
					contentText = "";
				}else {
					contentText = contentInput.getText();
				}
				// With an item in slot 0 the request carries that Goods' slotIndex with byte 1 and
				// a final 1; without one it carries byte 0, slot 0 and 0. In both cases a title
				// still at its placeholder is replaced by mail_no_title.
				if(itemSlots[0] != null) {
					Goods goods = ((GoodsListener)itemSlots[0].getTouchListener()).goods;
					GameController.getInstance().sendRequest
					.sendMail(0L, 
						recipientField.getText(), titleField.getText()
						.equals(context.getString(R.string.mail_field_title)) ? 
								context.getString(R.string.mail_no_title) : titleField.getText(), 
								contentText, numGold, menu, (byte) 1, 
								goods.slotIndex, 1);
				}
				else {
					GameController.getInstance().sendRequest
					.sendMail(0L, 
						recipientField.getText(), titleField.getText()
						.equals(context.getString(R.string.mail_field_title)) ? 
								context.getString(R.string.mail_no_title) : titleField.getText(), 
								contentText, numGold, menu, (byte) 0, (short)0, 0);
				}
				
				// The window closes straight after the send call, with no wait for a reply.
				requestClose();
			} else if (cancelButton.consumeDragFlag())
				requestClose();
			else if (selectFriendButton.consumeDragFlag())
				gameScene.friendMailPanel.show();
			else if (resetButton.consumeDragFlag()) {
				// Reset restores both amount placeholders and empties the slot; recipient, title
				// and content are kept.
				yuanbaoField.setText(AppConfig.getContext().getString(R.string.mail_field_ji_e));
				goldField.setText(AppConfig.getContext().getString(R.string.mail_field_ji_e));
				clearSlot();
			} else if (addAttachmentButton.consumeDragFlag())
				gameScene.attPageBgWindow.show();
			// The add button is shown only while the attachment panel is hidden and slot 0 is
			// empty, so clearSlot brings it back.
			if (!gameScene.attPageBgWindow.visible && itemSlots[0] == null)
				addAttachmentButton.setVisible(true);
			else
				addAttachmentButton.setVisible(false);
			// Each sprite is played and updated once per visible frame so its animation advances.
			titleBgImage.play();
			titleBgImage.update();
			goldIcon.play();
			goldIcon.update();
			yuanbaoIcon.play();
			yuanbaoIcon.update();
			inputBoxImage.play();
			inputBoxImage.update();
			gridImage.play();
			gridImage.update();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (!visible)
			return;
		// Positions are offsets from the window origin. The title background is centred on half of
		// hitRect[2] less 8: at x 100 with hitRect[2] 398 this gives 100 + 199 - 8 = 291.
		int x = coords[0] + (hitRect[2] >> 1) - 8;
		int y = coords[1] + 12;
		titleBgImage.draw(g, x, y, null);
		x = coords[0] + 24;
		y = coords[1] + 99;
		// The same input box sprite is drawn twice, at +99 and 113 pixels lower.
		inputBoxImage.draw(g, x, y, null);
		x = coords[0] + 24;
		y = coords[1] + 99 + 113;
		inputBoxImage.draw(g, x, y, null);
		// 34 + 120 = 154 and y + 239 match slotPositions[0], so the grid cell sits under the slot
		// widget.
		x = coords[0] + 34 + 120;
		y = coords[1] + 239;
		gridImage.draw(g, x, y, null);
		// Slot widgets hold window-relative coords and are painted against the window origin. A
		// dragged item is drawn wherever its coords have moved to.
		for (int i = 0; i < itemSlots.length; i++)
			if (itemSlots[i] != null)
				itemSlots[i].paintAt(g, coords[0], coords[1], null);
		x = coords[0] + 32;
		y = coords[1] + 351;
		goldIcon.draw(g, x, y, null);
		x = coords[0] + 204;
		y = coords[1] + 359;
		yuanbaoIcon.draw(g, x, y, null);
		Context context = AppConfig.getContext();
		g.setTextSize(20F);
		// The title text uses half of hitRect[2] less 6, two pixels right of its background.
		x = coords[0] + ((hitRect[2] >> 1) - 6);
		y = coords[1] + 12;
		g.setColor(0xfffcdb7b);
		g.drawOutlinedText(context.getString(R.string.mail_title), x, y, 0xfffcdb7b, 3);
		g.drawText(context.getString(R.string.mail_shoujianren), coords[0] + 22, coords[1] + 42, 20);
		g.drawText(context.getString(R.string.mail_biaoti), coords[0] + 22, coords[1] + 70, 20);
		g.drawText(context.getString(R.string.mail_edit_info), coords[0] + 33, coords[1] + 326, 20);
	}
	
	@Override
	public void onReset() {
		// Reset only empties the slot; show is what restores the text fields.
		clearSlot();
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void onLayout() {
		// No image of its own: it is hit where GameScene centres it, 398 by 475 (over the mail
		// panel), so a bag item dropped on its slot reaches it.
		width = 398;
		height = 475;
	}
	
	@Override
	public void show() {
		// Every field and the content view get their placeholders back, so an earlier draft is
		// discarded. The slot is left as it is.
		setVisible(true);
		selected = true;
		Context context = AppConfig.getContext();
		recipientField.setText(context.getString(R.string.mail_field_name));
		titleField.setText(context.getString(R.string.mail_field_title));
		yuanbaoField.setText(context.getString(R.string.mail_field_ji_e));
		goldField.setText(context.getString(R.string.mail_field_ji_e));
		withdrawFieldRight.setText(context.getString(R.string.mail_field_ti_qu));
		withdrawFieldLeft.setText(context.getString(R.string.mail_field_ti_qu));
		contentInput.setText(context.getString(R.string.mail_field_content));
		contentView.setText3(context.getString(R.string.mail_field_content));
	}
	
	/**
	 * show runs first because it would overwrite the recipient name with the placeholder.
	 */
	public void loadSprite(String playerName) {
		show();
		recipientField.setText(playerName);
	}
	
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		// Type 2 goes to handleDrop, 0 to handlePress and 1 to handleRelease. Any other type, or a
		// hidden window, returns false.
		boolean handled = false;
		if (visible) {
			if (type == 2)
				handled = handleDrop(x, y, type);
			else if (type == 0)
				handled = handlePress(x, y, type);
			else if (type == 1)
				handled = handleRelease(x, y, type);
		}
		return handled;
	}

	private boolean handleDrop(short x, short y, int type) {
		// Starts as true, so a point outside the window is reported as handled. Inside the window
		// it stays true only when the active slot's widget is moved.
		boolean handled = true;
		if (containsPoint(x, y)) {
			short u = (short)(x - coords[0]);
			short v = (short)(y - coords[1]);
			// Each button and field is offered the window-relative point, and the || chain stops
			// at the first one that takes it.
			if (!((selectFriendButton.onInput(u, v, type)) || (resetButton.onInput(u, v, type)) || (sendButton.onInput(u, v, type)) || (cancelButton.onInput(u, v, type)) || (recipientField.onInput(u, v, type))
					|| (titleField.onInput(u, v, type)) || (yuanbaoField.onInput(u, v, type)) || (goldField.onInput(u, v, type)) || (withdrawFieldRight.onInput(u, v, type)) || (withdrawFieldLeft.onInput(u, v, type)))) {
				// activeSlot stays -1 until a slot has been pressed, hence the bounds check.
				if (activeSlot >= 0 && activeSlot < itemSlots.length && itemSlots[activeSlot] != null) {
					u = (short)(x - coords[0]);
					v = (short)(y - coords[1]);
					itemSlots[activeSlot].onInput(u, v, type);
					// 32 is added to the widget's coords to test its centre. A widget at 154,239
					// gives 186,271, which lies inside slot 0's 159..213 by 244..298, so dropSlot
					// becomes 0.
					dropSlot = slotIndexAt((short)(itemSlots[activeSlot].coords[0] + 32), (short)(itemSlots[activeSlot].coords[1] + 32));
				} else {
					handled = false;
				}
			} else {
				handled = false;
			}
		}
		return handled;
	}
	
	// Hit test against each 64-pixel slot, inset by 5 pixels on every side.
	public byte slotIndexAt(short x, short y) {
		// Returns the first slot that contains the point, or -1. With slot 0 at 154, x 158 misses
		// because the inset starts at 159.
		for(int i = 0; i < slotPositions.length; i++)
			if(x >=  (slotPositions[i][0] - -5) && x <= (slotPositions[i][0] + 64) - 5 && y >= (slotPositions[i][1] - -5) && y <= (slotPositions[i][1] + 64) - 5)
				return (byte)i;
		return -1;		
	}
	
	private boolean handlePress(short x, short y, int type) {		
		// A press outside the window marks pressedOutside and clears pressedEmpty, so the matching
		// release does nothing to the slot.
		if (!containsPoint(x, y)) {
			pressedEmpty = false;
			pressedOutside = true;
			return false;
		}
		boolean handled = false;
		short u = (short)(x - coords[0]);
		short v = (short)(y - coords[1]);
		if (!((selectFriendButton.onInput(u, v, type)) || (resetButton.onInput(u, v, type)) || (sendButton.onInput(u, v, type)) || (cancelButton.onInput(u, v, type)) || (recipientField.onInput(u, v, type))
				|| (titleField.onInput(u, v, type)) || (yuanbaoField.onInput(u, v, type)) || (goldField.onInput(u, v, type)) || (withdrawFieldRight.onInput(u, v, type)) || (withdrawFieldLeft.onInput(u, v, type))))
			{
			handled = false;
			pressedEmpty = true;
			u = (short)(x - coords[0]);
			v = (short)(y - coords[1]);
			// The slot test uses window-relative u,v, the same space as slotPositions.
			byte slotIndex = slotIndexAt(u, v);
			// A visible, occupied slot takes the press and becomes activeSlot. A press on empty
			// space inside the window still returns true, which consumes it.
			if (slotIndex >= 0 && itemSlots[slotIndex] != null && itemSlots[slotIndex].visible) {
				itemSlots[slotIndex].onInput(u, v, type);
				slotPressed = true;
				pressedSlot = activeSlot = slotIndex;
				handled = true;
			} else {
				pressedSlotEmpty = true;
				handled = true;
			}
		}
		return handled;
	}
	
	private boolean handleRelease(short x, short y, int type) {
		boolean handled = false;
		// A release outside the window still goes on when its press began on empty space inside,
		// which is how an item is dragged out.
		if (!containsPoint(x, y) && !pressedEmpty) {
			return handled;
		}
		short u = (short)(x - coords[0]);
		short v = (short)(y - coords[1]);
		if (!((selectFriendButton.onInput(u, v, type)) || (resetButton.onInput(u, v, type)) || (sendButton.onInput(u, v, type)) || (cancelButton.onInput(u, v, type))
				|| (recipientField.onInput(u, v, type)) || (titleField.onInput(u, v, type)) || (yuanbaoField.onInput(u, v, type)) || (goldField.onInput(u, v, type)) 
				|| (withdrawFieldRight.onInput(u, v, type)) || (withdrawFieldLeft.onInput(u, v, type)))) {
			// A press that started outside the window only has its flag cleared here.
			if (pressedOutside) {
				pressedOutside = false;
			} else if (pressedEmpty) {
				pressedEmpty = false;
				if (activeSlot >= 0 && activeSlot < itemSlots.length && itemSlots[activeSlot] != null) {
					// The release point passed to the widget is its own coords, not the touch
					// point.
					u = itemSlots[activeSlot].coords[0];
					v = itemSlots[activeSlot].coords[1];
					// The drop is resolved only when the slot widget accepts the release.
					if (itemSlots[activeSlot].onInput(u, v, type)) {
					    if(!containsPoint(x, y)) {
					    	// Dropped on the bag the item leaves the mail; otherwise it is snapped
					    	// back to its slot position.
					    	if (gameScene.attPageBgWindow.pickEmptySlot(x, y) >= 0)
					    		clearSlot();
					    	else
					    		restoreSlotPosition(activeSlot);
					    } else {
							// Released inside the window, the item always goes back to its slot
							// position.
							restoreSlotPosition(activeSlot);
					    }
					    handled = true;
					}
				}
			}
		}
		return handled;
	}
	
	/**
	 * Only stores the Goods; the slot shows nothing until updateSlotItem runs.
	 */
	public void setGoods(Goods goods) {
		this.goods = goods;
	}	
	
	/**
	 * Slot 0's widget is rebuilt only when the slot is empty or holds Goods with a different id.
	 * The same id keeps the existing widget and its current position.
	 */
	public void updateSlotItem() {
		byte index = 0;
		short idx = goods.slotIndex;
		if(itemSlots[index] == null || ((GoodsListener)itemSlots[index].getTouchListener()).goods.id != goods.id) {
			if(itemSlots[index] != null)
				itemSlots[index] = null;
			// A fresh array copied from slotPositions is used, so dragging the widget never moves
			// the stored slot position that restoreSlotPosition reads.
			short[] location = new short[] {
				slotPositions[index][0], 
				slotPositions[index][1] 
			};				
			itemSlots[index] = GameUtils.createGoodsWidget(goods.icon, location);
			// Drag mode lets the item be dragged. The MailGoodsSlot listener carries the Goods
			// that onUpdate attaches when sending.
			itemSlots[index].setDragMode(true);					
			itemSlots[index].setTouchListener(new MailGoodsSlot(this, goods));
		} 
	}
	
	/**
	 * Detaches and nulls slot 0, and does nothing when it is already empty; onUpdate then shows
	 * the add button again.
	 */
	private void clearSlot() {
		if(itemSlots[0] != null) {
			itemSlots[0].detach();
			itemSlots[0] = null;
		}
	}
	
	/**
	 * Copies the stored slot position back into the widget's coords. -1 is ignored, but any other
	 * index must hold a widget.
	 */
	public void restoreSlotPosition(int index) {
		if(index != -1) {
			itemSlots[index].coords[0] = slotPositions[index][0];
			itemSlots[index].coords[1] = slotPositions[index][1];
		}
	}
}
