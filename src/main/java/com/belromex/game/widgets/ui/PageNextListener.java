/*
 * Forwards a drag on the right arrow as a next-page request on the skill widget, which onUpdate
 * consumes; clicks and double-clicks are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class PageNextListener implements TouchListener {
    final SkillShortcutWidget owner;

    PageNextListener(SkillShortcutWidget widget) {
        this.owner = widget;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        // A request made while either slide is still running is dropped, so a page change cannot
        // start before the last one has settled.
        if (!this.owner.slidingRight && !this.owner.slidingLeft) {
            this.owner.pageNextRequested = true;
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
