/*
 * Draws one pending guild applicant (name, level, a fixed value and profession) with agree and
 * refuse buttons, and sends the decision. After a decision in load the two buttons are hidden, a
 * done button takes their place, the public done flag is set and the guild main window is
 * refreshed. drawLabel then shows the done label instead of agree and refuse.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MBGuildMemberBase;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;

public class GuildVerifyRow implements UiComponent {
	private static final String logTag = GuildVerifyRow.class.getCanonicalName();

	private MBGuildMemberBase verifyInfo;
	private final int[] columnOffsets = GuildMainWindow.verifyColumnOffsets;

	private final int indexAgree = 0;
	private final int indexRefuse = 1;
	private final int indexDone = 2;

	private short rowWidth;
	private short rowHeight;
	
	private AList list;

	private UiButton agreeButton;
	private UiButton doneButton;
	private UiButton refuseButton;

	public boolean done;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildVerifyRow(AList list, short width, short height) {
		rowWidth = width;
		rowHeight = height;
		this.list = list;

		// Agree and done share position (575, 28), so done appears where agree was; refuse sits 96
		// pixels to the right.
		agreeButton = new UiButton("", "ui_game/guild_button_2.anm", new short[] { 575, 28 });
		agreeButton.setListenerType(0);
		
		doneButton = new UiButton("", "ui_game/guild_button_2.anm", new short[] { 575, 28 });
		// Starts hidden on its done frame with listener type 1, unlike the two active buttons with
		// type 0.
		doneButton.setFrame(indexDone);
		doneButton.setListenerType(1);
		doneButton.setVisible(false);
		
		refuseButton = new UiButton("", "ui_game/guild_button_2.anm", new short[] { 671, 28 });
		refuseButton.setListenerType(0);
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setActive(boolean active) {
	}

	@Override
	public void drawBase(Graphics g, int absX, int absY, AffineTransform at) {
	}

	@Override
	public void drawLabel(Graphics g, int absX, int absY, AffineTransform at) {
		if (absX < 0 || absY > AppConfig.getScreenHeight()) {
			return;
		}

		agreeButton.paintAt(g, (short) absX, (short) absY, null);
		refuseButton.paintAt(g, (short) absX, (short) absY, null);
		doneButton.paintAt(g, (short) absX, (short) absY, null);

		int textY = absY + (rowHeight >> 1);
		g.setTextSize(22.0F);
		g.setColor(0xFFFFFFFF);
		String[] properties = new String[] {
				verifyInfo.name,
				String.valueOf(verifyInfo.level),
				"100",
				GameUtils.getProfessionName(verifyInfo.profession),
		};
		for (int i = 0, n = properties.length; i < n; ++i) {
			int x = absX + columnOffsets[i];
			g.drawText(properties[i], x, textY, 3);
		}

		// Done visibility decides the labels: column 4 carries either the done or the agree label
		// and column 5 the refuse label, so six offsets are needed.
		if (doneButton.visible) {
			int x = absX + columnOffsets[4];
			g.drawOutlinedText(AppConfig.getResources().getString(R.string.guild_verify_done), x, textY, -205957, 3);
		} else {
			int x = absX + columnOffsets[4];
			g.drawOutlinedText(AppConfig.getResources().getString(R.string.guild_verify_agree), x, textY, -205957, 3);

			x = absX + columnOffsets[5];
			g.drawOutlinedText(AppConfig.getResources().getString(R.string.guild_verify_refuse), x, textY, -205957, 3);
		}
	}

	@Override
	public void load() {
		// Only agree and refuse are updated here or receive touches in onTouch.
		agreeButton.update();
		refuseButton.update();

		int index = -1;

		// Agree is checked first, so if both drag flags are set only agree is acted on and
		// refuse's flag stays unread.
		if (agreeButton.consumeDragFlag()) {
			index = 1;
		} else if (refuseButton.consumeDragFlag()) {
			index = 2;
		}

		if (index != -1) {
			// Sends 1 for agree or 2 for refuse with the applicant id.
			GameController.getInstance().sendRequest.sendGuildApproval((byte) index, verifyInfo.id);
			agreeButton.setVisible(false);
			refuseButton.setVisible(false);
			doneButton.setVisible(true);
			done = true;

			GameController.getInstance().gameScene.guildMainWindow.refresh(false);
		}
	}

	@Override
	public boolean onTouch(short px, short py, int action) {
		// Refuse only sees the event when agree does not take it.
		return agreeButton.onInput(px, py, action) || refuseButton.onInput(px, py, action);
	}

	@Override
	public void release() {
		// Each button is detached once and nulled, so a second release does nothing.
		if (agreeButton != null) {
			agreeButton.detach();
			agreeButton = null;
		}
		if (refuseButton != null) {
			refuseButton.detach();
			refuseButton = null;
		}
		if (doneButton != null) {
			doneButton.detach();
			doneButton = null;
		}
	}

	public int compareRank(UiComponent other) {
		return 0;
	}

	public final void setVerifyInfo(MBGuildMemberBase id) {
		// Must be set before drawLabel or a decision, both of which read it.
		verifyInfo = id;
	}

}
