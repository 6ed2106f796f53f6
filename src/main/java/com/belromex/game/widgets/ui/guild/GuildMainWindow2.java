/*
 * Window listing guilds a player can apply to, one GuildApplyRow per guild, with column headers,
 * paging arrows and a search box. onUpdate reacts to one arrow or a confirmed search per update,
 * disables the window and asks the server for data. setGuildDetail receives the reply, rebuilds
 * and sorts the rows, marks the player's own applied guild and enables the window again. onReset
 * returns to page 0 with an empty list.
 */
package com.belromex.game.widgets.ui.guild;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.GuildsMessage;
import com.gartaro.game.message.MBGuildBase;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ChannelMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.List;

public class GuildMainWindow2 extends HudWidget {

	/**
	 * Six column x offsets, also read by GuildApplyRow; there are five titles, so the sixth
	 * column, the apply label, has no header.
	 */
	public static final int[] columnOffsets = { 65, 182, 341, 480, 578, 670 };
	public static final int[] columnTitles = { R.string.guild_rank, R.string.guild_name, R.string.guild_president, R.string.guild_level, R.string.guild_num };

	private GuildsMessage guildDetail;
	private AList list;
	private int page;
	
	UiButton searchInput;

	public GuildMainWindow2() {
		super("ui_game/guild_bg1.anm");

		setCaption(AppConfig.getContext().getString(R.string.guild_title));
		
		list = new AList((byte) 1, 0, 86, (short) 770, (short) 47, (byte) 6);
		list.setShowSelection(false);
		list.createArrowButtons("ui_game/skill_jiantou.anm", "ui_game/skill_jiantou_ud.anm");
		addChild(list);

		short[] ps = {48,421};
		searchInput = new UiButton(null,"ui_game/guild_input.anm",ps);
		String hint = AppConfig.getContext().getString(R.string.guild_apply_search_prompt);
		searchInput.setText(hint);
		GameUtils.updateTextColor(searchInput, R.string.guild_apply_search_prompt);
		searchInput.setTouchListener(new GuildSearchPromptListener(this));
		addChild(searchInput);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onReset() {
		list.clearItems();
		page = 0;
		// Also hides the shared AppState editor.
		AppState.editText.hide();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Context context = AppConfig.getContext();
		g.setTextSize(24.0F);

		// 列表抬头
		int textC = columnTitles.length;
		// Headers sit 57 pixels below the window top at each column offset, e.g. the level title
		// at x + 480.
		int textY = coords[1] + 57;
		for (int i = 0; i < textC; ++i) {
			int textX = coords[0] + columnOffsets[i];
			String text = context.getString(columnTitles[i]);
			g.drawOutlinedText(text, textX, textY, -205957, 3);
		}
		
		//搜索
		g.setTextSize(22.0F);
		int x = coords[0]+400;
		int y = coords[1]+423;
		g.drawOutlinedText(context.getString(R.string.guild_apply_search),x , y, -205957, 20);
	}

	@Override
	public void onUpdate() {
		// The previous arrow raises page and the next arrow lowers it; setGuildDetail shows the
		// previous arrow only when the reply has more pages and the next arrow only above page 0.
		if (list.prevButton.consumeDragFlag()) {
			++page;
			// Stays disabled until setGuildDetail handles the reply.
			setDisabled(true);
			GameController.getInstance().sendRequest.sendRequestGuildList((short) page);
		} else if (list.nextButton.consumeDragFlag()) {
			--page;
			setDisabled(true);
			GameController.getInstance().sendRequest.sendRequestGuildList((short) page);
		} else if (GameUtils.confirmTextInput(searchInput,R.string.guild_apply_search_prompt)) {
			// An untouched prompt is sent as an empty search.
			String str = GameUtils.isDefaultText(searchInput, R.string.guild_apply_search_prompt) ? "" : searchInput.getText();
			setDisabled(true);
			list.clearItems();
			GameController.getInstance().sendRequest.sendSearchGuild(str);
		}
	}

	public final void setGuildDetail(GuildsMessage guildDetail) {
		this.guildDetail = guildDetail;
		list.clearItems();
		addRows(this.guildDetail.getGuilds());
		// Runs after addRows so the rows exist; only the first row whose id equals selfGuildId is
		// marked.
		markApplied(this.guildDetail.selfGuildId);

		setDisabled(false);
		list.setHasPrevButton(this.guildDetail.hasMorePage == 1);
		list.setHasNextButton(page > 0);
	}

	/**
	 * The parameter shadows the field, so rows go through this.list; a null list leaves the window
	 * empty.
	 */
	private void addRows(List list) {
		if (list == null) {
			return;
		}

		for (Object o : list) {
			GuildApplyRow row = new GuildApplyRow(this.list, (short) 770, (short) 47);
			MBGuildBase apply = (MBGuildBase) o;
			ChannelMessage applicant = new ChannelMessage();
			try {
				applicant.copyFrom(apply);
			} catch (MessageProcessException e) {
				// A failed copy is only printed; the row is still added.
				e.printStackTrace();
			}
			row.setApplicant(applicant);
			this.list.addItem(row);
		}
		// Orders rows by GuildApplyRow.compareRank, ascending sort value.
		this.list.sortItems();
	}
	
	private final void markApplied(long guildId) {
		for (UiComponent row : (ArrayList<UiComponent>) list.getItems()) {
			GuildApplyRow ar = (GuildApplyRow) row;
			if (ar.getApplicant().id == guildId) {
				ar.setApplied(true);
				break;
			}
		}
	}

}
