/*
 * One row of the prayer list for a LuckOption, showing a title, a currency icon, a price and an
 * amount label with an action button at the same x. The child widgets live in a private WidgetList
 * that drawLabel, load and onTouch delegate to. release detaches and nulls that list, after which
 * addWidget adds nothing. compareItem returns 0, so all slots compare as equal.
 */
package com.belromex.game.widgets.ui.minigame.prayer;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.LuckOption;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetList;

public class PrayerSlot implements UiComponent {

	private static final String TAG = PrayerSlot.class.getCanonicalName();

	private WidgetList widgets = new WidgetList();

	private AList data;
	public LuckOption option;
	private CountdownLabel amountText;
	private UiButton actionButton;

	@Override
	public int compareTo(Object another) {
		return compareItem((UiComponent) another);
	}

	
	public PrayerSlot(AList parent, LuckOption dto) {
		super();
		this.data = parent;
		this.option = dto;

		// A single layout array is shared and updated for every child widget
		short[] layout = new short[] { 23, 21 };
		CountdownLabel text = new CountdownLabel(dto.getTitle(), layout, 6);
		// The idx 3 title gets its own colour; PrayerDialog gives that row a reward count instead
		// of button control.
		text.setColor(dto.getIdx() == 3 ? 0xffffff00 : 0xfffcdb7b);
		text.setOutlineColor(0xff000000);
		addWidget(text);

		layout[0] = 140;
		layout[1] = 7;
		// Currency 1 picks one icon, and any other value picks the other.
		String prcIcon = (dto.getCurrency() == 1 ? "ui_game/pge_logo_coin_gold.anm" : "ui_game/pge_logo_yuanbao_gold.anm");
		UiButton icon = new UiButton(null, prcIcon,  layout);
		icon.setListenerType(1);
		addWidget(icon);

		layout[0] = 210;
		layout[1] = 21;
		text = new CountdownLabel(dto.getPrice() + "", layout, 3);
		text.setColor(0xffffffff);
		addWidget(text);

		// amountText and actionButton share position (315, 21); setRewardCount shows only one of
		// them at a time.
		layout[0] = 315;
		amountText = new CountdownLabel("", layout, 3);
		amountText.setColor(0xfffcdb7b);
		amountText.setOutlineColor(0xff000000);
		amountText.addFlag(1);
		amountText.setVisible(false);
		addWidget(amountText);

		layout[0] = 315;
		actionButton = new UiButton(AppConfig.getContext().getString(R.string.activity_pray_get), "ui_game/bluelight_button2_center.anm",  layout);
		actionButton.setListenerType(0);
		// A drag on the button selects this slot's option by index.
		actionButton.setTouchListener(new SlotClickListener(this, dto));
		addWidget(actionButton);
	}

	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform trans) {

	}

	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform trans) {
		// Drawing is skipped when x is negative or y is below the screen, such as y 800 on a
		// 720-high screen.
		if(x < 0 || y > AppConfig.getScreenHeight())
			return;
		widgets.drawChildren(g, (short) x,  (short) y);
	}

	@Override
	public void load() {
		widgets.update();
	}

	@Override
	public boolean onTouch(short x, short y, int event) {
		return widgets.onInput(x, y, event);
	}

	@Override
	public void release() {
		// The null check makes a second call do nothing.
		if (widgets != null) {
			widgets.detach();
			widgets = null;
		}
	}

	@Override
	public boolean isActive() {
		// Always reports inactive, and setActive ignores its argument.
		return false;
	}

	@Override
	public void setActive(boolean active) {

	}

	public void addWidget(Widget w) {
		if (widgets != null && w != null)
			widgets.add(w);
	}

	public int compareItem(UiComponent another) {
		return 0;
	}

	public void setButtonEnabled(boolean enabled) {
			// Enabling toggles visibility, not input state.
			actionButton.setVisible(enabled);
	}

	public void setRewardCount(int value) {
		amountText.setVisible(false);
		actionButton.setVisible(false);
		// A positive value shows the amount and hides the button, while 0 or less shows the
		// button; for example, 0 shows the button.
		if (value > 0) {
			amountText.setVisible(true);
			amountText.setTimeMillis((long) value);
		} else {
			actionButton.setVisible(true);
		}
	}

}
