/*
 * Shows a 596 by 440 panel with rich-text icons on the left and a scrolling list of teleport
 * destinations on the right, and sends a world teleport request when a row is picked. openMap
 * fills it: it parses the entry's rich text into icons and loads the TransmitEntry list stored
 * under entry.key in GameScene.sRoleCache into the list widget, tagging each row with its entry. A
 * release that leaves a row hovered closes the panel and sends that row's mapId through
 * sendRequest.
 */
package com.belromex.game.worldmap;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.ArrayList;

/**
 * Teleport destination list panel
 * Displays the list of teleport destinations for a world map entry.
 */
public class TransmitPanel extends ControlWidget {

	/**
	 * Built in the constructor by initList, so update and paint can use it directly.
	 */
	private AList list = null;
	/**
	 * Rich text lines parsed in openMap and drawn at offset (30, 75).
	 */
	public TextLine[] icons;

	public TransmitPanel(String name, short[] coords, short[] size) {
		super(name, coords, size);
		this.initList();
	}

	@Override
	protected boolean onChildTouch(short x, short y, int event) {
		boolean handled = false;
		if (this.visible) {
			// Events other than 0, 1 and 2, and any event while hidden, return false.
			if (event == 2) {
				handled = this.onPressTwo(x, y, event);
			} else if (event == 0) {
				handled = this.onPressZero(x, y, event);
			} else if (event == 1) {
				handled = this.onPressOne(x, y, event);
			}
		}
		return handled;
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			this.list.update();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (this.visible) {
			RichTextParser.drawRich(
					g, this.icons, this.coords[0] + 30, this.coords[1] + 75
			);
			this.list.paintAt(g, this.coords[0], this.coords[1], null);
			g.setColor(-1);
			g.setTextSize(18f);
			Context context = AppConfig.getContext();
			// The x offset 298 is half the 596 width set in onLayout.
			g.drawText(
					context.getString(R.string.mapList),
					this.coords[0] + 298,
					this.coords[1] + 8,
					3
			);
			g.setTextSize(24f);
			g.drawText(
					context.getString(R.string.mapDesc),
					this.coords[0] + 145,
					this.coords[1] + 40,
					3
			);
			g.drawText(
					context.getString(R.string.mapTransmit),
					this.coords[0] + 444,
					this.coords[1] + 40,
					3
			);
			g.setColor(-7829368);
			g.setTextSize(20f);
			// The footer sits font height plus 5 above the 440 bottom edge.
			g.drawText(
					context.getString(R.string.worldMapGo),
					this.coords[0] + 298,
					this.coords[1] + 440 - g.getFontHeight() - 5,
					3
			);
		}
	}

	/**
	 * Clears the list first, so rows never pile up across calls; a row reads, for example, the
	 * name, two spaces, then "(50" followed by the yuanbao string and ")". An element that is not
	 * a TransmitEntry throws ClassCastException at the cast.
	 */
	public void fillList(ArrayList entries) {
		this.list.clearItems();

		for (TransmitEntry entry : (ArrayList<TransmitEntry>) entries) {
			LabelWidget item = new LabelWidget(
					entry.displayName
					+ "  (" + entry.cost
					+ AppConfig.getContext().getString(R.string.yuanbao)
					+ ")");
			item.setWidth((short) 180);
			item.setHeight((short) 52);
			// The tag carries the TransmitEntry that onPressOne reads back to get mapId.
			item.setTag(entry);
			this.list.addItem(item);
		}
	}

	/**
	 * The 180 and 52 given here repeat the row sizes set in fillList.
	 */
	private void initList() {
		this.list = new AList(
				(byte) 1, 366, 64, (short) 180, (short) 52, (byte) 6
		);
		this.list.index = 10;
		this.list.setVisibleSpan((short) 6);
		this.list.setVisible(true);
		this.list.setDrawBackground(false);
		this.list.setBackgroundColor(-16700617);
		this.list.loadImage("mode_select.png");
		this.list.setArrowImages(
				AppState.uiPath + "ui_game/" + "jiantou_down.anm",
				AppState.uiPath + "ui_game/" + "jiantou_up.anm"
		);
	}

	@Override
	public void onReset() {
		if (this.list != null) {
			this.list.clearItems();
		}
	}

	@Override
	protected void onRelease() {
		if (this.list != null) {
			this.list.detach();
		}
	}

	@Override
	public void dragTo(short x, short y) {
	}

	public void openMap(MapEntry entry) {
		GameController.getInstance().gameScene.loadWorldTransfer();
		// Resetting hover to -1 keeps a row hovered earlier from counting as a pick.
		this.list.setHoverIndex(-1);
		this.setVisible(true);
		this.selected = true;
		this.icons = RichTextParser.parseRich(
				entry.iconPath, 260, 24, 18
		);
		// When the key has no list, fillList is skipped and the list keeps whatever items it
		// already holds.
		ArrayList entries = (ArrayList) GameScene.sRoleCache.get(entry.key);
		if (entries != null) {
			this.fillList(entries);
		}
	}

	@Override
	public void onLayout() {
		this.width = 596;
		this.height = 440;
	}

	/**
	 * Event 2 is forwarded only inside the panel but is reported handled either way.
	 */
	private boolean onPressTwo(short x, short y, int event) {
		short localX;
		if (this.containsPoint(x, y)) {
			localX = (short) (x - this.coords[0]);
		} else {
			return true;
		}

		short localY = (short) (y - this.coords[1]);
		this.list.onInput(localX, localY, event);
		return true;
	}

	private boolean onPressZero(short x, short y, int event) {
		boolean result = false;
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			this.list.onInput(localX, localY, event);
			result = true;
		}
		return result;
	}

	private boolean onPressOne(short x, short y, int event) {
		boolean consumed = false;
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			this.list.onInput(localX, localY, event);
			// A hover index other than -1 after the list has seen the release means a row was hit;
			// the close is requested first, then the row's mapId is sent.
			if (this.list.getHoverIndex() != -1) {
				this.requestClose();
				LabelWidget item = (LabelWidget) this.list.getItems()
						.get(this.list.getHoverIndex());
				TransmitEntry tag = (TransmitEntry) item.getTag();
				GameController.getInstance().sendRequest.sendWorldTeleport(tag.mapId);
			}
			consumed = true;
		}
		return consumed;
	}
}
