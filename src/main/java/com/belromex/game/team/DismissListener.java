/*
 * Listener for the dismiss button that TeamWindow builds. Only a drag acts: it opens the window's
 * option menu in mode 2. Clicks and double clicks are ignored.
 */
package com.belromex.game.team;

import com.belromex.game.widgets.ui.base.TouchListener;

class DismissListener implements TouchListener {

    final TeamWindow owner;

    DismissListener(TeamWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short coordX, short coordY) {
        
    }

    @Override
    public void onDrag(short coordX, short coordY) {
       owner.optionMenu.openMode((byte) 2);
    }

    @Override
    public void onDoubleClick(short coordX, short coordY) {
        
    }
}
