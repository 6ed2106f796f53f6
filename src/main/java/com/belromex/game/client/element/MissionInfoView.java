/*
 * Subclasses the Mission message with three arrays of wrapped TextLine rows. copyFrom wraps the
 * description twice: once at a fixed width into sceneLines, and once at the guide panel width into
 * guideLines. layoutMissionText builds a rich-text progress summary whose sections depend on
 * status, wraps it at the caller's width and row count, and keeps the result in mapLines.
 * hasSearchTarget and hasMapTarget report whether the progress names an NPC or a map, and these
 * are the same fields that control two of the summary's sections.
 */
package com.belromex.game.client.element;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.Mission;
import com.gartaro.game.message.RequiredGoods;
import com.gartaro.game.message.RequiredMonsters;
import com.gartaro.legend.R;
import com.belromex.game.mission2.TranslateGuide;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class MissionInfoView extends Mission {
	public TextLine[] sceneLines = null;

	public TextLine[] guideLines = null;

	public TextLine[] mapLines = null;

	@Override
	public void copyFrom(Mission mission) throws MessageProcessException {
		super.copyFrom(mission);

		// Wraps the same desc at a fixed 326, whatever the current panel width.
		this.sceneLines = RichTextParser.parseRich(this.desc, 326, 20, 20);

		// Takes 16 off panelWidth, the same inset layoutMissionText takes off its width.
		this.guideLines = RichTextParser.parseRich(this.desc, TranslateGuide.panelWidth - 16, 18, 14);
	}

	/**
	 * Returns null and leaves mapLines unchanged when there is no progress. Otherwise every
	 * section below is added only when its data exists, and each ends with a <br> break.
	 */
	public TextLine[] layoutMissionText(int width, int rows) {
		if (this.progress == null)
			return null;

		Context context = AppConfig.getContext();
		StringBuffer textBuilder = new StringBuffer();
		// Status 2 hides the counter, map, goods and monster sections, and status 0 hides the NPC
		// section, so under status 2 only the NPC line can appear.
		if ((this.progress.requiredNum > 0) && (this.status != 2)) {
			if (this.progress.desc != null) {
				textBuilder.append(GameUtils.stripColorTags(this.progress.desc)).append(": ");
			}
			// Example: achievedNum 3 and requiredNum 10 give "3/10", after the stripped
			// description and ": " when there is one.
			textBuilder.append(this.progress.achievedNum).append("/").append(this.progress.requiredNum);

			textBuilder.append("<br>");
		}
		if ((this.progress.map != null) && (this.status != 2)) {
			textBuilder.append(context.getString(R.string.guide_map)).append(": ").append(this.progress.map.mapName);
			textBuilder.append("<br>");
		}
		if ((this.progress.goods != null) && (!this.progress.goods.isEmpty()) && (this.status != 2)) {
			// All goods share one line, each written as name(current/needed) and followed by four
			// spaces, for example "Herb(2/5)    ". A second entry continues on the same line.
			for (int i = 0; i < this.progress.goods.size(); ++i) {
				RequiredGoods requiredGoods = (RequiredGoods) this.progress.goods.get(i);
				textBuilder.append(requiredGoods.name).append("(").append(requiredGoods.currAmount).append("/")
						.append(requiredGoods.amount).append(")").append("    ");
			}
			textBuilder.append("<br>");
		}
		// Monsters use the same one-line name(current/needed) layout as goods, on a line of their
		// own.
		if ((this.progress.monsters != null) && (!this.progress.monsters.isEmpty()) && (this.status != 2)) {
			for (int i = 0; i < this.progress.monsters.size(); ++i) {
				RequiredMonsters requiredMonsters = (RequiredMonsters) this.progress.monsters.get(i);
				textBuilder.append(requiredMonsters.name).append("(").append(requiredMonsters.currAmount).append("/")
						.append(requiredMonsters.amount).append(")").append("    ");
			}
			textBuilder.append("<br>");
		}
		// Builds a go-to text that names the NPC's map when it is known and then the NPC, each in
		// square brackets and wrapped in the <#FFFF00 ...> markup, and ends with an action word
		// chosen by status.
		if ((this.progress.npc != null) && (this.status != 0)) {
			textBuilder.append(context.getString(R.string.go));
			if (this.progress.npc.mapName != null) {
				textBuilder.append("[").append("<#FFFF00").append(this.progress.npc.mapName).append(">").append("]");
			}
			textBuilder.append(context.getString(R.string.search)).append("[").append("<#FFFF00")
					.append(this.progress.npc.name).append(">").append("]");
			// Status 2 picks getMission, and statuses 0 and 1 pick deliverMission. Status 0 never
			// gets this far because of the check above, and any other status adds no action word.
			switch (this.status) {
				case 0:
					textBuilder.append(context.getString(R.string.deliverMission));
					break;
				case 2:
					textBuilder.append(context.getString(R.string.getMission));
					break;
				case 1:
					textBuilder.append(context.getString(R.string.deliverMission));
			}

			textBuilder.append("<br>");
		}

		// Replaces mapLines on every call, so the stored rows always match the last width and row
		// count given.
		this.mapLines = RichTextParser.parseRich(textBuilder.toString(), width - 16, 18, rows);

		return this.mapLines;
	}

	/**
	 * True when progress names an NPC. This is the same test that, together with status, adds the
	 * go-to line.
	 */
	public boolean hasSearchTarget() {
		return (this.progress != null) && (this.progress.npc != null);
	}

	/**
	 * True when progress names a map. This is the same test that, together with status, adds the
	 * map line.
	 */
	public boolean hasMapTarget() {
		return (this.progress != null) && (this.progress.map != null);
	}
}
