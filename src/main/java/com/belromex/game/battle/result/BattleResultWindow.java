/*
 * Shows the end-of-battle screen: a window with two team tabs, each backed by its own list, plus a
 * result image, a title tip and a button to return to the city. A tap on a tab area only records a
 * pending tab, which onUpdate applies on the next frame before updating the visible list, the
 * animations and the button. Touches are routed first by the current tab and then by event mode to
 * that tab's list and the back button. The back button's listener moves resultState from 0 to 1,
 * and onUpdate answers that once by sending the return request, hiding the panel and moving to 2.
 */
package com.belromex.game.battle.result;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.ColoredHeaderBar;

public class BattleResultWindow extends ControlWidget
{
    // Touch areas of the two team tabs, relative to the window origin.
    private static final short[][] HIT_RECTS =
    { { -32, 16, 32, 147 }, { -32, 163, 32, 147 } };
    /**
     * Written by onTap and read and cleared by onUpdate, so a tab switch takes effect on the next
     * frame rather than during touch handling.
     */
    public boolean tabChangePending;
    public byte pendingTab;
    /**
     * 0 after show(), 1 once the back button has been dragged, and 2 after the return request has
     * gone out; only state 1 triggers the request, so it is sent once per show.
     */
    byte resultState;
    public short windowWidth = 622;
    public short windowHeight = 46;
    private BattleResultPanel panel = null;
    public AList winList = null;
    public AList loseList = null;
    private ColoredHeaderBar columnHeaders = null;
    public UiButton backButton = null;
    private SpritePlayer attPageOnAnim = null;
    private SpritePlayer attPageOffAnim = null;
    private SpritePlayer blueTeamAnim = null;
    private SpritePlayer redTeamAnim = null;
    private Image wonImage = null;
    private Image lostImage = null;
    private Image pingImage = null;
    /**
     * 0 selects the win list and 1 the lose list; any other value makes refreshTabs, onChildTouch
     * and onUpdate skip list work.
     */
    public byte currentTab;

    /**
     * Loads every sprite and texture up front, and onRelease disposes them. setPanel must be
     * called before the first update or paint, since both read the panel.
     */
    public BattleResultWindow(String animPath, short[] posLeft, short[] posRight)
    {
        super(animPath, posLeft, posRight);
        ResCache resMgr = AppConfig.getResCache();

        this.attPageOnAnim = new SpritePlayer(resMgr
                .load(new StringBuilder(String.valueOf(AppState.uiPath))
                        .append("ui_game/").append("att_page_button_bg_on.anm")
                        .toString()));

        this.attPageOffAnim = new SpritePlayer(resMgr
                .load(new StringBuilder(String.valueOf(AppState.uiPath))
                        .append("ui_game/").append("att_page_button_bg_off.anm")
                        .toString()));

        this.blueTeamAnim = new SpritePlayer(resMgr
                .load(new StringBuilder(String.valueOf(AppState.uiPath))
                        .append("ui_game/")
                        .append("battle_result_blueteam.anm").toString()));

        this.redTeamAnim = new SpritePlayer(resMgr
                .load(new StringBuilder(String.valueOf(AppState.uiPath))
                        .append("ui_game/").append("battle_result_redteam.anm")
                        .toString()));
        this.currentTab = 0;
        Context res = AppConfig.getContext();

        // Both lists below take their width and height from this header bar, so they share the
        // same geometry.
        this.columnHeaders = new ColoredHeaderBar();
        this.columnHeaders.labels[0] = res
                .getString(R.string.battle_list_name);
        this.columnHeaders.labels[1] = res
                .getString(R.string.battle_list_level);
        this.columnHeaders.labels[2] = res
                .getString(R.string.battle_list_profession);
        this.columnHeaders.labels[3] = res.getString(R.string.battle_list_won);
        this.columnHeaders.labels[4] = res.getString(R.string.battle_list_kill);
        this.columnHeaders.labels[5] = res.getString(R.string.battle_list_die);
        this.columnHeaders.labels[6] = res
                .getString(R.string.battle_list_reward);
        this.winList = new AList((byte) 1, 29, 59, this.columnHeaders
                .getTotalWidth(), this.columnHeaders.getBarHeight(), (byte) 6);

        this.loseList = new AList((byte) 1, 29, 59, this.columnHeaders
                .getTotalWidth(), this.columnHeaders.getBarHeight(), (byte) 6);

        this.wonImage = AppConfig.getResCache().loadTexture(
                new StringBuilder(String.valueOf(AppState.getResLocation()))
                        .append("img/").append("won.png").toString());
        this.lostImage = AppConfig.getResCache().loadTexture(
                new StringBuilder(String.valueOf(AppState.getResLocation()))
                        .append("img/").append("lost.png").toString());
        this.pingImage = AppConfig.getResCache().loadTexture(
                new StringBuilder(String.valueOf(AppState.getResLocation()))
                        .append("img/").append("ping.png").toString());
        this.consumeUnhandled = true;
        createBackButton();
        // Applies the initial tab 0, which clears the win list hover and sets the team sequences.
        refreshTabs();
    }

