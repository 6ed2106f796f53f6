package com.belromex.game.widgets.ui.mail;

import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * All callbacks are empty. MailPanel picks up its button actions in onUpdate through
 * consumeDragFlag.
 */
class MailPanelListener implements TouchListener {
    final MailPanel panel;

    MailPanelListener(MailPanel pMailPanel) {
        super();
        panel = pMailPanel;
    }

    @Override
    public void onClick(short x, short y) {
        return;
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

}
