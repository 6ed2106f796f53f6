/*
 * Row entry for one Mail in the scene's mail list. drawBase paints the row with the background,
 * attachment, info and check sprites held by gameScene.itemBar, then draws the sender, the
 * formatted date and the subject. Input, labels and ordering do nothing: onTouch and isActive
 * return false, and every comparison yields 0.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.Mail;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

public class MailItem implements UiComponent {
	public boolean selected;
	private short amount = 256;
	private short itemHeight = 52;
	public Mail mailInfo;
	String senderName;

	/**
	 * compareTo casts its argument to UiComponent before calling compareItem, which always returns
	 * 0, so all rows compare equal.
	 */
	@Override
	public int compareTo(Object o) {
		return compareItem((UiComponent) o);
	}

	public MailItem(Mail mail) {
		this.mailInfo = mail;
		// The field named senderName holds the formatted send time, which is drawn beside the
		// actual sender.
		senderName = GameUtils.formatDate(mail.sendTime);
	}

	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform af) {
		GameScene gameScene = GameController.getInstance().gameScene;
		gameScene.itemBar.listBg.draw(g, x, y, af);
		if (mailInfo.attachment != null) {
			// The sequence is set right before each draw because every row reuses the same itemBar
			// sprites. State 0 selects sequence 0, and any other state selects 1.
			gameScene.itemBar.attachBg.setSequence(mailInfo.attachment.state == 0 ? 0 : 1);
			gameScene.itemBar.attachBg.draw(g, x + 261, y + 18, af);
		}
		// In select mode a check sprite replaces the info marker, showing sequence 1 when this row
		// is selected.
		if (!gameScene.itemBar.selectMode) {
			gameScene.itemBar.infoBg.setSequence(mailInfo.flag2 != 0 ? 1 : 0);
			gameScene.itemBar.infoBg.draw(g, x + 317, y + 20, af);
		} else {
			gameScene.itemBar.checkBg.setSequence(selected ? 1 : 0);
			gameScene.itemBar.checkBg.draw(g, x + 304, y + 4, af);
		}
		g.setTextSize(16.0F);
		g.drawText(mailInfo.senderName, x, y, 20);
		g.drawText(senderName.toString(), x + 144, y, 20);
		g.drawText(mailInfo.subject, x, y + 28, 20);
	}

	@Override
	public void load() {
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}

	@Override
	public void release() {
	}

	public int compareItem(UiComponent other) {
		return 0;
	}

	public void setAmount(short value) {
		this.amount = value;
	}

	public void setItemHeight(short value) {
		this.itemHeight = value;
	}

	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform af) {
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setActive(boolean b) {
	}
}