    public void setPanel(BattleResultPanel pnl)
    {
        this.panel = pnl;
    }

    /**
     * The button position is relative to the window: paint passes the window origin to paintAt,
     * and the touch handlers pass window-local coordinates.
     */
    public void createBackButton()
    {
        Context res = AppConfig.getContext();
        short[] position =
        { 278, 357 };
        this.backButton = new UiButton(res
                .getString(R.string.battle_button_backcity),
                "ui_game/login_button_bg.anm", position);

        this.backButton.setTextSize(18);
        // The listener reacts only to a drag, which moves resultState to 1.
        this.backButton.setTouchListener(new BattleResultListener(this));
        WidgetManager.getInstance().registerWidget(this.backButton);
    }

    /**
     * Re-applies the visuals for currentTab; any value other than 0 or 1 changes nothing.
     */
    public void refreshTabs()
    {
        if (this.currentTab == 0)
            showWinList();
        else {
            if (this.currentTab != 1)
                return;
            showLoseList();
        }
    }

    /**
     * Hook called by onUpdate just before currentTab changes; it does nothing here.
     */
    public void onTabSwitch()
    {
    }

    /**
     * Returns false when currentTab is neither 0 nor 1.
     */
    @Override
    protected boolean onChildTouch(short offsetX, short offsetY, int mode)
    {
        boolean handled = false;

        if (this.currentTab == 0)
            handled = dispatchWinTouch(offsetX, offsetY, mode);
        else if (this.currentTab == 1) {
            handled = dispatchLoseTouch(offsetX, offsetY, mode);
        }

        return handled;
    }

    @Override
    protected boolean onTap(short offsetX, short offsetY)
    {
        // Converts the touch to window-local coordinates so it can be compared with HIT_RECTS.
        short localX = (short) (offsetX - this.coords[0]);
        short localY = (short) (offsetY - this.coords[1]);

        byte curTab = this.currentTab;
        boolean hit = false;

        for (int i = 0; i < HIT_RECTS.length; i++) {
            // The left edge is widened by 27 pixels and all edges are inclusive: tab 0 accepts x
            // from -59 to 0 and y from 16 to 163, and tab 1 the same x with y from 163 to 310. At
            // y 163 both tabs match, and the loop picks tab 0 first.
            if ((localX >= HIT_RECTS[i][0] - 27)
                    && (localX <= HIT_RECTS[i][0] + HIT_RECTS[i][2])
                    && (localY >= HIT_RECTS[i][1])
                    && (localY <= HIT_RECTS[i][1] + HIT_RECTS[i][3])) {
                hit = true;

                // A tap on the tab already shown still counts as handled but records no pending
                // change.
                if (i != curTab) {
                    this.tabChangePending = true;
                    this.pendingTab = (byte) i;
                }

                return hit;
            }
        }
        return hit;
    }

