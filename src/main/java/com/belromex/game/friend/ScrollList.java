/*
 * Scrollable list widget, horizontal when orientation is 0 and vertical otherwise, that shows
 * visibleItems rows of UiComponent items and supports drag, fling and tap once the items overflow.
 * Scroll state is the pair offset (the list origin) and scrollX/scrollY (the content origin).
 * Their difference, trans, runs from 0 to (items.size() - visibleItems) times the item size.
 * handleTouch turns touches into selection, drag and fling velocity. update applies and decays the
 * fling and loads the visible rows, and paintAt draws the rows, the highlight and the scroll bar.
 * Releases read the game's friend panel to open a chat or the friend menu.
 */
package com.belromex.game.friend;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatMessage2;
import com.belromex.game.chat.ChatWindowLeft;
import com.belromex.game.client.element.NoticeMessage;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.Widget;

import java.util.ArrayList;
import java.util.List;

public class ScrollList extends Widget {
	/**
	 * bounds[2] and bounds[3] hold the viewport width and height set by setVisibleItems. bounds[0]
	 * and bounds[1] stay zero in this class, so the hit area begins at offset.
	 */
	private short bounds[];

	public ScrollList(){
		super();
		 items = new ArrayList();
		 anchorX=0;
		 
	}
	/**
	 * Order matters here: orientation and item sizes must be set before setVisibleItems, which
	 * sizes bounds from them.
	 */
	public ScrollList(byte orientation, int offsetX, int offsetY, short itemWidth, short itemHeight, byte visibleItems) {
		super();
		items = new ArrayList();
		this.selectOnTouch = true;
		anchorX=0;
		setOrientation(orientation);
		setOffset(offsetX, offsetY);
		setItemWidth(itemWidth);
		setItemHeight(itemHeight);
		setVisibleItems(visibleItems);
	}
	/**
	 * Afterwards items and offset are null, so the list must not be updated, painted or touched
	 * again.
	 */
	protected void onDetach() {
		if (items != null) {
			items.clear();
			items = null;
		}
		if (caption != null) {

			caption = null;
		}
		offset = null;
	}
	private boolean disabled = false;
	/**
	 * Content origin on screen. offset minus this value is how far the list is scrolled, so
	 * scrolling forward lowers it.
	 */
	private int scrollX;
	private int scrollY;
	  private int textSize = 16;
	private byte orientation = 1;
	/**
	 * Fling speed in pixels per update. Each update moves it one step toward zero, and it is set
	 * to zero at either end.
	 */
	private int scrollVelocity;
	public short offset[];
	public ArrayList items = null;
	private byte visibleItems = 1;
	private short itemWidth;
	private short itemHeight;
	private int touchX;
	private short anchorX = 0;
	private int touchY;
	
	
	private String caption = null;
	private boolean atEnd;
	private boolean hasBackground;
	/**
	 * -1 when no row is selected. lastSelectedIndex keeps the previously tapped row, so a second
	 * tap on that row opens the friend menu.
	 */
	private int selectedIndex = -1;
	private int lastSelectedIndex = -1;
	private boolean showCaption = false;
	public boolean isDisabled() {
		return disabled;
	}
	public void setOffset(int offsetX, int offsetY) {
		this.offset = new short[2];
		this.offset[0] = (short) offsetX;
		this.offset[1] = (short) offsetY;
		this.scrollX = offsetX;
		this.scrollY = offsetY;
	}

	public void setOrientation(byte orientation) {
		this.orientation = orientation;

	}

	public List getItems() {
		return items;
	}

	public void setVisibleItems(byte visibleItems) {
		this.visibleItems = visibleItems;
		if (this.bounds == null) {
			this.bounds = new short[4];
		}
		if (orientation == 0) {
			bounds[2] = (short) (itemWidth * visibleItems);
			bounds[3] = itemHeight;
		} else {
			bounds[2] = itemWidth;
			bounds[3] = (short) (itemHeight * visibleItems);
		}
	}
	/**
	 * Press time of a scroll gesture, or -1 when the press fell outside the list. Drags and flings
	 * need it set.
	 */
	private long touchTime;
	/**
	 * clickTime, lastClickTime and doubleClickArmed detect two releases inside the list within 500
	 * ms.
	 */
	private long clickTime = 0;
	private long lastClickTime = 0;
	private boolean doubleClickArmed = false;
	private int backgroundColor = -16777216;
	int highlightColor = Color.argb(0xff, 0, 52, 73);

