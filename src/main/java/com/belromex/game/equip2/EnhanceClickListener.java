/*
 * Handles the enhance button of the refine panel. It checks the panel price against the player's
 * gold and either shows a not-enough-money notice or sends both rate percents to the server.
 */
package com.belromex.game.equip2;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class EnhanceClickListener
        implements TouchListener
{
    final RefinePanel panel;

    EnhanceClickListener(RefinePanel refine)
    {
        this.panel = refine;
    }

    @Override
    public void onClick(short x, short y)
    {
    }

    @Override
    public void onDrag(short x, short y)
    {
        GameController controller = GameController.getInstance();
        // If the price is above the gold held, the player sees the notice and nothing is sent; a
        // price equal to the gold is allowed.
        if (this.panel.price > controller.wallet.getGold())
        {
            controller.noticeWindow.loadSprite(AppConfig.getContext().getString(
                    R.string.Equip_NOMONEY2));

            return;
        }

        // The percents go in door order: index 0 (the success rate) first, then index 1. This
        // listener makes no check of the panel state.
        GameController.getInstance().sendRequest.sendEnhanceRates(this.panel.doors.get(0).percent,
                this.panel.doors.get(1).percent);
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
    }
}
