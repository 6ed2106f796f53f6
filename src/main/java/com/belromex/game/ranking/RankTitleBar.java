/*
 * Full-screen control widget that draws the ranking background frame, laid out from titleIndex and
 * registered with the widget manager when built with the byte constructor. setTitleNumber can add
 * a numbered button as a child near the top centre of the frame.
 */
package com.belromex.game.ranking;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class RankTitleBar extends ControlWidget
{
    private byte titleIndex;
    private int titleNumber;

    public RankTitleBar(String animPath, short[] posLeft, short[] posRight)
    {
        super(animPath, posLeft, posRight);
    }

    /**
     * Passing -1 to setTitleNumber returns at once, so a new bar starts without a number child.
     */
    public RankTitleBar(byte titleIndex)
    {
        setTitleIndex(titleIndex);
        buildLayout();
        this.index = 4;
        setStateListener(HudLayoutManager.getInstance().bottomBar);
        WidgetManager.getInstance().addWidget(this);
        setTitleNumber(-1);
    }

    @Override
    public void show()
    {
        super.show();
        this.selected = true;
    }

    /**
     * Only titleIndex 0 sets a position; any other value leaves both arrays at zero. On an 800 by
     * 480 screen, case 0 gives (35, -1), since (800 - 762) >> 1 is 19, plus 16, and (480 - 482) >>
     * 1 is -1.
     */
    private void buildLayout()
    {
        short[] sIndex = new short[2];
        short[] position = new short[4];

        switch (this.titleIndex) {
        case 0:
            position[0] = 728;
            position[1] = -6;
            position[2] = 42;
            position[3] = 42;

            sIndex[0] = (short) ((AppConfig.getScreenWidth() - 762 >> 1) + 16);
            sIndex[1] = (short) (AppConfig.getScreenHeight() - 482 >> 1);
            break;
        }

        // The widget size is set to the whole screen before setup.
        setSize((short) AppConfig.getScreenWidth(),
                (short) AppConfig.getScreenHeight());

        super.setup("ui_game/ui_xinpaihang_bg.anm", sIndex, position);
    }

    @Override
    public void onLayout()
    {
    }

    @Override
    protected void onRelease()
    {
    }

    public byte getTitleIndex()
    {
        return this.titleIndex;
    }

    public void setTitleIndex(byte titleIndex)
    {
        this.titleIndex = titleIndex;
    }

    @Override
    protected void drawSprite(Graphics g, AffineTransform trans)
    {
        super.drawSprite(g, trans);
    }

    /**
     * -1 means no number. The position uses coords and width, so buildLayout must have run first;
     * with coords[0] at 35 and a width of 800, the label sits at x 405. Each call adds another
     * child.
     */
    public void setTitleNumber(int number)
    {
        if (number == -1)
            return;
        int sX = this.coords[0] + (this.width >> 1) - 30;
        int sY = this.coords[1] + 16;
        this.titleNumber = number;

        UiButton numberWidget = new UiButton(
                new StringBuilder(String.valueOf(number)).toString(),
                "ui_game/title_bg.anm", new short[]
                { (short) sX, (short) sY });
        numberWidget.releaseFrame();
        numberWidget.setFrameFixed(false);
        addChild(numberWidget);
    }

    @Override
    public void update()
    {
        super.update();
    }
}