	public void setItemHeight(short itemHeight) {
		this.itemHeight = itemHeight;

	}

	public void setItemWidth(short itemWidth) {
		this.itemWidth = itemWidth;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public UiComponent getSelectedItem() {
		return (UiComponent) (items.get(selectedIndex));
	}

	/**
	 * A visible but disabled list swallows input by returning true; an invisible list lets it
	 * through.
	 */
	public boolean onInput(short x, short y, int eventType) {
		if (visible) {
			if(isDisabled()){
				return true;
			}
			return handleTouch(eventType, x, y);
		} else {
			return false;
		}
	}

	// type 0: press, 1: release, 2: move
	private boolean handleTouch(int type, short x, short y) {
		if (type == 0) {
			// Scroll gestures are tracked only when the items overflow. A list that fits leaves
			// touchTime as it was.
			if (items.size() > visibleItems) {
				if (this.contains(x, y)) {
					if (scrollVelocity != 0) {
						scrollVelocity = 0;
					}
					touchTime = System.currentTimeMillis();
				 
					touchX = x;
					touchY = y;
				} else {
					touchTime = -1;
				}
			}
			boolean selected = selectAt(x, y);
			// Any hit on a row gives a click sound, or a short vibration when sound is off.
			if (selectedIndex != -1) {
				if (AppState.soundManager.enabled) {
					AppState.soundManager.playOnce("click");
				} else {
					AppState.vibrateShort();
				}
			}
			return selected;
		}else if (1 == type) {
			// The release takes its row and player from the friend panel's current tab, not from
			// this list's own items.
			FriendPanel panel = GameController.getInstance().gameScene.friendPanel;
			 List tabItems = panel.tabPages[panel.tabIndex].getItems();
			 // none while the release is on no row (an empty tab): the uses below need a selection
			 int row = panel.tabPages[panel.tabIndex].getSelectedIndex();
			 NoticeMessage player = row == -1 ? null : ((PlayerListItem) tabItems.get(row)).getPlayer();
			if (this.contains(x, y)) {
				clickTime = System.currentTimeMillis();
				if ((clickTime - lastClickTime) < 500) {
					// Storing 500 makes lastClickTime 500 below, so a third quick release cannot
					// pair with the second one.
					clickTime = 500;
					lastClickTime = 0;
					doubleClickArmed = true;
				} 
			    if (doubleClickArmed ) {
			    	Logger.debug("testDoubleClick", "__________1");
					// With no row selected it returns but stays armed, so the next release inside
					// the list counts as a double click.
					if(selectedIndex==-1){
						return true;
					}
					Logger.debug("testDoubleClick", "__________2");
                   // A double click on any tab other than 1 opens the left chat window addressed
                   // to the player; on tab 1 it opens the friend menu instead.
                   if(panel.tabIndex!=1){
                	   Logger.debug("testDoubleClick", "__________3");
                  	ChatWindowLeft chatwin = GameController.getInstance().gameScene.chatWindowLeft;
            		chatwin.mode = 0;
            		chatwin.inputField.setTag(new ChatMessage2(player.playerId, player.playerName));
            		chatwin.inputField.setText(AppConfig.getContext().getString(R.string.str_chat_pair)+player.playerName+AppConfig.getContext().getString(R.string.str_chat_say));
            		chatwin.show();
            		doubleClickArmed = false;
            		return true;
                   }
                   
                   if(panel.tabIndex==1) panel.friendMenu.show(player, panel.tabIndex);
                   doubleClickArmed = false;
				}
				lastClickTime = clickTime;
			}
     		
			// A list that fits has no scrolling. A release on the row that was selected last time
			// opens the friend menu.
			if (tabItems.size() <= visibleItems) {
                
				boolean selected = selectAt(x, y);
				 if (selected) {
					 selectedIndex = this.getSelectedIndex();
					 Logger.debug("test", "     "+selectedIndex);
						if(selectedIndex!=-1){
							if(lastSelectedIndex==selectedIndex){
								panel.friendMenu.show(player, panel.tabIndex);
							}
						}
						lastSelectedIndex = selectedIndex;
				 }
				
				return selected;
			}
			
			if (touchTime != -1) {
				int deltaX = x - touchX;
				int deltaY = y - touchY;
				int delta = 0;
				long dm = System.currentTimeMillis() - touchTime;
					if (orientation == 0) {
						if (Math.abs(deltaX) > 16) {
							
							 // Velocity is the drag distance times 32, divided by the gesture's
							 // duration in ms. For example, a 40 px drag in 100 ms gives 1280 /
							 // 100 = 12.
							 scrollVelocity = (int) ((deltaX << 5) / dm);
							 
							delta = itemWidth;

							if ((((tabItems.size()) - visibleItems)) * itemWidth >= bounds[2]) {

								delta += itemWidth;
							}
						}
					} else {
						if (Math.abs(deltaY) > 16) {
							
							 scrollVelocity = (int) ((deltaY << 5) / dm);
							
							delta = itemHeight;

							// The step doubles when the hidden part is at least one viewport long.
							// For example, 20 rows of 50 with 5 visible hide 750 px, which is at
							// least 250, so delta becomes 100 and the clamp keeps the speed
							// between 12 and 100.
							if ((((tabItems.size()) - visibleItems)) * itemHeight >= bounds[3]) {

								delta += itemHeight;
							}
						}
					}
					if (delta > 0) {
						// a fling: clamp the scroll speed between delta/8 and delta
						int minVel = delta >> 3;
						if (Math.abs(scrollVelocity) < minVel) {
							scrollVelocity = (scrollVelocity < 0) ? -minVel
									: minVel;
						} else if (Math.abs(scrollVelocity) > delta) {
							scrollVelocity = (scrollVelocity >= 0) ? delta : -(delta);
						}
						selectedIndex = -1;
						return true;
					}
				// A short release inside the list acts like a tap: landing again on the last
				// selected row opens the friend menu.
				if (this.contains(x, y)) {
					selectedIndex = this.getSelectedIndex();
					 Logger.debug("test", "     "+selectedIndex);
					if(selectedIndex!=-1){
						if(lastSelectedIndex==selectedIndex){
							panel.friendMenu.show(player, panel.tabIndex);
						}
					}
					lastSelectedIndex = selectedIndex;
			
					return true;
				}
				 Logger.debug("test", "     " + "-12" + selectedIndex);
				
				return false;
			}
		} else if (2 == type) {

			if (items.size() > visibleItems && touchTime != -1) {

				// Moves within 160 ms of the press do not scroll.
				if ((System.currentTimeMillis() - touchTime) > 160) {
					if (orientation == 0) {
						scrollX = (x - touchX) + scrollX;
						// The content follows the finger, then is clamped so trans stays between 0
						// and the hidden length.
						int transX = offset[0] - scrollX;
						int maxTransX = (items.size() - visibleItems)* itemWidth;
						if (transX > maxTransX) {
							scrollX = offset[0] - maxTransX;
						} else if (transX < 0) {
							scrollX = offset[0];
						}
						touchX = x;
						touchY = y;
					} else {
						scrollY = (y - touchY) + scrollY;
						int transY = offset[1] - scrollY;
						int maxTransY = (items.size() - visibleItems)* itemHeight;
						if (transY > maxTransY) {
							scrollY = offset[1] - maxTransY;
						} else if (transY < 0) {
							scrollY = offset[1];
						}
						
						touchX = x;
						touchY = y;
					}
					return true;
				}

			}
			return false;
		}
		return false;
	}

	/**
	 * Inclusive rectangle from offset to offset plus the viewport size, compared in the same
	 * coordinates as touches.
	 */
	public boolean contains(short x, short y) {
		short left = (short) (bounds[0] + offset[0]);
		short top = (short) (bounds[1] + offset[1]);
		short right = (short) (bounds[2] + offset[0]);
		short bottom = (short) (bounds[3] + offset[1]);

		return x >= left && y >= top && x <= right && y <= bottom;
	}

	public void update() {
		if (!visible) {
			return;
		}
		// When every item fits, all items are loaded on each update and the list counts as being
		// at its end.
		if (items.size() <= visibleItems) {
			for (int i = 0; i < items.size(); ++i) {
				((UiComponent) items.get(i)).load();
			}
			this.atEnd = true;
			return;
		}
		if (scrollVelocity != 0) {
			if (orientation == 0) {
				scrollX += scrollVelocity;
			} else {
				scrollY += scrollVelocity;
			}
			// Decays by one per update: a velocity of 12 moves 12, 11, 10 ... pixels until it
			// reaches 0 or hits an end.
			if (scrollVelocity > 0) {
				scrollVelocity--;
			} else {
				scrollVelocity++;
			}
			int transX = offset[0] - scrollX;
			int transY = offset[1] - scrollY;
			if (orientation == 0) {
				int maxTransX = (items.size() - visibleItems) * itemWidth;
				if (transX > maxTransX) {
					scrollVelocity = 0;
					scrollX = offset[0] - maxTransX;
				} else if (transX < 0) {
					scrollVelocity = 0;
					scrollX = offset[0];
				}
			} else {
				int maxTransY = (items.size() - visibleItems) * itemHeight;
				if (transY > maxTransY) {
					scrollVelocity = 0;
					scrollY = offset[1] - maxTransY;
				} else if (transY < 0) {
					scrollVelocity = 0;
					scrollY = offset[1];
				}
			}
		}
		int transX = offset[0] - scrollX;
		int transY = offset[1] - scrollY;
		int startItem = 0;
		if (orientation == 0) {
			// The first visible row is trans divided by the item size. For example, trans 120 with
			// height 50 gives row 2, and rows 2 to 6 are loaded when 5 are visible.
			startItem = transX / itemWidth;
		} else {
			startItem = transY / itemHeight;
		}
        for(int i = startItem; i < visibleItems + startItem; i++)
            ((UiComponent)items.get(i)).load();

        atEnd = visibleItems + startItem >= items.size();
	}

	public void paintAt(Graphics sprite, short x, short y, AffineTransform transform) {
		if (!visible || items.size() == 0 || isDisabled()) {
			return;
		}
		int offsetX = offset[0]+x;
		int offsetY = offset[1]+y;
		if (hasBackground) {
			sprite.setColor(backgroundColor);
			if (orientation == 0) {
				sprite.drawFrame(offsetX, offsetY, visibleItems * itemWidth,
						itemHeight);
			} else {
				sprite.drawFrame(offsetX, offsetY, itemWidth, visibleItems
						* itemHeight);
			}
		}
		if (showCaption && caption != null) {
			int labelX = (offsetX + (bounds[2] >> 1));
			int labelY = (bounds[1] + offsetY + y);
           
			sprite.setTextSize(textSize);
			sprite.drawOutlinedText(caption, labelX, labelY, -205957, 3);
		}
	
		if (items.size() > visibleItems) {
			sprite.fillRect(offsetX, offsetY, bounds[2], bounds[3]);
			int transX = x + scrollX;
			int transY = y + scrollY;
			int itemSize = 0;
			int totalItems = 0;
			if (orientation == 0) {
				itemSize = itemWidth;
				totalItems = offset[0] - scrollX;
			} else {
				itemSize = itemHeight;
				totalItems = offset[1] - scrollY;
			}
			int startItem = totalItems / itemSize;
			int endItem = visibleItems + startItem;
			// a partly scrolled list shows one more item
			if (totalItems % itemSize != 0) {
				endItem++;
			}
			// Row i is drawn at its list position minus trans. With offset 100, trans 120 and
			// height 50, row 2 lands 80 px below y.
			int itemTranslation = itemSize * startItem;
			for (int i = startItem; i < endItem; i++) {
				int itemX = 0;
				if (orientation == 0) {
					itemX = transX + itemTranslation;
				} else {
					itemX = transX;
				}

				int itemY = 0;
				if (orientation == 0) {
					itemY = transY;
				} else {
					itemY = transY + itemTranslation;
				}
				// The selected row gets a highlight frame that starts 7 px to the left and is 3 px
				// narrower than the row.
				if(i==selectedIndex){
					 sprite.setColor(highlightColor);
			        
					 sprite.drawFrame(itemX-7,itemY,itemWidth-3, itemHeight);
				}
				((UiComponent) items.get(i)).drawLabel(sprite, itemX, itemY, transform);
				itemTranslation += itemSize;
				
			}
		    sprite.fillRect(0, 0,  AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
			offsetX = offset[0] + x;
			offsetY = offset[1] + y;

			int listLength = 0;
			int position = 0;
			// scroll bar
			if (orientation == 0) {
				listLength = (items.size() - visibleItems) * itemWidth;
				if (listLength > 0) {
					// The thumb position maps trans onto the bar length. For example, trans 375 of
					// 750 hidden on a 250 px bar gives 125, so the 16 px thumb spans 117 to 133.
					position = (offset[0] - scrollX) * bounds[2] / listLength;
					sprite.setColor(-16336402);
					sprite.drawFrame(offsetX, offsetY - 4, bounds[2], 4);
					sprite.setColor(-440815);
					// Near either end the thumb shrinks to 8 px so it stays inside the bar.
					if (position < 8) {
						sprite.drawFrame(offsetX + position, offsetY - 4, 8, 4);
					} else if (position > bounds[2] - 8) {
						sprite.drawFrame(offsetX + position - 8, offsetY - 4,
								8, 4);
					} else {
						sprite.drawFrame(offsetX + position - 8, offsetY - 4,
								16, 4);
					}
				}
			} else {
				listLength = (items.size() - visibleItems) * itemHeight;
				if (listLength > 0) {
					position = (offset[1] - scrollY) * bounds[3] / listLength;
					sprite.setColor(-16336402);
					sprite.drawFrame(offsetX + bounds[2] - 4, offsetY, 4,
							bounds[3]);
					sprite.setColor(-440815);
					if (position < 8) {
						sprite.drawFrame(offsetX + bounds[2] - 4, offsetY
								+ position, 4, 8);
					} else if (position > bounds[3] - 8) {
						sprite.drawFrame(offsetX + bounds[2] - 4, offsetY
								+ position - 8, 4, 8);
					} else {
						sprite.drawFrame(offsetX + bounds[2] - 4, offsetY
								+ position - 8, 4, 16);
					}
				}
			}
		} else {
			int transX = x + scrollX;
			int transY = y + scrollY;
			int itemSize = 0;
			int totalItems = 0;
			if (orientation == 0) {
				itemSize = itemWidth;
				totalItems = offset[0] - scrollX;
			} else {
				itemSize = itemHeight;
				totalItems = offset[1] - scrollY;
			}
			// When all items fit, rows are laid out from the list offset, one item size apart.
			int transValue = totalItems;
			for (int i = 0; i < items.size(); i++) {
				int itemX = transX;
				if (orientation == 0) {
					itemX = transX + transValue;
				}

				int itemY = transY;
				if (orientation != 0) {
					itemY = transY + transValue;
				}
				if (i == selectedIndex) {
					sprite.setColor(highlightColor);
					 sprite.drawFrame(itemX-7,itemY, itemWidth-3, itemHeight);
				}
				((UiComponent) items.get(i)).drawLabel(sprite, itemX, itemY, transform);
				transValue += itemSize;
			}
		}
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return this.visible;
	}

	private boolean selectOnTouch;

	/**
	 * Maps a touch to a row by undoing the scroll. With offset 100, trans 120 and height 50,
	 * scrollY is -20, so y 130 gives (130 + 20) / 50 = row 3.
	 */
	private boolean selectAt(short x, short y) {
		if (contains(x, y)) {
			if (this.selectOnTouch) {
				if (orientation == 0) {
					selectedIndex = (x - scrollX) / itemWidth;
				} else {
					selectedIndex = (y - scrollY) / itemHeight;
				}
				// A hit past the last row gives -1, yet the method still reports the touch as
				// inside the list.
				if (selectedIndex >= items.size()) {
					selectedIndex = -1;
				}
			}
			return true;
		} else {
			selectedIndex = -1;
			return false;
		}
	}

}
