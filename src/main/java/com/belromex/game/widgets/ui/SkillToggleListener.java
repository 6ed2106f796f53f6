/*
 * Runs the skill page toggle as two steps. A click on frame 0 switches to frame 1 and plays it
 * once in ping-pong mode. A drag while on frame 1 sets the owner's toggleRequested flag, which
 * onUpdate turns into a page flip.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class SkillToggleListener implements TouchListener {
    final SkillPageWindow owner;

    SkillToggleListener(SkillPageWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDrag(short x, short y) {
        if(owner.toggleButton.getFrame()==1){
            owner.toggleRequested = true;
        }
    }

    @Override
    public void onClick(short x, short y) {
        if(owner.toggleButton.getFrame()==0){
            owner.toggleButton.setFrame(1);
            owner.toggleButton.getAnimation().reset();
            owner.toggleButton.getAnimation().setPingPong(true);
            owner.toggleButton.getAnimation().setLoop(false);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

}
