/*
 * Paints the main menu's frame image at the mail button's first two coordinates, scaled to 80
 * percent, whenever the widget draws its content.
 */
package com.belromex.game.sence;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.PaintableWidget;

class ScaledRenderWidget extends PaintableWidget
{
	ScaledRenderWidget(GameScene gameScene)
	{
		this.scene = gameScene;
	}

	final GameScene scene;

	@Override
	public void drawContent(Graphics g)
	{
		this.scene.mainMenu.frameImage.draw(g, this.scene.btnMail.coords[0], this.scene.btnMail.coords[1], GameUtils.getScaleTransform(0.8F, 0.8F));
	}
}
