/*
 * One ranking list: a header bar and rows built from a RankTypeItemMessage, plus a More control,
 * all positioned from the ranking scene's current origin. setRankData fills the header and appends
 * rows, drawPanel draws them only once data is present, and touches are routed by event type to
 * the list and the More button. Each response adds rows, and the resulting row count returns in
 * the next request through getPageCount.
 */
package com.belromex.game.ranking;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.RankListItemMessage;
import com.gartaro.game.message.RankTypeItemMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.SegmentBar;

public class RankPanel
{
    private RankTypeItemMessage rankData;
    private SegmentBar header;
    private AList list;
    private UiButton moreButton;
    /**
     * Passed to the list as its first size argument and to setOrigin, and also used as the
     * header's horizontal shift in drawPanel.
     */
    private byte rowHeight = 35;
    private byte headerHeight = 20;

    public short originX = 692;

    public short originY = 32;

    /**
     * Starts true; setMoreVisible hides the More text for status 1 and shows it for any other
     * status.
     */
    private boolean moreHidden = true;

    public RankPanel(byte typeIndex)
    {
        Context res = AppConfig.getContext();

        this.header = new SegmentBar();
        this.header.setWidth((short) 692);
        this.header.setHeight((short) 32);

        this.list = new AList((byte) 1, this.rowHeight,
                this.headerHeight + 16, this.header.getWidth(),
                this.header.getHeight(), (byte) 9);

        // Rows come only from populateRows, so the list starts empty with touch and hover off.
        this.list.setTouchEnabled(false);
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin(this.rowHeight, this.headerHeight);

        this.moreButton = new UiButton(res
                .getString(R.string.toplist_button_more),
                "ui_game/button_96_32.anm", new short[]
                { 330, 500 });

        this.moreButton.setTouchListener(new MoreButtonListener(this));
        this.moreButton.setVisible(true);
    }

    public void drawPanel(Graphics g)
    {
        if (this.header == null)
            return;
        // With the scene at (0, 0) the header is drawn at (35, 94) and the list at (0, 104), since
        // the origin is the scene position plus (35, 100).
        if (this.rankData != null) {
            this.header.drawLabel(g, getOriginX() - 35 + this.rowHeight,
                    getOriginY() - this.header.getHeight() + 26, null);

            this.list.paintAt(g, (short) (getOriginX() - 35),
                    (short) (getOriginY() + 4), null);
            g.setColor(-16711936);

            String message = this.rankData.getMsg();

            g.drawText(message, RankingScene.getInstance().getX() + 423
                    - 35, RankingScene.getInstance().getY() + 72, 65);

            String playerRankMsg = this.rankData.getMsgPlayerInRank();
            g.drawText(playerRankMsg, RankingScene.getInstance().getX() + 220,
                    RankingScene.getInstance().getY() + 460, 65);

            if (!this.moreHidden) {
                Context res = AppConfig.getContext();
                g.setColor(-256);
                g.drawText(res.getString(R.string.toplist_button_more),
                        RankingScene.getInstance().getX() + 620,
                        RankingScene.getInstance().getY() + 460, 65);
            }

        }

        // The overlay is drawn whether or not data has arrived, and is skipped only when the
        // header is null.
        GameController.getInstance().gameScene.drawOverlay(g,
                getOriginX() + 762, getOriginY() + 482);
    }

    private boolean handleTouchPress(short x, short y, int event)
    {
        short localX = (short) (x - getOriginX());
        short localY = (short) (y - getOriginY());
        // The More button gets the press when the list does not take it or when no row is hovered.
        if (!this.list.onInput(localX, localY, event)
                || this.list.getHoverIndex() == -1)
            this.moreButton.onInput(localX, localY, event);
        // This area test uses raw touch coordinates, x from 601 to 679 and y from 421 to 469, and
        // a hit starts a refresh that disables the scene until the response arrives.
        if ((!this.moreHidden) && (x > 600) && (x < 680) && (y > 420)
                && (y < 470))
            RankManager.getInstance().refreshRank();
        return true;
    }

    private boolean handleTouchDrag(short x, short y, int event)
    {
        short localX = (short) (x - getOriginX());
        short localY = (short) (y - getOriginY());
        // Drags go to both the list and the More button.
        this.list.onInput(localX, localY, event);
        this.moreButton.onInput(localX, localY, event);
        return true;
    }

    private boolean handleTouchRelease(short x, short y, int event)
    {
        short localX = (short) (x - getOriginX());
        short localY = (short) (y - getOriginY());
        if (!this.list.onInput(localX, localY, event)
                || this.list.getHoverIndex() == -1)
            this.moreButton.onInput(localX, localY, event);
        return true;
    }

    /**
     * Event 2 goes to the drag handler, 0 to the press handler and 1 to the release handler; any
     * other event returns false.
     */
    protected boolean handleTouch(short x, short y, int event)
    {
        boolean handled = false;
        if (event == 2)
            handled = handleTouchDrag(x, y, event);
        else if (event == 0)
            handled = handleTouchPress(x, y, event);
        else if (event == 1)
            handled = handleTouchRelease(x, y, event);
        return handled;
    }

    private SegmentBar buildRow(RankListItemMessage data)
    {
        SegmentBar result = new SegmentBar();
        result.setWidth((short) 692);
        // Rows are as wide as the header and take their cells from the entry's descriptions.
        result.configure(-1, data.getDescs());
        return result;
    }

    public void updatePanel()
    {
        this.list.update();
        this.moreButton.update();
    }

    public void setMoreVisible(byte status)
    {
        if (status == 1) {
            this.moreHidden = true;
            return;
        }
        this.moreHidden = false;
    }

    public RankTypeItemMessage getRankData()
    {
        return this.rankData;
    }

    /**
     * A null message clears the reference but keeps earlier rows; a non-null one appends its rows
     * without clearing the list.
     */
    public void setRankData(RankTypeItemMessage rankData)
    {
        this.rankData = rankData;
        if (this.rankData != null)
            populateRows(rankData);
    }

    private void populateRows(RankTypeItemMessage ref)
    {
        // The header is configured even when the message has no row list.
        this.header.configure(-256, ref.getItemsName());

        if (ref.getRankListItem() == null) {
            return;
        }

        for (int i = 0; i < ref.getRankListItem().size(); i++) {
            SegmentBar row = buildRow((RankListItemMessage) ref
                    .getRankListItem().get(i));

            this.list.getItems().add(row);
        }
    }

    /**
     * Counts whole pages of 50 rows: 0 to 49 rows give 0, and 120 rows give 2.
     */
    public int getPageCount()
    {
        return this.list != null ? this.list.getItems().size() / 50 : 0;
    }

    /**
     * Recomputed on every call, so the panel follows the scene when it moves.
     */
    private short getOriginY()
    {
        return (short) (RankingScene.getInstance().getY() + 100);
    }

    private short getOriginX()
    {
        return (short) (RankingScene.getInstance().getX() + 35);
    }
}
