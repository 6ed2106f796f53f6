/*
 * Bottom bar of level-1 feature buttons read from BinDataManager's levels, one 80-pixel cell each,
 * ordered by kind. The enabled array marks which buttons can be used; refreshItem sets it from the
 * novice state or ToolbarController.isUnlocked, and paint draws disabled buttons grey. Tapping an
 * enabled button sets pendingUse, and the next onUpdate passes the item's text to
 * ToolbarController.onButtonClicked. Tapping a locked button sets pendingShow, which shows a tip
 * bubble above it for about two seconds. onEnable and onIdle slide the bar in and out and open or
 * close the bag panel's side bars.
 */
package com.belromex.game.widgets.ui.bubble;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;

public class PotentialMenu  extends MenuGrid{
       
        /**
         * Fixed panel size, used by containsPoint and by onEnable, which opens the bar panelHeight
         * above the screen bottom.
         */
        public static short panelWidth = 720;
	
        public static short panelHeight = 80;
        
	/**
	 * Level-1 descriptors sorted by kind; list index i matches button slot i when the kinds run 0
	 * to size-1.
	 */
	private ArrayList items = null;
	
	public UiButton[] buttons = null;
	
	public SpritePlayer bubbleAnim = null;
	
	private int shownIndex = -1;// 显示提示的子项
	
	/**
	 * Per-item usable flag; false draws the button grey and turns a tap into a tip instead of a
	 * use.
	 */
	private boolean[] enabled = null;
	
	/**
	 * Set by refreshItem outside the novice state; the constructor resets every entry to false
	 * after the first refresh.
	 */
	public boolean[] available = null;
	
	/**
	 * pendingUse and pendingShow are set by markClicked and handled on the next onUpdate in state
	 * 2.
	 */
	private boolean pendingUse;
	
	private boolean pendingShow;
	
	/**
	 * Time the tip for shownIndex was opened; onUpdate clears shownIndex once more than 2000 ms
	 * have passed.
	 */
	private long lastShowTime;
	
	public PotentialMenu(String name, short[] pos, short[] size, byte type, int row, int col){
        super(name, pos, size, type, row, col);

        cellPositions = null;
        labelIds = null;
        enabled = null;
        available = null;

        originX = 0;
        originY = 0;
        rowGap = 0;
        colGap = 0;
        cellWidth = 80;
        cellHeight = 80;

        byte x0 = originX;
        byte y0 = originY;
        ArrayList levels = BinDataManager.getInstance().levels;

        items = new ArrayList();
		
		// Keep level-1 entries ordered by their kind
		for(Iterator it = levels.iterator(); it.hasNext();) {
			Descriptor desc = (Descriptor)it.next();
			if(desc.level != 1) {
				continue;
			}
	        int count = items.size();
			// A non-negative kind goes before the first item with a larger kind, or at the end.
			// Example: kinds arriving 2, 0, 1 give [2], then [0, 2], then [0, 1, 2].
			if(desc.kind >= 0) {
	            boolean done = false;
	            for(int i = 0; i < count; i++) {
	            	Descriptor item1 = (Descriptor)items.get(i);
	                if(desc.kind < item1.kind) {
	                	items.add(i, desc);
	                    done = true;
	                    break;
	                }
	            }
	            // Appended at the end when no item has a larger kind.
	            if(!done && items.size() == count){
	            	items.add(desc);
	            }
        	} else {
        		items.add(desc.kind, desc);
 			}
		}

        // Columns step by 80 with no gap, so cell i starts at x 80 * i.
        cellPositions = (short[][])Array.newInstance(Short.TYPE, new int[]{items.size(), 2});
        for(int i = 0; i < items.size(); i++)
        {
        	cellPositions[i][0] = (short)(x0 + (cellWidth + colGap) * i);
        	cellPositions[i][1] = (short)y0;
        }
	
        buttons = new UiButton[items.size()];
        enabled = new boolean[items.size()];
		available = new boolean[items.size()];
        for(int i = 0; i < items.size(); i++){
        	Descriptor desc = (Descriptor)items.get(i);
            // The slot used is desc.kind, not i, so level-1 kinds must cover 0 to size-1 exactly
            // once. A button that fails to load leaves its slot null, which is skipped.
            createButton(desc.kind, ToolbarController.getButtonIconName(desc.text));
        }
        
        // refreshItem runs before available is cleared, so after construction only enabled carries
        // the unlocked state.
        for(int i = 0; i < items.size(); i++){
            refreshItem(i);
            available[i] = false;
        }
        
        // Tip bubble animation, drawn above a locked button while shownIndex is set.
        bubbleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/gnan_qipao.anm"));

	}