    /**
     * Does nothing while hidden, so once the panel hides the window no further request can be
     * sent. The pending tab is applied before the list update, so the new list is updated in the
     * same frame.
     */
    @Override
    protected void onUpdate()
    {
        if (isVisible()) {
            if (this.tabChangePending) {
                onTabSwitch();
                this.currentTab = this.pendingTab;
                refreshTabs();
                // show() also resets resultState to 0 and re-enables the window.
                show();
                this.tabChangePending = false;
            }

            if (this.currentTab == 0) {
                updateWinList();
            } else if (this.currentTab == 1)
                updateLoseList();
            this.backButton.update();
            this.attPageOnAnim.play();
            this.attPageOnAnim.update();
            this.attPageOffAnim.play();
            this.attPageOffAnim.update();
            this.blueTeamAnim.play();
            this.blueTeamAnim.update();
            this.redTeamAnim.play();
            this.redTeamAnim.update();
            // Runs only once: resultState becomes 2 and hide() makes the window invisible, so
            // later updates return early.
            if (this.resultState == 1) {
                GameController.getInstance().sendRequest.sendReturnToCity();

                this.panel.hide();
                this.panel.visible = true;
                this.panel.hudLayer.autoMoving = false;
                this.resultState = 2;
            }
        }
    }

    /**
     * Draws the heading, the back button, the result image and, when the panel has a title, a tip
     * strip above the window; 339 is half of the 678-pixel window width.
     */
    @Override
    public void paint(Graphics g)
    {
        if (!isVisible()) {
            return;
        }

        int centerX = this.coords[0] + 339;
        int centerY = this.coords[1] - 5;

        Context res = AppConfig.getContext();

        String headerText = res.getString(R.string.battle_result_title);
        g.drawOutlinedText(headerText, centerX, centerY, -205957, 17);

        this.backButton.paintAt(g, this.coords[0], this.coords[1], null);
        drawExtras(g);

        if (this.panel.title != null) {
            // The tip grows by 18 pixels per character plus 16 of padding and is centred over the
            // window: a 5-character title gives a width of 106, drawn from coords[0] + 286, 30
            // pixels above the window top.
            int tipWidth = this.panel.title.length() * 18 + 16;

            int tipX = this.coords[0] + ((678 - tipWidth) >> 1);
            int tipY = this.coords[1] - 30;

            g.setColor(-65536);
            g.clearRect(tipX, tipY, tipWidth, 30);
            g.setColor(-256);
            g.setTextSize(18);
            g.drawText(this.panel.title, tipX + 8, tipY + 15, 6);
        }
    }

    @Override
    public void dragTo(short button, short event)
    {
    }

    /**
     * Frees the lists, button, animations and images and nulls the fields; onUpdate and paint
     * dereference them without checks, so the window must not be updated or painted after release.
     */
    @Override
    protected void onRelease()
    {
        this.columnHeaders = null;
        if (this.winList != null) {
            this.winList.getItems().clear();
            this.winList = null;
        }

        if (this.loseList != null) {
            this.loseList.getItems().clear();
            this.loseList = null;
        }

        if (this.backButton != null) {
            this.backButton.detach();
            this.backButton = null;
        }

        if (this.attPageOnAnim != null) {
            this.attPageOnAnim.dispose();
            this.attPageOnAnim = null;
        }

        if (this.attPageOffAnim != null) {
            this.attPageOffAnim.dispose();
            this.attPageOffAnim = null;
        }

        if (this.blueTeamAnim != null) {
            this.blueTeamAnim.dispose();
            this.blueTeamAnim = null;
        }

        if (this.redTeamAnim != null) {
            this.redTeamAnim.dispose();
            this.redTeamAnim = null;
        }

        if (this.wonImage != null) {
            this.wonImage.release();
            this.wonImage = null;
        }

        if (this.lostImage != null) {
            this.lostImage.release();
            this.lostImage = null;
        }

        if (this.pingImage != null) {
            this.pingImage.release();
            this.pingImage = null;
        }
    }

