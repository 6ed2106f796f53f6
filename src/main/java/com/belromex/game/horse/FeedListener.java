package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class FeedListener implements TouchListener {

	FeedListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	/**
	 * A drag runs onFeedAction, which proceeds only when the active slot is healthy.
	 */
	@Override
	public void onDrag(short arg0, short arg1) {
		owner.onFeedAction();
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	final MountPanel owner;
}