	public void createButton(int index, String icon){
		short coord[] = new short[]{cellPositions[index][0], cellPositions[index][1]};
        try{
             buttons[index] = new UiButton("", "ui_game/" + icon + ".anm", coord);
        }catch(Throwable t){
        	// A failed load leaves the slot null, with no listener and no registration.
        	return;
        }
        buttons[index].setTouchListener(new PotentialMenuListener(this));
        WidgetManager.getInstance().registerWidget(buttons[index]);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean flag = false;
        if(!visible)
            return false;
        if(action == 2)
            flag = selectCell(x, y, action);
        else
        if(action == 0)
            flag = activateCell(x, y, action);
        else
        if(action == 1)
            flag = markClicked(x, y, action);
        return flag;
	}

	@Override
	protected void onUpdate() {
        if(!visible){
            return;
        }
        super.onUpdate();
        if(state != 2){
            return;
        }
        
        for(int i = 0; i < buttons.length; i++){
            if(buttons[i] != null)
                buttons[i].update();
        }

        if(shownIndex != -1) {
        	// The timeout check runs before pendingShow is handled below, so a new tap on a locked
        	// button restarts the two seconds.
        	if(System.currentTimeMillis() - lastShowTime > 2000) {
        		shownIndex = -1;
        	}
        	bubbleAnim.play();
        }
        
        if(pendingUse){
	            // Only when the toolbar accepts the item's text does the bar close, the info panel
	            // go idle and the script runner pause; the flag is cleared either way.
	            if (selectedIndex != -1 && ToolbarController.onButtonClicked(((Descriptor)items.get(selectedIndex)).text)) {
	            	onIdle();
	            	scene.infoPanel.onIdle();
	                ScriptRunner.getInstance().setPaused(true);
	            }
	            pendingUse = false;
        }
        if(pendingShow) {
        	shownIndex = selectedIndex;
        	lastShowTime = System.currentTimeMillis();
            pendingShow = false;
        }
        
	}

	@Override
	public void paint(Graphics g) {
		if(!visible)
        {
            return;
        } else
        {
        	Context ctx = AppConfig.getContext();
            int savedColor = 0xffffffff;
            for(int i = 0; i < buttons.length; i++){
            	UiButton button = buttons[i];
            	if(button == null)
            		continue;
            	// Locked items are drawn in gray
            	if(!enabled[i])
            		savedColor = GameUtils.writeGrayColor(button.getAnimation().getSprite());
                button.paintAt(g, coords[0], coords[1], null);
                if(!enabled[i])
                	GameUtils.writeInt(button.getAnimation().getSprite(), savedColor);
            }
            
            if(shownIndex != -1) {
            	g.setColor(0xffffffff);
            	StringBuffer secBuf = new StringBuffer();
            	// The bubble is centred on the cell; for cell 2, x = coords[0] + 160 + 40 =
            	// coords[0] + 200, and the text sits 28 above y.
            	int x = coords[0] + cellPositions[shownIndex][0];
            	x += (cellWidth >> 1);
            	int y = coords[1] + cellPositions[shownIndex][1];
            	bubbleAnim.draw(g, x, y, null);
            	// The text is the item's state value followed by two string resources.
            	secBuf.append(((Descriptor)items.get(shownIndex)).state)
            	.append(ctx.getString(R.string.Potential_lel))
            	.append(ctx.getString(R.string.room_wait_use));
                g.drawText(secBuf.toString(), x, y - 28, 3);
                secBuf.setLength(0);
            }
            return;
        }
	}
	
