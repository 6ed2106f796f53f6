/*
 * Slide-in row of four PK-mode buttons, with an optional rich-text line drawn under them.
 * onChildTouch routes each touch by action code: 0 forwards input to the touched button, 1 also
 * stores that cell in selectedIndex and sets pendingSelect, and 2 only reports whether the point
 * is inside. The request itself is sent later, from onUpdate, once the menu is fully open (state
 * 2), and the menu then hides itself. onEnable greys out the options the player cannot use before
 * the menu slides in.
 */
package com.belromex.game.widgets.ui.bubble;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.lang.reflect.Array;

public class PkMenu extends MenuGrid {
    /**
     * One button per column, indexed like cellPositions and labelIds; null after onRelease.
     */
    public UiButton buttons[] = null;

    private String title ;

    /**
     * Set by markClicked and consumed by the next onUpdate, which runs the action for
     * selectedIndex and clears the flag.
     */
    private boolean pendingSelect;

	public PkMenu(String name, short[] pos, short[] size, byte type, int row, int col){
        super(name, pos, size, type, row, col);

        cellPositions = null;
        labelIds = null;

        originX = 5;
        originY = 0;
        rowGap = 5;
        colGap = 15;
        cellWidth = 40;
        cellHeight = 48;

        byte x0 = originX;
        byte y0 = originY;
        // One [x, y] pair per column in a single row; with originX 5 and a step of 40 + 15 = 55,
        // the columns start at x 5, 60, 115 and 170.
        cellPositions = (short[][])Array.newInstance(Short.TYPE, new int[]{col, 2});
        for(int i = 0; i < col; i++)
        {
        	cellPositions[i][0] = (short)(x0 + (cellWidth + colGap) * i);
        	cellPositions[i][1] = (short)y0;
        }

        // The touch width is fixed at 220 rather than derived from col, and the height is one
        // cell.
        hitRect[2] = 220;
        hitRect[3] = cellHeight;

		// Buttons are built last because init reads the cellPositions filled in above.
		init();

	}

	@Override
	public void init(){
		// Only slots 0 to 3 are written, so col must be at least 4; the label id stored in each
		// slot is what onUpdate switches on to pick the request.
		buttons = new UiButton[cellPositions.length];

        labelIds = new int[cellPositions.length];
        labelIds[0] = R.string.pk_heping;
        createButton(0, "chakan_heping");

        labelIds[1] = R.string.pk_sharu;
        createButton(1, "chakan_shalu");

        labelIds[2] = R.string.pk_hanghui;
        createButton(2, "chakan_hanghui");

        labelIds[3] = R.string.pk_zudui;
        createButton(3, "chakan_zudui");
	}

	public void createButton(int index, String icon){
		short coord[] = new short[]{cellPositions[index][0], cellPositions[index][1]};
        buttons[index] = new UiButton("", "ui_game/" + icon + ".anm", coord);
        // Each button gets its own listener bound to this menu and is registered with the
        // WidgetManager singleton.
        buttons[index].setTouchListener(new PkMenuListener(this));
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
        if(!visible)
            return;
        super.onUpdate();
        // Button updates and queued actions run only in state 2, the same state every touch
        // handler requires.
        if(state != 2)
            return;
        for(int i = 0; i < buttons.length; i++)
            if(buttons[i] != null)
                buttons[i].update();

        if(pendingSelect)
        {
            // The switch works on the label id rather than the index; peace sends mode 0 directly,
            // while the other three go through requestAction's checks with modes 1 to 3.
            switch(labelIds[selectedIndex])
            {
            case R.string.pk_heping:
            	sendPeace();
            	break;
            case R.string.pk_sharu:
                requestAction(1);
            	break;
            case R.string.pk_hanghui:
                requestAction(2);
            	break;
            case R.string.pk_zudui:
                requestAction(3);
            	break;
            default:
            	break;

            }
            // The menu hides after any selection, even when requestAction refused it with a
            // message.
            onIdle();
            pendingSelect = false;
        }
		
	}
	
	private void sendPeace() {
		GameController.getInstance().sendRequest.sendPkSwitch((byte)0);
	}

