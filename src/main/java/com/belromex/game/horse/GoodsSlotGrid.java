/*
 * Keeps a fixed set of goods slots inside a panel, where an enabled slot counts as empty and a
 * bound slot holds a drag-enabled button showing the goods icon. setGoodsList clears every slot
 * and rebinds goods from a list of Folder entries, each going to the slot named by its own
 * slotIndex. A GoodsSlotListener on each button sets the selected index (-1 for none) and routes
 * releases back here. draw and onRelease then act on that selected slot: draw paints it enlarged,
 * and onRelease asks the PackageWindow handler for a target slot, so setHandler must be called
 * before a release can reach tryPlace.
 */
package com.belromex.game.horse;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.Folder;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetState;

import java.util.List;

public class GoodsSlotGrid {

	private ControlWidget panel;
	/**
	 * A slot is empty while enabled: init and setGoodsList enable every slot, and bindGoods
	 * disables a slot when it gives it an icon.
	 */
	private WidgetState[] slots;

	private int originX;
	private int originY;
	private int columns;
	private int rows;
	/**
	 * -1 means nothing is selected; getSelectedSlot indexes the array directly, so it needs a real
	 * selection.
	 */
	private int selectedIndex;

	private PackageWindow handler;
	
	public void init(final ControlWidget panel, int ox, int oy, int columnCount, int rowCount) {
		this.panel = panel;
		originX = ox;
		originY = oy;
		columns = columnCount;
		rows = rowCount;
		// The array holds columns * rows slots, for example 5 columns and 1 row give 5 slots.
		slots = new WidgetState[columns * rows];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new WidgetState();
			slots[i].setEnabled(true);
		}
		selectedIndex = -1;
		setSelectedIndex(-1);
	}

	/**
	 * The slot comes from g.slotIndex and not from findEmptySlot, so it must lie inside the array;
	 * without an icon, the slot's existing widget is reused and must already exist.
	 */
	public void bindGoods(Goods g) {
		short index = g.slotIndex;
		if(g.icon != null){
			// The slot's old widget is removed before the new one takes its place.
			panel.removeChild(slots[index].widget);
			slots[index].widget = new UiButton("", 
					"goods/" + g.icon + ".anm", slotPosition(g.slotIndex));
			slots[index].setEnabled(false);
			panel.addChild(slots[index].widget);
			slots[index].widget.setDragMode(true);
		}
		slots[index].widget.setDoubleClickMode(true);
		// rowIndex receives the x pixel and colIndex the y pixel of the slot, which onRelease and
		// tryPlace use to move the widget back.
		slots[index].rowIndex = slotPosition(g.slotIndex)[0];
		slots[index].colIndex = slotPosition(g.slotIndex)[1];
		// The listener captures this goods and slot index, so its later events refer to this
		// binding.
		slots[index].widget.setTouchListener(new GoodsSlotListener(this, g, index));
	}

	public void addGoods(Goods g){
		// Only checks that some slot is free; the goods still goes to its own slotIndex.
		if(findEmptySlot() != -1){
			bindGoods(g);
		}
	}
	
	public int findEmptySlot() {
		for (int i = 0; i < slots.length; i++) {
			if(slots[i].isEnabled()){
				return i;
			}
		}
		return -1;
	}

	/**
	 * The drop point comes from the panel position plus the selected widget's coords, not from x
	 * and y, so a slot must be selected. On failure, the widget returns to its stored pixel
	 * position and the selection is cleared, just as tryPlace does on success.
	 */
	protected void onRelease(Goods goods, short x, short y) {
		// put the dragged goods back to its slot if it could not be placed
		if(!tryPlace(goods, panel.getPosition()[0] + getSelectedSlotWidget().coords[0], 
				panel.getPosition()[1] + getSelectedSlotWidget().coords[1])){
			getSelectedSlotWidget().setX2((short) getSelectedSlot().rowIndex);
			getSelectedSlotWidget().setY((short) getSelectedSlot().colIndex);
			setSelectedIndex(-1);
		}
	}

	protected void openBag() {
		// If the package window is hidden it is shown; if it is already visible, it is only marked
		// as selected.
		if(!GameController.getInstance().gameScene.attPageBgWindow.isVisible()){
			GameController.getInstance().gameScene.attPageBgWindow.show();
		}else{
			GameController.getInstance().gameScene.attPageBgWindow.selected = true;
		}
	}

	protected WidgetState getSelectedSlot() {
		return slots[getSelectedIndex()];
	}
	
	protected boolean tryPlace(Goods goods, int x, int y) {
		boolean placed = true;
		// pickEmptySlot returns -1 when no slot lies under the point; otherwise operation 1 is
		// sent with the source slot and the target slot.
		short slot = (short) getHandler().pickEmptySlot((short)x, (short)y);
		if (slot != -1) {
			HorseHandler.getInstance().sendRideOperation((byte) 1, goods.slotIndex, slot);
			getSelectedSlotWidget().setX2((short) getSelectedSlot().rowIndex);
			getSelectedSlotWidget().setY((short) getSelectedSlot().colIndex);
			setSelectedIndex(-1);
		} else {
			placed = false;
		}
		return placed;
	}

	/**
	 * Every slot goes on one row 70 units apart, whatever columns and rows are: with originX 10,
	 * index 3 lands at x 220.
	 */
	private short[] slotPosition(short index) {
		return new short[] { (short) (originX + index * 70), (short) originY };
	}

	public void draw(Graphics g) {
		
		// Only a selected slot is painted: its widget is updated, then drawn at (0, -32) under a
		// 2x scale.
		if(getSelectedIndex() != -1){
			// draw the selected slot
			slots[getSelectedIndex()].widget.update();
			AffineTransform tr = new AffineTransform();
			tr.scale(2.0, 2.0);
			slots[getSelectedIndex()].widget.paintAt(g, (short)0, (short)-32, tr);
		}
		
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	private UiButton getSelectedSlotWidget(){
		// Returns null for -1 or for any index past the array.
		if(getSelectedIndex() > -1 && getSelectedIndex() < slots.length){
			return slots[getSelectedIndex()].widget;
		}
		return null;
	}

	public PackageWindow getHandler() {
		return handler;
	}

	public void setHandler(PackageWindow handler) {
		this.handler = handler;
	}

	/**
	 * Each entry is cast to Folder; entries without goods are skipped and leave their slot empty,
	 * and the folder id becomes the slot index.
	 */
	public void setGoodsList(List goods) {

		// clear the slots before the binding of the new goods
		for (int i = 0; i < slots.length; i++) {
			panel.removeChild(slots[i].widget);
			slots[i].setEnabled(true);
		}
		if (goods != null) {
			for (int i = 0; i < goods.size(); i++) {
				Goods g = new Goods();
				if(((Folder) goods.get(i)).getGoods() != null){
					g.icon = ((Folder) goods.get(i)).getGoods().icon;
					g.slotIndex = ((Folder) goods.get(i)).getFolderId();
					addGoods(g);
				}
			}
		}
		
	}
	
	public void onAreaClick(int x, int ox, int y, int oy){
		// The bag opens only when y lies strictly inside the 64-high band below oy and 0 < x < ox
		// + 370; for example, with ox 10, x must be below 380.
		if(y > oy && y < oy + 64 && x > 0){
			if(x < ox + 5*74){
				openBag();
			}
		}
	}

	/**
	 * Returns true only when every slot is still enabled, the state init and setGoodsList give to
	 * slots with nothing bound.
	 */
	public boolean allFull() {
		for (int i = 0; i < slots.length; i++) {
			if(!slots[i].isEnabled()){
				return false;
			}
		}
		return true;
	}
	
}