    /**
     * Resetting resultState to 0 lets the back button trigger the return request again after a
     * later show.
     */
    @Override
    public void show()
    {
        this.selected = true;
        setVisible(true);
        this.resultState = 0;

        setDisabled(false);
    }

    /**
     * Clears the win list hover and sets the blue team to sequence 1 and the red team to 0;
     * showLoseList swaps the two.
     */
    private void showWinList()
    {
        this.winList.setHoverIndex(-1);

        this.blueTeamAnim.setSequence(1);
        this.redTeamAnim.setSequence(0);
    }

    /**
     * resultType 2 picks the ping image, 0 the lost image and any other value the won image; it is
     * drawn at the window's horizontal centre, 202 pixels below its top.
     */
    private void drawExtras(Graphics g)
    {
        Image resImg;
        if (this.panel.resultType == 2)
            resImg = this.pingImage;
        else
            resImg = this.panel.resultType == 0 ? this.lostImage
                    : this.wonImage;
        int centerX = this.coords[0] + 339;
        int startY = this.coords[1] + 202;
        g.drawImage(resImg, centerX, startY, 3);
    }

    private void updateWinList()
    {
        this.winList.update();
    }

    /**
     * Mode 2 goes to the Right handler, 0 to Left and 1 to Center; any other mode returns false.
     */
    private boolean dispatchWinTouch(short offsetX, short offsetY, int mode)
    {
        boolean handled = false;
        if (mode == 2)
            handled = handleWinTouchRight(offsetX, offsetY, mode);
        else if (mode == 0)
            handled = handleWinTouchLeft(offsetX, offsetY, mode);
        else if (mode == 1) {
            handled = handleWinTouchCenter(offsetX, offsetY, mode);
        }
        return handled;
    }

    /**
     * Inside the window the list gets the event first, and the back button gets it only if the
     * list did not take it. Returns true even for touches outside the window, so the window
     * consumes every mode 0 event while tab 0 is shown.
     */
    private boolean handleWinTouchLeft(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            if (this.winList.onInput(localX, localY, mode))
                ;
            else
                this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    /**
     * Unlike the Left and Center handlers, this one gives every mode 2 event inside the window to
     * both the list and the back button, so a drag reaches the button even over the list.
     */
    private boolean handleWinTouchRight(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            this.winList.onInput(localX, localY, mode);
            this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    private boolean handleWinTouchCenter(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            if (this.winList.onInput(localX, localY, mode))
                ;
            else
                this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    private boolean dispatchLoseTouch(short offsetX, short offsetY, int mode)
    {
        boolean handled = false;
        if (mode == 2)
            handled = handleLoseTouchRight(offsetX, offsetY, mode);
        else if (mode == 0)
            handled = handleLoseTouchLeft(offsetX, offsetY, mode);
        else if (mode == 1) {
            handled = handleLoseTouchCenter(offsetX, offsetY, mode);
        }
        return handled;
    }

    private boolean handleLoseTouchLeft(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            if (this.loseList.onInput(localX, localY, mode))
                ;
            else
                this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    private boolean handleLoseTouchRight(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            this.loseList.onInput(localX, localY, mode);
            this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    private boolean handleLoseTouchCenter(short offsetX, short offsetY, int mode)
    {
        if (containsPoint(offsetX, offsetY)) {
            short localX = (short) (offsetX - this.coords[0]);
            short localY = (short) (offsetY - this.coords[1]);

            if (this.loseList.onInput(localX, localY, mode))
                ;
            else
                this.backButton.onInput(localX, localY, mode);
        }
        return true;
    }

    /**
     * Sets the red team to sequence 1 and the blue team to 0, the reverse of showWinList.
     */
    private void showLoseList()
    {
        this.loseList.setHoverIndex(-1);

        this.blueTeamAnim.setSequence(0);
        this.redTeamAnim.setSequence(1);
    }

    private void updateLoseList()
    {
        this.loseList.update();
    }

    /**
     * Fixes the size at 678 by 405, the same size BattleResultPanel uses to centre the window.
     */
    @Override
    public void onLayout()
    {
        this.width = 678;
        this.height = 405;
    }
}