	@Override
	protected void onRelease() {
		if(buttons != null)
        {
            UiButton list[] = buttons;
            int i = list.length;
            for(int j = 0; j < i; j++)
            {
                UiButton button = list[j];
                if(button != null)
                    button.detach();
            }

            buttons = null;
        }
        // Release also clears the item list and disposes the bubble animation.
        if(items != null)
        {
            items.clear();
            items = null;
        }
        
        if(bubbleAnim != null) {
        	bubbleAnim.dispose();
        	bubbleAnim = null;
        }
        return;
	}

	@Override
	protected boolean activateCell(short x, short y, int action) {
		boolean flag = false;
        if(speed != 0 || state != 2)
            return false;
        if(!containsPoint(x, y))
            return false;
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        byte index = cellAt(localX, localY);
        if(index >= 0 && index < buttons.length && buttons[index] != null) {
            buttons[index].onInput(localX, localY, action);
        }
        flag = true;
        return flag;
	}

	@Override
	protected boolean selectCell(short x, short y, int action) {
		if(speed != 0 || state != 2)
            return false;
        if(containsPoint(x, y))
            return true;
		
		return false;
	}
	
	private boolean markClicked(short x, short y, int action) {
		boolean flag = false;
        if(speed != 0 || state != 2)
            return false;
        if(!containsPoint(x, y))
            return false;
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        byte index = cellAt(localX, localY);
        if(index >= 0 && index < buttons.length && buttons[index] != null) {
            selectedIndex = index;
            // An enabled item queues a use; a locked one queues the tip bubble instead.
            if(enabled[index])
            	pendingUse = true;
            else
            	pendingShow = true;
            buttons[index].onInput(localX, localY, action);
        }
        flag = true;
        return flag;
	}
	
	@Override
	public void show(int endY){
		super.show(endY);
		setSelected(true);
		// Set after super.show so the opening slide runs at speed 25; closing uses 15.
		super.speed = 25;
	}
	
	@Override
	public void hide(int endY){
		// Only a fully open menu (state 2) starts hiding, so a second call during the slide does
		// nothing.
		if(visible && state == 2){
			super.hide(endY);
			super.speed = 15;
		}
	}
	
	@Override
	public void onEnable() {
        // Slides up so the 80-pixel bar ends at the screen bottom.
        show((scene.screenHeight - panelHeight));
        // the side windows make way for the bar (showHud opens the side bars, which hides them)
        if(scene.bagPanel != null)
            scene.bagPanel.showHud();
    }
    
    @Override
    public void onIdle() {
        // Slides down to screenHeight, below the visible area.
        hide(scene.screenHeight);
        if(scene.bagPanel != null)
            scene.bagPanel.hideHud();
    }

    @Override
    public boolean containsPoint(short x, short y) {
        // The hit test uses the fixed 720 by 80 box with inclusive edges, whatever the number of
        // buttons.
        return x >= coords[0] && x <= coords[0] + panelWidth && y >= coords[1] && y <= coords[1] + panelHeight;
    }

	public boolean hasAvailable()
    {

        boolean flag = false;
        // Stops at the first usable item; the result is false when none is usable or there are no
        // buttons.
        for(int i = 0; i < buttons.length; i++)
            if(isUsable(i))
            {
            	flag = true;
                break;
            }

        return flag;
    }
    
    public void refreshItem(int index) {
    	// In the novice state only indices 0 and 1 are enabled and available is left alone;
    	// otherwise an item is enabled once it is usable and is never disabled again here.
    	if(StateManager.getInstance().isNoviceState()){
        	if(index == 0 || index == 1){
        		enabled[index] = true;
        	}else{
        		enabled[index] = false;
        	}
    	}
    	else {
    		if(isUsable(index)){
    			available[index] = true;
    			enabled[index] = true;
    		} 
    	}
    }
    
    private boolean isUsable(int index)
    {
    	// Passes the current enabled flag together with the descriptor to ToolbarController.
    	return ToolbarController.isUnlocked(enabled[index], ((Descriptor) items.get(index)));
    }
    
    /**
     * Finds the item whose text equals name and returns its enabled flag, or false when no item
     * matches.
     */
    public boolean loadSprite(String name){
    	int index = 0; 
        for(; index < items.size(); index++){
            if(name.equals(((Descriptor) items.get(index)).text))
                break;
        }
        if(index >= items.size()){
            index = -1;
        }
        
        return index < 0 ? false : enabled[index];
    }

}
