/*
 * Draws an NPC speech box of fixed 745 by 138 size: the NPC's icon, rich text parsed from the
 * content string, and a continue prompt near the bottom right when CONTINUOUS is set. Behaviour is
 * switched by a bit mask of flags. The constructor sets FULLSCREEN, so while the box is visible
 * every touch is consumed, even outside it. A touch released inside the box asks the dialog to
 * close, and setContent replaces both the icon and the text.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResAsynManager;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class NpcDialog extends ControlWidget {
	/**
	 * Lines produced by RichTextParser from the content; paint draws them and onRelease drops
	 * them.
	 */
	protected TextLine[] portraitFrames = null;
	protected Image icon = null; // npc 头图
	/**
	 * Bit mask of FULLSCREEN and CONTINUOUS. Bits are only ever added, never cleared.
	 */
	private int flags = 0;

	public static final int FULLSCREEN = 1; // 全屏模式，点击对话框外也拦截触摸
	public static final int CONTINUOUS = 2; // 显示“点击继续”提示

	public NpcDialog(String name, short[] coordinates, short[] scales) {
		super(name, coordinates, scales);
		addFlag(FULLSCREEN);
	}

	public void setContent(String npcId, String content) {
		loadIcon(npcId);
		loadSprite(content);
	}

	public void loadSprite(String content) {
		portraitFrames = RichTextParser.parseRich(content, 689, 23, 21);
	}

	private void loadIcon(String npcId) {
		// The previous icon is released first, so an id that loads nothing leaves no icon shown.
		if (icon != null) {
			icon.release();
			icon = null;
		}

		// Ids that are null, empty or the text null load no icon.
		if (npcId != null && !npcId.equals("") && !npcId.equals("null")) {
			try {
				icon = AppConfig
						.getResCache()
						.loadTexture(AppState.uiPath + "npc_icon/"
								+ npcId + ".png");
			} catch (Exception e) {
				// If loading the NPC's own icon throws, the shared default.png is loaded instead.
				Logger.error("", "npc_icon:" + npcId+"不存在");
				icon = AppConfig
						.getResCache()
						.loadTexture(AppState.uiPath + "npc_icon/"
								+ "default.png");
			}
		}
	}

	public void addFlag(int v) {
		// Example: after construction flags is 1; addFlag(CONTINUOUS) makes it 3, and
		// hasFlag(CONTINUOUS) is then true.
		flags |= v;
	}

	public boolean hasFlag(int v) {
		return (flags & v) != 0;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean flag = false;
		if (visible) {
			if (action == 2)
				flag = onTouchMove(x, y, action);
			else if (action == 0)
				flag = onTouchDown(x, y, action);
			else if (action == 1)
				flag = onTouchUp(x, y, action);
		}
		return flag;
	}

	protected boolean onTouchMove(short x, short y, int action) {
		// A move inside the box, or anywhere while FULLSCREEN is set, is reported as handled.
		return containsPoint(x, y) || hasFlag(FULLSCREEN);
	}

	protected boolean onTouchDown(short x, short y, int action) {
		return containsPoint(x, y) || hasFlag(FULLSCREEN);
	}

	protected boolean onTouchUp(short x, short y, int action) {
		boolean flag = true;
		// Outside the box the touch is still consumed under FULLSCREEN, but it does not close the
		// dialog.
		if (!containsPoint(x, y)) {
			if (!hasFlag(FULLSCREEN))
				flag = false;
		} else {
			requestClose();
		}
		return flag;
	}

	@Override
	protected void onUpdate() {
	}

	@Override
	public void paint(Graphics g) {
		if (isVisible()) {
			int x = coords[0] + 28;
			int y = coords[1] + 4;
			// The texture loads asynchronously and is drawn only once its state is LoadOK.
			if (icon != null && icon.getState() == ResAsynManager.LoadState.LoadOK) {
				g.drawImage(icon, x, y, 36);
			}
			int textTop = coords[1] + 10;// top
			// Text starts 21 pixels below the top edge, at the same x as the icon.
			if (portraitFrames != null)
					RichTextParser.drawRich(g, portraitFrames, x, textTop + 11);

			if (hasFlag(CONTINUOUS)) {
				x = coords[0] + width - 28;
				y = coords[1] + height - 10;
				g.setColor(0xffffffff);
				g.setTextSize(21f);
				g.drawText(AppConfig.getResources().getString(R.string.click_continue),x,y,40);
			}
		}
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * 资源释放
	 */
	@Override
	protected void onRelease() {
		if (icon != null) {
			icon.release();
			icon = null;
		}
		if (portraitFrames != null)
			portraitFrames = null;
	}

	@Override
	public void show() {
		setVisible(true);
		// Selection is restored only when the widget has an index.
		if (index != -1)
			selected = true;
		setDisabled(false);
	}

	@Override
	public void onLayout() {
			width = 745;
			height = 138;
	}
}
