/*
 * Fixed-size 398 x 475 dialog that shows one message in a scrollable list and marks itself
 * selected on every update while visible. loadSprite replaces the current list with a new one, and
 * reset or release detach it.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;

public class TextDialog extends ControlWidget {

    private ScrollableList messageList;
    public TextDialog(String text, short[] coords,short[] size) {
        super(text, coords, size);
        messageList  = null;
        AppConfig.getResCache();
    }
    @Override
    protected void onUpdate() {
        if (visible) {
            this.selected = true;

        }
    }

    @Override
    public void paint(Graphics graphics) {
        if (!visible) {
            return;
        }


    }
    /**
     * Shows the given text in a scrollable list.
     */
    public void loadSprite(String message) {
        // A null message is replaced, so the list constructor never receives null.
        if (message == null) message = "";
        // An earlier list is detached here before the new one is added.
        if (messageList != null) messageList.detach();
        // The list sits at (25, 40) inside the dialog and is 348 x 395, which fits within the 398
        // x 475 layout.
        messageList = new ScrollableList(message, 25, 40, 348,395,20);
        addChild(messageList);
        setVisible(true);
        // Loading a message both shows the dialog and selects it, so no separate show call is
        // needed.
        this.selected = true;
    }



    @Override
    public void dragTo(short dx, short dy) {

    }

    @Override
    public void onLayout() {
        width = 398;
        height = 475;
    }

    @Override
    protected void onReset() {
        // The base reset runs first, then the list is dropped so that a later loadSprite starts
        // without one.
        super.onReset();
        if (messageList != null) {
            messageList.detach();
            messageList = null;
        }
    }

    @Override
    protected void onRelease() {
        if (messageList != null) {
            messageList.detach();
            messageList = null;
        }
    }
}
