/*
 * Shows one received mail. setMail stores the Mail, formats its send time into title, fills the
 * scrolling text label, builds a goods button for any attachment, and then makes the view visible.
 * While visible, onUpdate acts on at most one of the back, get and return buttons, greys those
 * buttons out according to the attachment state and the sender, and advances the six sprites.
 * paint lays the sprites out at fixed offsets from coords and draws the sender, subject, date and
 * attachment values over them. Touches go through onChildTouch to the three action buttons and the
 * two hidden input fields, with positions shifted into the view's local space.
 */
package com.belromex.game.widgets.ui.mail;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Mail;
import com.gartaro.game.message.MailAttachment;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;

public class MailDetailView extends ControlWidget {

	public boolean showAttachments;
	public String title;

	private SpritePlayer titleBg;
	private SpritePlayer goldIcon;
	private SpritePlayer ingotIcon;
	private SpritePlayer inputBoxIcon;
	private SpritePlayer gridIcon;
	private SpritePlayer inputIcon;
	/**
	 * There is one attachment slot, at offset (66, 226). loadSprite places the goods button there,
	 * and paint draws the grid under it and the amount text 59 pixels further along each axis.
	 */
	private short[][] attachPos = {{66, 226}};
	/**
	 * This array is sized to match attachPos. loadSprite fills slot 0, clearAttachment empties it,
	 * and paint skips it while it is null.
	 */
	public UiButton[] attachButtons;
	public Mail mailInfo;
	private final byte kind;

	public UiButton titleField;
	public UiButton contentField;

	public UiButton backButton;
	public UiButton getButton;
	public UiButton returnButton;

	ScrollableList titleLabel;

	private GameScene scene;

