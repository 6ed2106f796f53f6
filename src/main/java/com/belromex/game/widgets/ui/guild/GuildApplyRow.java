/*
 * Draws one guild as a row of the apply list (rank, name, leader, level, member count and an apply
 * button) and turns a drag on that button into a join request. GuildMainWindow2 builds the rows,
 * fills them with setApplicant and marks at most one as applied. load then runs the button each
 * update, starts a shared cooldown through GameUtils, clears the applied mark on every other row
 * in the same AList and sends the request.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ChannelMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;

import java.util.ArrayList;

public class GuildApplyRow implements UiComponent {
	private static final String logTag = GuildApplyRow.class.getCanonicalName();

	private final int stateNone = 0;
	private final int stateHover = 1;
	private final int stateDown = 2;

	public ChannelMessage applicant;
	private boolean applied;
	/**
	 * Cooldown passed to GameUtils.startTimer after an apply: 180000 ms is 180 s, three minutes.
	 */
	private final int lockMillis = 180000;
	
	/**
	 * Shared with the window header so cells line up under the titles; index 5 (670) is also the
	 * apply button's x.
	 */
	private final int[] columnOffsets = GuildMainWindow2.columnOffsets;

	private short rowWidth;
	private short rowHeight;

	private AList list;

	private UiButton applyButton;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildApplyRow(AList list, short width, short height) {
		rowWidth = width;
		rowHeight = height;
		this.list = list;

		applyButton = new UiButton("", "ui_game/guild_button_2.anm", new short[] { 670, 25 });
		applyButton.setFrameFixed(true);
		// Runs after the button exists because setApplied sets its frame and listener type.
		setApplied(false);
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

		applyButton.paintAt(g, (short) absX, (short) absY, null);
		
		// Vertical centre of the row; a 47-pixel row gives 47 >> 1 = 23.
		int textY = absY + (rowHeight >> 1);
		g.setTextSize(22.0F);
		g.setColor(0xFFFFFFFF);
		String[] properties = new String[] {
				String.valueOf(applicant.sort),
				applicant.name,
				applicant.leaderName,
				String.valueOf(applicant.level),
				applicant.currMemberNumber + "/" + applicant.maxMemberNumber,
		};
		for (int i = 0, n = properties.length; i < n; ++i) {
			int x = absX + columnOffsets[i];
			g.drawText(properties[i], x, textY, 3);
		}
		
		int x = absX + columnOffsets[5];
		int s = applied ? R.string.guild_has_apply : R.string.guild_apply;
		g.drawOutlinedText(AppConfig.getResources().getString(s), x, textY, -205957, 3);
	}

	@Override
	public void load() {
		applyButton.update();
		// The click flag is read first; the drag flag is only consumed when no click is pending,
		// and a set drag flag is what starts an apply.
		if (!applyButton.consumeClickFlag() && applyButton.consumeDragFlag()) {
			Logger.debug(logTag, applicant.id + "");
			if (!GameUtils.isTimerRunning()) {
				setApplied(true);
				GameUtils.startTimer(lockMillis);
	
				// 申请后取消其他工会的已申请状态
				for (UiComponent row : (ArrayList<UiComponent>) list.getItems()) {
					GuildApplyRow ar = (GuildApplyRow) row;
					if (ar != this) {
						ar.setApplied(false);
					}
				}
	
				GameController.getInstance().sendRequest.sendApplyJoinGuild(applicant.id);
			} else {
				// While the cooldown runs no request is sent and this row is shown as not applied.
				GameUtils.showMessage(R.string.guild_apply_limit);
				setApplied(false);
			}
		}
	}

	@Override
	public boolean onTouch(short px, short py, int action) {
		return applyButton.onInput(px, py, action);
	}

	@Override
	public void release() {
		if (applyButton != null) {
			applyButton.detach();
			applyButton = null;
		}
	}

	public int compareRank(UiComponent other) {
		// Ascending by sort: a row with sort 2 against one with 5 gives -3, so it comes first.
		return applicant.sort - ((GuildApplyRow) other).applicant.sort;
	}

	public final void setApplicant(ChannelMessage a) {
		applicant = a;
	}

	public final ChannelMessage getApplicant() {
		return applicant;
	}

	/**
	 * Applied uses frame stateDown with listener type 1, otherwise stateNone with type 0; must not
	 * be called after release has cleared the button.
	 */
	public void setApplied(boolean a) {
		applied = a;
		applyButton.setFrame(a ? stateDown : stateNone);
		applyButton.setListenerType(a ? 1 : 0);
	}

}