	/**
	 * Refuses with a tip when gameMode is 1 or the player's level is below the scene difficulty;
	 * for example, level 20 against difficulty 30 shows the level tip containing 30 and sends
	 * nothing.
	 */
	private void requestAction(int mode) {
		
		GameScene gameScene = GameController.getInstance().gameScene;
    	if(GameController.getInstance().gameMode == 1){
    		GameUtils.showMessage(AppConfig.getContext().getString(R.string.pk_city_tip) + AppConfig.getContext().getString(R.string.pk_cant_open));
    		return;
    	}
    	if(gameScene.playerRole.getLevel() < gameScene.difficulty){
    		GameUtils.showMessage(AppConfig.getContext().getString(R.string.pk_level_tip) + gameScene.difficulty + AppConfig.getContext().getString(R.string.pk_cant_open));
    		return;
    	}
    	
    	GameController.getInstance().sendRequest.sendPkSwitch((byte)mode);
	}

	@Override
	public void paint(Graphics g) {
		if(!visible)
        {
            return;
        } else
        {
        	for(int i = 0; i < buttons.length; i++)
            {
                if(buttons[i] != null){
                	buttons[i].paintAt(g, coords[0], coords[1], null);
                }
            }
        	
        	if(title != null){
        		// The title wraps at 220, the hit-area width, and is drawn one row gap under the
        		// buttons, at coords[1] + 0 + 48 + 5 = coords[1] + 53.
        		TextLine[] s = RichTextParser.parseRich(title, 220, 20, 16);
                RichTextParser.drawRich(g, s, coords[0], coords[1] + originY + cellHeight + rowGap);
            }
            return;
        }
	}
	
	/**
	 * Only stores the text that paint draws under the buttons; null leaves that line out.
	 */
	public void loadSprite(String name){
		title = name;
	}

	@Override
	protected void onRelease() {
		if(buttons != null)
        {
            // Detaches each button and drops the array, so buttons is null from then on.
            UiButton list[] = buttons;
            int i = list.length;
            for(int j = 0; j < i; j++)
            {
                UiButton button = list[j];
                if(button != null)
                    button.detach();
            }

            buttons = null;
            return;
        } else
        {
        	return;
        }
	}

	@Override
	protected boolean activateCell(short x, short y, int action) {
		boolean flag = false;
        // Touches are ignored while the menu is still sliding (speed not zero) or not fully open.
        if(speed != 0 || state != 2)
            return false;
        if(!containsPoint(x, y))
            return false;
        short localX = (short)(x - coords[0]);
        short localY = (short)(y - coords[1]);
        byte index = cellAt(localX, localY);
        // Indexes outside the array, empty slots and buttons that onEnable marked highlighted get
        // no input, yet any point inside the menu still returns true, so the touch is consumed.
        if(index >= 0 && index < buttons.length && buttons[index] != null && !buttons[index].isHighlighted())
            buttons[index].onInput(localX, localY, action);
        flag = true;
        return flag;
	}

	@Override
	protected boolean selectCell(short x, short y, int action) {
		if(speed != 0 || state != 2)
            return false;
        // Reports a hit inside the menu so the drag is consumed, without passing it to any button.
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
        // Uses the same filter as activateCell, so a greyed-out option never becomes selectedIndex
        // and is never run by onUpdate.
        if(index >= 0 && index < buttons.length && buttons[index] != null && !buttons[index].isHighlighted()) {
            selectedIndex = index;
            pendingSelect = true;
            buttons[index].onInput(localX, localY, action);
        }
        flag = true;
        return flag;
	}

	@Override
	public void onEnable() {
		for(int i = 0; i < buttons.length; i++)
        {
            // Because && binds tighter than ||, this matches hanghui when the hero has no title,
            // or zudui when the scene has no effectManager; those buttons are highlighted and made
            // non-interactive, and every other button is reset.
            if(!GameController.getInstance().hero.hasTitle() && labelIds[i] == R.string.pk_hanghui || GameController.getInstance().gameScene.effectManager == null && labelIds[i] == R.string.pk_zudui)
            {
                buttons[i].setHighlighted(true);
                buttons[i].setInteractive(false);
                continue;
            }
	                buttons[i].setHighlighted(false);
	                buttons[i].setInteractive(true);
        }

        // Slides in to the scene's bottom margin and switches the aura effect to sequence 1;
        // onIdle reverses both.
        show((int)scene.bottomMargin);
        scene.auraEffect.setSequence(1);
	}

	@Override
	public void onIdle() {
		// Hides to 200 above the bottom margin.
		hide(scene.bottomMargin - 200);
        scene.auraEffect.setSequence(0);
	}

}
