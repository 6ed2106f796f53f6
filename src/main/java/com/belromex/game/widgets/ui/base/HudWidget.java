/*
 * A full-size 796×480 panel centred on the screen and hidden at first. Its 40 px close area sits
 * near the top-right corner, and the HUD's left side bar is its state listener, so that bar hears
 * of every show and hide.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.belromex.game.sence.HudLayoutManager;

public abstract class HudWidget extends ControlWidget {

	protected HudWidget(String imageName) {
		super(imageName, 
				new short[]{(short) (AppConfig.getScreenWidth()-796>>1), (short)(AppConfig.getScreenHeight()-480>>1)},
				new short[]{766,-10,40,40});
		setSize((short)796, (short)480);
		resetSplit(2);
		setVisible(false);
		
		
		setStateListener(HudLayoutManager.getInstance().leftSideBar);
	}

	@Override
	@Deprecated
	public void onLayout() {

	}

}