	public MailDetailView(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		titleBg = null;
		goldIcon = null;
		ingotIcon = null;
		inputBoxIcon = null;
		gridIcon = null;
		inputIcon = null;
		showAttachments = false;
		kind = 1;
		// The scene is cached once here; onUpdate reaches mailWindow and itemBar through it.
		scene = GameController.getInstance().gameScene;
		attachButtons = new UiButton[1];
		short[] xy = {11, 400};
		// This child label is filled with the mail body by setMail.
		titleLabel = new ScrollableList("", 26, 101, 347, 103, 16);
		this.addChild(titleLabel);

		// One listener with empty handlers is shared by all three action buttons; onUpdate polls
		// each button's consumeDragFlag instead.
		MailButtonListener titleFieldListener = new MailButtonListener(this);

		Context context = AppConfig.getContext();
		// The same xy array is reused for every button, and its values are rewritten before each
		// construction.
		xy[0] = 11;
		xy[1] = 400;
		backButton = new UiButton(context.getString(R.string.mail_btn_back), "ui_game/bluelight_button3.anm", xy);
		backButton.setTouchListener(titleFieldListener);
		this.addChild(backButton);

		xy[0] = 125;
		getButton = new UiButton(context.getString(R.string.mail_btn_get), "ui_game/bluelight_button2.anm", xy);
		getButton.setTouchListener(titleFieldListener);
		this.addChild(getButton);

		xy[0] = 283;
		returnButton = new UiButton(context.getString(R.string.mail_btn_return), "ui_game/bluelight_button3.anm", xy);
		returnButton.setTouchListener(titleFieldListener);
		this.addChild(returnButton);

		xy[0] = 229;
		xy[1] = 239;
		titleField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ji_e), "ui_game/mail_input2.anm", xy);
		titleField.setText(context.getString(R.string.mail_field_ji_e));
		GameUtils.updateTextColor(titleField, R.string.mail_field_ji_e);
		// Both input fields are built visible, wired to their drag listeners and added, then
		// hidden at once; onChildTouch still passes input to them.
		titleField.setDragMode(false);
		titleField.setVisible(true);
		TitleFieldListener titleFieldListener2 = new TitleFieldListener(this);
		titleField.setTouchListener(titleFieldListener2);
		this.addChild(titleField);
		titleField.setVisible(false);

		xy[0] = 229;
		xy[1] = 275;
		contentField = new UiButton(AppConfig.getContext().getString(R.string.mail_field_ji_e), "ui_game/mail_input2.anm", xy);
		contentField.setText(context.getString(R.string.mail_field_ji_e));
		GameUtils.updateTextColor(contentField, R.string.mail_field_ji_e);
		contentField.setDragMode(false);
		contentField.setVisible(true);
		ContentFieldListener contentFieldListener2 = new ContentFieldListener(this);
		contentField.setTouchListener(contentFieldListener2);
		this.addChild(contentField);
		contentField.setVisible(false);

		// Each sprite is loaded once from ui_game under AppState.uiPath. onUpdate advances them,
		// and paint draws goldIcon, ingotIcon, inputBoxIcon and inputIcon more than once per
		// frame.
		titleBg = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
		goldIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "mail_jinbi.anm"));
		ingotIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "mail_yuanbao.anm"));
		inputBoxIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "mail_inputbox.anm"));
		gridIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
		inputIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "mail_input2.anm"));
	}

	@Override
	protected void onUpdate() {
		// Nothing runs while hidden. Once visible, mailInfo is read without a null check, so
		// setMail must come first.
		if (visible) {
			// Because this is an else-if chain, only the first button whose consumeDragFlag
			// returns true is handled in an update, and the later buttons are not polled that
			// time.
			if (backButton.consumeDragFlag()) {
				scene.mailWindow.loadSprite(mailInfo.senderName);
			} else if (getButton.consumeDragFlag()) {
				GameController.getInstance().sendRequest.sendDeleteMail((byte) 3, mailInfo.id);
			} else if (returnButton.consumeDragFlag()) {
				// Return sends code 4 with this mail id, removes the mail from the scene's itemBar
				// and closes the view. Get sends code 3 and leaves the view open.
				GameController.getInstance().sendRequest.sendDeleteMail((byte) 4, mailInfo.id);
				scene.itemBar.removeMail(mailInfo);
				requestClose();
			}
			// Button state is recomputed on every update. With no attachment, or an attachment
			// whose state is 1, get and return turn grey (0xFF888888) and inert, and the goods
			// button is highlighted.
			if (mailInfo.attachment == null || mailInfo.attachment.state == 1) {
				getButton.setTextColor(0xFF888888);
				getButton.setInteractive(false);
				returnButton.setTextColor(0xFF888888);
				returnButton.setInteractive(false);
				if (attachButtons[0] != null) {
					attachButtons[0].setHighlighted(true);
				}
			} else {
				getButton.setTextColor(0xFFFCDB7B);
				getButton.setInteractive(true);
				// A sender of Long.MAX_VALUE keeps return disabled even while get is enabled.
				if (mailInfo.sender == Long.MAX_VALUE) {
					returnButton.setTextColor(0xFF888888);
					returnButton.setInteractive(false);
				} else {
					returnButton.setTextColor(0xFFFCDB7B);
					returnButton.setInteractive(true);
				}
				if (attachButtons[0] != null) {
					attachButtons[0].setHighlighted(false);
				}
			}
			titleBg.play();
			titleBg.update();
			goldIcon.play();
			goldIcon.update();
			ingotIcon.play();
			ingotIcon.update();
			inputBoxIcon.play();
			inputBoxIcon.update();
			gridIcon.play();
			gridIcon.update();
			inputIcon.play();
			inputIcon.update();
		}
	}

	@Override
	public void onLayout() {
		// No image of its own: it is hit where GameScene places it, 398 by 475 (over the mail
		// panel), so the list under it takes no tap.
		width = 398;
		height = 475;
	}

	@Override
	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		// The title background is centred on half the hit width less 8: with hitRect[2] = 398, x =
		// coords[0] + 199 - 8 = coords[0] + 191.
		int x = coords[0] + (hitRect[2] >> 1);
		x -= 8;
		int y = coords[1] + 12;
		titleBg.draw(g, x, y, null);//标题背景
		x = coords[0] + 24;
		y = coords[1] + 99;
		inputBoxIcon.draw(g, x, y, null);
		x = coords[0] + 24;
		y = coords[1] + 212;
		inputBoxIcon.draw(g, x, y, null);
		x = coords[0] + attachPos[0][0];
		y = coords[1] + attachPos[0][1];
		gridIcon.draw(g, x, y, null);//附件的格子
		x = coords[0] + 175;
		y = coords[1] + 224;
		goldIcon.draw(g, x, y, null);//附件的金币框
		x = coords[0] + 169;
		y = coords[1] + 268;
		ingotIcon.draw(g, x, y, null);//附件的元宝框
		x = coords[0] + 224;
		y = coords[1] + 232;
		// The input boxes at (224, 232) and (224, 276) are where the attachment's gold and
		// goldIngot numbers are drawn later, so the text lands on top of them.
		inputIcon.draw(g, x, y, null);//附件上的输入框
		x = coords[0] + 224;
		y = coords[1] + 276;
		inputIcon.draw(g, x, y, null);//附件上的输入框
		x = coords[0] + 32;
		y = coords[1] + 354;
		goldIcon.draw(g, x, y, null);//金币图标
		x = coords[0] + 204;
		y = coords[1] + 354;
		ingotIcon.draw(g, x, y, null);//元宝图标
		x = coords[0] + 81;
		y = coords[1] + 362;
		inputIcon.draw(g, x, y, null);
		x = coords[0] + 257;
		y = coords[1] + 362;
		inputIcon.draw(g, x, y, null);

		// loadSprite never adds the goods button as a child, so it is painted here at the view
		// origin, after the sprites so it sits above the grid.
		for (int i = 0; i < attachButtons.length; i++) {
			if (attachButtons[i] != null) {
				attachButtons[i].paintAt(g, coords[0], coords[1], null);
				MailAttachment attachment = mailInfo.attachment;
			}
		}
		Context ctx = AppConfig.getContext();
		g.setTextSize(20.0F);
		// The mail heading sits 2 pixels right of its background, at half the hit width minus 6
		// instead of minus 8.
		x = coords[0] + (hitRect[2] >> 1) - 6;
		y = coords[1] + 12;
		g.setColor(0xFFFCDB7B);
		g.drawOutlinedText(ctx.getString(R.string.mail_title), x, y, 0xFFFCDB7B, 3);
		if (mailInfo.attachment != null) {
			// The stack count appears only when the amount is above 1. For attachPos (66, 226) it
			// lands at coords plus (125, 285).
			if (mailInfo.attachment.amount > 1) {
				g.setTextSize(16.0F);
				g.setColor(0xFFFFFFFF);
				g.drawText("" + mailInfo.attachment.amount, x = coords[0] + attachPos[0][0] + 64 - 5, coords[1] + attachPos[0][1]
						+ 64 - 5, 40);
			}
			g.setTextSize(20.0F);
			g.setColor(0xFFFCDB7B);

			x = coords[0] + 224;
			y = coords[1] + 232;
			g.drawText("" + mailInfo.attachment.gold, x, y, 20);
			x = coords[0] + 224;
			y = coords[1] + 276;
			g.drawText("" + mailInfo.attachment.goldIngot, x, y, 20);
		}
		x = coords[0] + 33;
		y = coords[1] + 45;
		// Each label joins a resource string with mail data. title holds the date set by setMail
		// and is drawn at x offset 236, on the same row as the sender.
		String senderLabel = ctx.getString(R.string.mail_fajianren) + mailInfo.senderName;
		g.drawText(senderLabel, x, y, 20);
		x = coords[0] + 276 - 40;
		y = coords[1] + 45;
		g.drawText(title, x, y, 20);
		x = coords[0] + 33;
		y = coords[1] + 70;
		g.drawText(ctx.getString(R.string.mail_biaoti) + mailInfo.subject, x, y, 20);
		x = coords[0] + 33;
		y = coords[1] + 326;
		g.drawText(ctx.getString(R.string.mail_content_info), x, y, 20);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void onReset() {
		// Clearing slot 0 on reset means the next setMail starts with no goods button unless that
		// mail has an attachment.
		clearAttachment();
	}

	public void setMail(Mail m) {
		mailInfo = m;

		// title takes the formatted send time, which paint shows beside the sender.
		title = GameUtils.formatDate(m.sendTime);

		titleLabel.setText(m.text);
		if (mailInfo.attachment != null) {
			// The attachment's propIcon names the goods widget that loadSprite builds into slot 0.
			loadSprite(mailInfo.attachment.propIcon);
		}
		this.setVisible(true);
		selected = true;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		if (!visible) {
			return false;
		}
		boolean result = false;
		// Each action code has its own helper. Action 0 returns straight away, and any code other
		// than 0, 1 or 2 returns false.
		if (action == 2) {
			result = isOutsideButtons(x, y, action);
		} else if (action == 0) {
			return isClearOfButtons(x, y, action);

		} else if (action == 1) {
			result = isClearOfAll(x, y, action);
		}
		return result;
	}

	/**
	 * Returns true unless the point is inside the view and some child takes it. Coordinates are
	 * made local by subtracting coords, and the || chain stops at the first child that accepts, so
	 * later children never see the event.
	 */
	private boolean isOutsideButtons(short x, short y, int action) {
		boolean result = true;
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
			if (backButton.onInput(x, y, action) || getButton.onInput(x, y, action) || returnButton.onInput(x, y, action)
					|| titleField.onInput(x, y, action) || contentField.onInput(x, y, action)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * This test has the opposite default: it is false outside the view, and true only when the
	 * point is inside and none of the five children accepts. The && chain also stops at the first
	 * accepting child.
	 */
	private boolean isClearOfButtons(short x, short y, int action) {
		boolean result = false;
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
			if (!backButton.onInput(x, y, action) && !getButton.onInput(x, y, action) && !returnButton.onInput(x, y, action)
					&& !titleField.onInput(x, y, action) && !contentField.onInput(x, y, action)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * This is the same test as isClearOfButtons, used for action 1.
	 */
	private boolean isClearOfAll(short x, short y, int action) {
		boolean result = false;
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
			if (!backButton.onInput(x, y, action) && !getButton.onInput(x, y, action) && !returnButton.onInput(x, y, action)
					&& !titleField.onInput(x, y, action) && !contentField.onInput(x, y, action)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The old button in slot 0 is replaced without being detached; only clearAttachment calls
	 * detach.
	 */
	public void loadSprite(String name) {
		if (attachButtons[0] != null) {
			attachButtons[0] = null;
		}
		short[] itemXY = {attachPos[0][0], attachPos[0][1]};
		UiButton goodsButton = GameUtils.createGoodsWidget(name, itemXY);
		attachButtons[0] = goodsButton;
		// The new goods button sits at attachPos, is put in drag mode and gets a MailGoodsListener
		// with no Goods.
		goodsButton.setDragMode(true);
		MailGoodsListener listener = new MailGoodsListener(this, null);
		goodsButton.setTouchListener(listener);
	}

	private void clearAttachment() {
		if (attachButtons[0] != null) {
			attachButtons[0].detach();
			attachButtons[0] = null;
		}
	}

}
