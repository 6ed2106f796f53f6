/*
 * Listener for the exit button that TeamWindow builds. Only a drag acts: it opens the owner's
 * option menu in mode 3. The other two gestures do nothing.
 */
package com.belromex.game.team;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExitListener implements TouchListener {

    final TeamWindow owner;

    ExitListener(TeamWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short coordX, short coordY) {
        
    }

    @Override
    public void onDrag(short coordX, short coordY) {
        owner.optionMenu.openMode((byte) 3);
    }

    @Override
    public void onDoubleClick(short coordX, short coordY) {
        
    }
}
