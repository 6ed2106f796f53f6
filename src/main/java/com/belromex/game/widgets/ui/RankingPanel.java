/*
 * Implements the ranking window: it keeps a current page number, loads or requests that page's
 * rows through the game controller's request sender, and draws a column header, a row list, side
 * page buttons, tab strips and a "more" button. onTap only records the wanted page in tabChanged
 * and pendingTab, except for the sports tab and the mount sub-tabs, which request at once.
 * onUpdate then applies the recorded page through switchPage, sets the button's visibility,
 * advances the sprites and, once the button's listener has set pendingRefresh, requests the next
 * 50-entry batch. addRows appends rows built by buildRow from queued RankMessage entries.
 * onRelease disposes the sprites and drops the widgets.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.belromex.game.client.element.RankMessage;
import com.belromex.game.ranking.RankingScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.HeaderCell;
import com.belromex.game.widgets.ui.panel.TitleHeaderCell;

import java.util.Calendar;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Ranking panel: side buttons switch between the level, money and mount
 * rankings, top tabs select a profession or a mount sub-ranking, and a
 * "more" button requests the next batch of entries.
 */
public class RankingPanel extends ControlWidget {
    /**
     * Side button areas (level, money, mount).
     */
    private static final short[][] sideButtonRects = {
        {-32, 17, 32, 87},
        {-32, 104, 32, 87},
        {-32, 191, 32, 87}
    };

    /**
     * Profession tab areas.
     */
    private static final short[][] tabRects = {
        {44, 38, 150, 32},
        {191, 38, 150, 32},
        {338, 38, 150, 32},
        {485, 38, 150, 32}
    };

    /**
     * Mount sub-tab areas.
     */
    private static final short[][] subTabRects = {
        {44, 38, 150, 32},
        {191, 38, 150, 32}
    };

    /**
     * Label resource ids of the profession tabs.
     */
    private static final int[] tabLabelIds = {
        R.string.toplist_page_multiple,
        R.string.profession_jianshi,
        R.string.profession_fashi,
        R.string.profession_daoshi
    };

    /** Column header of the list */
    private TitleHeaderCell header = null;
    /** "More" button */
    public UiButton moreButton = null;
    /** Ranking list */
    private AList list = null;

    /** Set by the "more" button; the next batch is requested on update */
    boolean pendingRefresh;
    /** A side button or tab selected another page */
    public boolean tabChanged;
    /** A mount sub-tab was clicked */
    public boolean subTabClicked;
    /** Page to switch to on the next update */
    public byte pendingTab;
    /** The second profession tab is selected */
    private boolean showingDetail = false;

    /** Current page */
    public byte page;
    /** Selected mount sub-tab */
    private byte subTabIndex = 0;
    /** Pages on which the "more" button stays hidden */
    public boolean[] pageDisabled = null;

    public short panelWidth = 692;
    public short panelHeight = 32;

    /**
     * Side page button frames, lit and unlit; drawExtras picks one for each of the three side
     * buttons from the current page.
     */
    private SpritePlayer pageButtonOn = null;
    private SpritePlayer pageButtonOff = null;
    /**
     * Page label sprites; each loader sets its own page's label to sequence 1 and the others to 0.
     * exploitText and sportsText are advanced every update, but drawExtras does not draw them.
     */
    private SpritePlayer exploitText = null;
    private SpritePlayer sportsText = null;
    private SpritePlayer levelText = null;
    private SpritePlayer moneyText = null;
    private SpritePlayer lingshouText = null;
    /**
     * Tab frames shared by the profession tabs and the mount sub-tabs.
     */
    private SpritePlayer subButtonOn = null;
    private SpritePlayer subButtonOff = null;
    /**
     * Drawn behind the caption in drawSprite.
     */
    private SpritePlayer titleBg = null;

    /**
     * @param caption panel caption
     * @param origin  panel position
     * @param size    panel size
     */
    public RankingPanel(String caption, short[] origin, short[] size) {
        // Sprites come from the shared resource cache first; the header, list and button are built
        // after them, so all exist before the panel registers itself at the end.
        super(caption, origin, size);
        ResCache rc = AppConfig.getResCache();

        String path = AppState.uiPath + "ui_game/";
        pageButtonOn = new SpritePlayer(rc.load(path + "toplist_page_button_on.anm"));
        pageButtonOff = new SpritePlayer(rc.load(path + "toplist_page_button_off.anm"));
        exploitText = new SpritePlayer(rc.load(path + "page_exploit_text.anm"));
        sportsText = new SpritePlayer(rc.load(path + "page_sports_text.anm"));
        levelText = new SpritePlayer(rc.load(path + "page_level_text.anm"));
        moneyText = new SpritePlayer(rc.load(path + "page_money_text.anm"));
        lingshouText = new SpritePlayer(rc.load(path + "page_level_lingshou.anm"));
        subButtonOn = new SpritePlayer(rc.load(path + "toplist_page_button_h_on.anm"));
        subButtonOff = new SpritePlayer(rc.load(path + "toplist_page_button_h_off.anm"));
        titleBg = new SpritePlayer(rc.load(path + "title_bg.anm"));

        Context ctx = AppConfig.getContext();
        header = new TitleHeaderCell();
        // Column 0 holds the rank, 1 the nickname, 2 the ranked value and 3 the profession.
        // buildRow fills rows in the same order, so each value sits under its header.
        header.labels[0] = ctx.getString(R.string.toplist_content_number);
        header.labels[2] = ctx.getString(R.string.toplist_content_exploit);
        header.labels[1] = ctx.getString(R.string.toplist_content_nickname);
        header.labels[3] = ctx.getString(R.string.toplist_content_profession);

        // list sits below the header
        list = new AList((byte) 1, 35, 114,
                header.getTotalWidth(), header.getHeight(), (byte) 9);
        // The panel forwards input to the list itself through onInput in the touch handlers below.
        list.setTouchEnabled(false);

        // Page 0 is the level ranking in switchPage, so a new panel starts there.
        this.page = 0;
        // Indexed by page. The pages this class sets reach at most 6, so they stay within the 8
        // entries. Every entry starts false, so the "more" button may show on any page until an
        // entry is set.
        pageDisabled = new boolean[8];
        this.consumeUnhandled = true;
        // onUpdate and paint use moreButton with no null check, so it must exist before the first
        // update.
        initMoreButton();
        // Done last, once every field the scene may reach through the panel is set.
        GameController.getInstance().gameScene.windowList.add(this);
    }

    // ==================== initialization ====================

    /**
     * Creates the hidden "more" button.
     */
    public void initMoreButton() {
        Context ctx = AppConfig.getContext();
        // Panel-relative position; paint and the touch handlers both offset by coords, so drawing
        // and hit tests agree.
        short[] btnXY = {333, 420};
        moreButton = new UiButton(
                ctx.getString(R.string.toplist_button_more),
                "ui_game/button_96_32.anm", btnXY);
        // Of the listener's three callbacks only onDrag does anything: it sets pendingRefresh,
        // which onUpdate turns into a batch request.
        moreButton.setTouchListener(new MoreButtonListener(this));

        moreButton.setTextSize(18);
        // onUpdate decides visibility every frame from the list position and pageDisabled.
        moreButton.setVisible(false);
    }

    // ==================== page switching ====================

    /**
     * Loads the ranking of the current page.
     */
    public void switchPage() {
        // Pages 0–4 and 6 each have a loader; page 5 and any other value load nothing and leave
        // the current rows. Page 2 requests through switchSubPage rather than loadRanking.
        switch (page) {
        case 0:
            loadLevelRanking();
            break;
        case 1:
            loadMoneyRanking();
            break;
        case 2:
            loadLingshouRanking();
            break;
        case 3:
            loadExploitRanking();
            break;
        case 4:
            loadLevelListRanking();
            break;
        case 6:
            loadSportsRanking();
            break;
        case 5:
        default:
            break;
        }
    }

    // ==================== row data ====================

    /**
     * Appends all entries of the queue to the list.
     *
     * @param queue    ranking entries
     * @param rankType ranking type (5: money)
     */
    public void addRows(ConcurrentLinkedQueue queue, byte rankType) {
        // Unchecked cast: an element that is not a RankMessage throws ClassCastException partway
        // through, leaving the rows added before it. Rows are appended after the existing ones, so
        // batches accumulate, and onUpdate relies on this when it derives the next batch index
        // from the row count.
        for (RankMessage item : (ConcurrentLinkedQueue<RankMessage>) queue) {
            HeaderCell row = buildRow(item, rankType);
            list.getItems().add(row);
        }
    }

    /**
     * Drops the rows shown.
     */
    public void clearRows() {
        // Clears only the rows; hover index and list origin are left as they are, unlike in the
        // loaders.
        list.getItems().clear();
    }

    /**
     * Builds a list row: rank, nickname, value, profession or mount type.
     *
     * @param rm       ranking entry
     * @param rankType ranking type (5: money, formatted with grouping)
     * @return the row
     */
    private HeaderCell buildRow(RankMessage rm, byte rankType) {
        // the hero's own entry is highlighted in green
        int flags = -1;
        // Any exception here, such as a missing hero or a null entry name, is printed, and the row
        // keeps the default flags.
        try {
            // The highlight is skipped under the same two phase values that switch column 3 to
            // mount names below.
            if (GameController.getInstance().phase != 16 && GameController.getInstance().phase != 17 && rm.name.equals(GameController.getInstance().hero.getName())) {
                flags = -16711936;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HeaderCell row = new HeaderCell(flags);

        // Width 4 with locale grouping: index 7 gives "   7". The index is a short, so 32767
        // becomes "32,767" in a grouping locale and is wider than 4.
        row.labels[0] = String.format("%,4d", Short.valueOf(rm.index));

        // Type 5 is the money ranking (page 1 in getRankType). The mount field carries the ranked
        // value on every page: 1234567 gives "    1,234,567".
        if (rankType == 5) {
            row.labels[2] = String.format("%,13d", Integer.valueOf(rm.mount));
        } else {
            // No grouping; 85 gives " 85", and longer values are not cut.
            row.labels[2] = String.format("%3d", Integer.valueOf(rm.mount));
        }

        row.labels[1] = rm.name;

        // mount rankings show the mount type instead of the profession
        if (GameController.getInstance().phase != 16 && GameController.getInstance().phase != 17) {
            // The profession byte is the same field that getHorseTypeName reads in the other
            // branch.
            row.labels[3] = GameUtils.getProfessionName(rm.profession);
        } else {
            row.labels[3] = getHorseTypeName(rm.profession);
        }
        return row;
    }

    /**
     * Returns the name of a mount type.
     *
     * @param type mount type
     * @return the mount name
     */
    private String getHorseTypeName(byte type) {
        // Types 1–9 map to localized resource strings. Type 0 and any other value return fixed
        // literals that are not taken from resources.
        Context ctx = AppConfig.getContext();
        String name;
        switch (type) {
        case 0:
            name = "默认名称";
            break;
        case 1:
            name = ctx.getString(R.string.horse_name_clb);
            break;
        case 2:
            name = ctx.getString(R.string.horse_name_tyb);
            break;
        case 3:
            name = ctx.getString(R.string.horse_name_xtlb);
            break;
        case 4:
            name = ctx.getString(R.string.horse_name_tss);
            break;
        case 5:
            name = ctx.getString(R.string.horse_name_zts);
            break;
        case 6:
            name = ctx.getString(R.string.horse_name_ztks);
            break;
        case 7:
            name = ctx.getString(R.string.horse_name_qls);
            break;
        case 8:
            name = ctx.getString(R.string.horse_name_sql);
            break;
        case 9:
            name = ctx.getString(R.string.horse_name_xtql);
            break;
        default:
            name = "天使兽";
            break;
        }
        return name;
    }

    // ==================== input handling ====================

    /**
     * Dispatches touch input to the list and the "more" button.
     *
     * @param x      touch X
     * @param y      touch Y
     * @param action touch action
     * @return if consumed
     */
    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Action 2 reaches both the list and the button. Actions 0 and 1 give the list priority.
        // Any other action returns false, leaving it unconsumed.
        boolean result = false;
        if (action == 2) {
            result = handleTapPress(x, y, action);
        } else if (action == 0) {
            result = handleListTap(x, y, action);
        } else if (action == 1) {
            result = handleRelease(x, y, action);
        }
        return result;
    }

    /**
     * Handles taps on the side buttons, profession tabs and mount sub-tabs.
     *
     * @param x tap X
     * @param y tap Y
     * @return if a button was hit
     */
    @Override
    protected boolean onTap(short x, short y) {
        // result doubles as the page index for the profession tabs and ends as the boolean return
        // value.
        byte result = 0;
        // The hit rectangles are relative to the panel origin.
        short relX = (short) (x - coords[0]);
        short relY = (short) (y - coords[1]);
        byte currentPage = this.page;
        for (int i = 0; i < sideButtonRects.length; i++) {
            // The hit area reaches 50 units left and 10 right of the rectangle: for button 0, x
            // runs from -82 to 10 and y from 17 to 104. Buttons 0 and 1 both include y 104, and
            // the loop tests button 0 first.
            if (relX >= sideButtonRects[i][0] - 50 && relX <= sideButtonRects[i][0] + sideButtonRects[i][2] + 10
                 && relY >= sideButtonRects[i][1] && relY <= sideButtonRects[i][1] + sideButtonRects[i][3]) {
                // The side button index is the page number (0 level, 1 money, 2 mount). Tapping
                // the current page's button only clears the detail flag and requests nothing.
                if (i != currentPage) {
                    this.tabChanged = true;
                    this.pendingTab = (byte) i;
                }
                this.showingDetail = false;
                result = 1;
                return result != 0;
            }
        }

        // profession tabs are not shown on the money and mount pages
        if (this.page != 1 && this.page != 2) {
            // The mount sub-tab rectangles match the first two profession tabs exactly. The page
            // test above and the page 2 test below keep the two loops apart.
            for (int i = 0; i < tabRects.length; i++) {
                if (relX >= tabRects[i][0] && relX <= tabRects[i][0] + tabRects[i][2]
                    && relY >= tabRects[i][1] && relY <= tabRects[i][1] + tabRects[i][3]) {
                    // Tab 1 loads at once without changing page; getRankType then returns 2
                    // because showingDetail is set. Tabs 0, 2 and 3 map to pages 0, 3 and 4: tab 3
                    // gives pendingTab 4.
                    boolean wasDetail = this.showingDetail;
                    this.showingDetail = false;
                    if (i == 1) {
                        this.showingDetail = true;
                        loadSportsRanking();
                    } else {
                        if (i != 0) {
                            result = (byte) (i + 1);
                        }
                        // wasDetail forces a reload even when the page is unchanged, so leaving
                        // the detail view refetches the page underneath.
                        if (result != currentPage || wasDetail) {
                            this.tabChanged = true;
                            this.pendingTab = result;
                        }
                    }
                    return true;
                }
            }
        }
        if (this.page == 2) {
            for (int i = 0; i < subTabRects.length; i++) {
                if (relX >= subTabRects[i][0] && relX <= subTabRects[i][0] + subTabRects[i][2]
                    && relY >= subTabRects[i][1] && relY <= subTabRects[i][1] + subTabRects[i][3]) {
                    this.showingDetail = false;
                    this.subTabClicked = true;
                    // subTabIndex is set before switchSubPage, so getRankType inside it returns 16
                    // for sub-tab 0 and 17 for sub-tab 1. Both branches request batch 0.
                    this.subTabIndex = (byte) i;
                    if (this.subTabIndex == 0) {
                        switchSubPage((byte) 0);
                    }
                    if (this.subTabIndex == 1) {
                        switchSubPage((byte) 0);
                    }
                    return true;
                }
            }
            // Reached when no sub-tab was hit; result is still 0, so the tap is not consumed.
            return result != 0;
        }
        return result != 0;
    }

    /**
     * Requests a mount ranking and resets the header and list.
     *
     * @param subTypeValue batch index to request
     */
    private void switchSubPage(byte subTypeValue) {
        // Same disable-then-send order as loadRanking and the batch request in onUpdate.
        this.setDisabled(true);
        GameController.getInstance().sendRequest.sendRankList(this.getRankType(), subTypeValue);
        Context ctx = AppConfig.getContext();
        // Column 3 becomes the type label, matching the mount names buildRow writes. Column 2 is
        // then replaced according to type 16 or 17.
        this.header.labels[0] = ctx.getString(R.string.toplist_content_number);
        this.header.labels[2] = ctx.getString(R.string.toplist_content_exploit);
        this.header.labels[1] = ctx.getString(R.string.toplist_content_nickname);
        this.header.labels[3] = ctx.getString(R.string.toplist_leixing);

        if (this.getRankType() == 16) {
            this.header.labels[2] = ctx.getString(R.string.toplist_page_level);
        }

        if (this.getRankType() == 17) {
            this.header.labels[2] = ctx.getString(R.string.horse_rank_pingfen);
        }

        // Same hover, clear and origin reset as the loaders, so the new batch starts in an empty
        // list at its base position.
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin( 35, 114);
    }

    // ==================== update ====================

    /**
     * Applies page switches, updates the list, button and sprites, and
     * requests the next batch after the "more" button was used.
     */
    @Override
    protected void onUpdate() {
        // While hidden, tabChanged and pendingRefresh stay set and take effect on the first
        // visible update.
        if (!isVisible()) return;

        // The page changes only here, so switchPage and getRankType see the new page. tabChanged
        // is cleared after the load, so one tap loads once.
        if (this.tabChanged) {
            this.page = this.pendingTab;
            switchPage();
            this.tabChanged = false;
        }

        list.update();

        // pageDisabled is indexed by page, so page must stay below 8.
        if (list.isAtStart() && !this.pageDisabled[this.page]) {
            this.moreButton.setVisible(true);
        } else {
            this.moreButton.setVisible(false);
        }
        moreButton.update();

        // Every sprite is advanced each frame. The tab frames are advanced only on pages with
        // profession tabs.
        pageButtonOn.play();
        pageButtonOn.update();
        pageButtonOff.play();
        pageButtonOff.update();
        exploitText.play();
        exploitText.update();
        sportsText.play();
        sportsText.update();
        levelText.play();
        levelText.update();
        moneyText.play();
        moneyText.update();
        lingshouText.play();
        lingshouText.update();
        titleBg.play();
        titleBg.update();
        if (this.isMultiTab()) {
            subButtonOn.play();
            subButtonOn.update();
            subButtonOff.play();
            subButtonOff.update();
        }

        // batches hold 50 entries
        if (this.pendingRefresh) {
            // On the mount page the batch index is the row count over 50, and a request goes out
            // only when it is above 0, since switchSubPage already asked for batch 0. With 120
            // rows, batch 2 is requested; with 30 rows, nothing is sent.
            if (this.page == 2) {
                byte reqType = this.getRankType();
                byte rp = (byte) (this.list.getItems().size() / 50);
                if (rp > 0) {
                    GameController.getInstance().sendRequest.sendRankList(reqType, rp);
                    // Sent with every batch request, in both branches.
                    SceneLoader.getInstance().enqueue((byte) 0x3);
                    this.setDisabled(true);
                }
                // Cleared whether or not a request went out, so one drag causes at most one
                // request.
                this.pendingRefresh = false;
            } else {
                byte reqType = this.getRankType();
                // Sent even at index 0: with 30 rows, batch 0 is requested again. From 6400 rows
                // the quotient 128 wraps to -128 in the byte cast.
                byte rp = (byte) (this.list.getItems().size() / 50);
                GameController.getInstance().sendRequest.sendRankList(reqType, rp);
                SceneLoader.getInstance().enqueue((byte) 0x3);
                this.setDisabled(true);
                this.pendingRefresh = false;
            }
        }
    }

    /**
     * Draws the panel background and the title.
     */
    @Override
    protected void drawSprite(Graphics g, AffineTransform at) {
        // The base widget draws first, so the title background and caption lie on top.
        super.drawSprite(g, at);
        // 381 is half the 762 width set in onLayout. Background and caption use the same point.
        int x = coords[0] + 381;
        int y = coords[1] + 16;
        titleBg.draw(g, x, y, null);
        g.setTextSize(16.0F);
        g.drawOutlinedText(AppConfig.getContext().getString(R.string.toplist_name),
                           x, y, -205957, 3);
    }

    // ==================== drawing ====================

    /**
     * Draws the header, list, buttons and tabs.
     */
    @Override
    public void paint(Graphics g) {
        // Also stops painting after onRelease, which sets header to null.
        if (!this.isVisible() || this.header == null) return;

        // The header sits directly above the list: its top is the list's y offset 114 minus the
        // header height.
        header.drawLabels(g, coords[0] + 35, coords[1] + 114 - header.getHeight());

        list.paintAt(g, coords[0], coords[1], null);

        // Extras are drawn before the button, so the button stays on top.
        this.drawExtras(g);
        moreButton.paintAt(g, coords[0], coords[1], null);

        GameController.getInstance().gameScene.drawOverlay(g, coords[0] + 728, coords[1] - 6);
    }

    /**
     * Draws the side buttons and, where shown, the profession tabs.
     */
    private void drawExtras(Graphics g) {
        // All three side buttons share one x. Their labels sit 7 right and 26 down inside each
        // frame.
        int baseX = coords[0] + sideButtonRects[0][0];

        // Rectangle 1 is the money button, lit on page 1.
        int levelY = coords[1] + sideButtonRects[1][1];
        if (this.page == 1) {
            this.pageButtonOn.draw(g, baseX, levelY, null);
        } else {
            this.pageButtonOff.draw(g, baseX, levelY, null);
        }
        this.moneyText.draw(g, baseX + 7, levelY + 26, null);

        int multiY = coords[1] + sideButtonRects[0][1];
        // Rectangle 0 is lit on every page with profession tabs (0, 3, 4 and 6), because all of
        // them are reached from the level button and its tabs.
        if (this.isMultiTab()) {
            this.pageButtonOn.draw(g, baseX, multiY, null);
        } else {
            this.pageButtonOff.draw(g, baseX, multiY, null);
        }
        this.levelText.draw(g, baseX + 7, multiY + 26, null);

        int pingfenY = coords[1] + sideButtonRects[2][1];
        // On the mount page the sub-tabs are drawn here, before the mount label.
        if (this.page == 2) {
            this.pageButtonOn.draw(g, baseX, pingfenY, null);
            this.animateClip(g);
        } else {
            this.pageButtonOff.draw(g, baseX, pingfenY, null);
        }
        this.lingshouText.draw(g, baseX + 7, pingfenY + 26, null);

        // profession tabs: all unselected first, then the selected one on top
        if (this.isMultiTab()) {
            Context ctx = AppConfig.getContext();
            g.setTextSize(18.0F);
            // Each tab is 150 wide but starts 147 after the previous one, so neighbours overlap by
            // 3. The second pass draws the lit tab over its neighbours. Labels start 48 units into
            // the tab.
            for (int i = 0; i < tabRects.length; i++) {
                int tabX = coords[0] + tabRects[i][0];
                int tabY = coords[1] + tabRects[i][1];
                this.subButtonOff.draw(g, tabX, tabY, null);
                String label = ctx.getString(tabLabelIds[i]);
                g.drawOutlinedText(label, tabX + 73 - 25, tabY + 16, -1, 3);
            }
            for (int i = 0; i < tabRects.length; i++) {
                int tabX = coords[0] + tabRects[i][0];
                int tabY = coords[1] + tabRects[i][1];
                // In detail view, tab 1 is lit whatever the page. Otherwise the lit tab is the one
                // whose mapped page equals page: on page 4, i = 3 maps to 4.
                if (this.showingDetail && i == 1) {
                    this.subButtonOn.draw(g, tabX, tabY, null);
                    String label = ctx.getString(tabLabelIds[i]);
                    g.drawOutlinedText(label, tabX + 73 - 25, tabY + 16, -664221, 3);
                }
                byte pageIdx = i == 0 ? (byte) 0 : (byte) (i + 1);
                if (this.page == pageIdx && !this.showingDetail) {
                    this.subButtonOn.draw(g, tabX, tabY, null);
                    String label = ctx.getString(tabLabelIds[i]);
                    g.drawOutlinedText(label, tabX + 73 - 25, tabY + 16,
                                       -664221, 3);
                }
            }
        }
    }

    /**
     * Draws the mount sub-tabs: unselected first, then the selected one.
     */
    private void animateClip(Graphics g) {
        // Sub-tab 0 ends at 194 and sub-tab 1 starts at 191. Drawing the unselected tab first lets
        // the selected one cover the 3-unit overlap.
        Context ctx = AppConfig.getContext();
        g.setTextSize(18.0F);
        int x;
        int y;
        String label;
        for (int i = 0; i < subTabRects.length; i++) {
            x = coords[0] + subTabRects[i][0];
            y = coords[1] + subTabRects[i][1];
            if (this.subTabIndex != i) {
                this.subButtonOff.draw(g, x, y, null);
                if (i == 0) {
                    // Concatenating with "" turns the CharSequence from getText into a String.
                    label = "" + ctx.getText(R.string.horse_rank_dengji);
                    g.drawOutlinedText(label, x + 73 - 25, y + 16, -1, 3);
                } else {
                    label = "" + ctx.getText(R.string.horse_rank_pingfen);
                    g.drawOutlinedText(label, x + 73 - 25, y + 16, -1, 3);
                }
            }
        }
        for (int i = 0; i < subTabRects.length; i++) {
            x = coords[0] + subTabRects[i][0];
            y = coords[1] + subTabRects[i][1];
            if (this.subTabIndex == i) {
                this.subButtonOn.draw(g, x, y, null);
                if (i == 0) {
                    label = "" + ctx.getText(R.string.horse_rank_dengji);
                    g.drawOutlinedText(label, x + 73 - 25, y + 16, -664221, 3);
                } else {
                    label = "" + ctx.getText(R.string.horse_rank_pingfen);
                    g.drawOutlinedText(label, x + 73 - 25, y + 16, -664221, 3);
                }
            }
        }
    }

    // ==================== lifecycle ====================

    @Override
    protected void onReset() {
        // Hides the panel but keeps its rows and page.
        this.setVisible(false);
    }

    /**
     * Empty override: dragging does not move this panel.
     */
    @Override
    public void dragTo(short x, short y) {
    }

    /**
     * Releases the widgets and sprites.
     */
    @Override
    protected void onRelease() {
        // header goes first; paint checks it, so drawing stops even though the fields nulled below
        // are not checked there.
        this.header = null;
        if (moreButton != null) {
            moreButton.detach();
            this.moreButton = null;
        }
        if (list != null) {
            this.list.getItems().clear();
            this.list = null;
        }
        if (pageButtonOn != null) {
            pageButtonOn.dispose();
            this.pageButtonOn = null;
        }
        if (pageButtonOff != null) {
            pageButtonOff.dispose();
            this.pageButtonOff = null;
        }
        if (this.exploitText != null) {
            exploitText.dispose();
            this.exploitText = null;
        }
        if (this.sportsText != null) {
            sportsText.dispose();
            this.sportsText = null;
        }
        if (this.levelText != null) {
            levelText.dispose();
            this.levelText = null;
        }
        if (this.moneyText != null) {
            moneyText.dispose();
            this.moneyText = null;
        }
        if (this.lingshouText != null) {
            lingshouText.dispose();
            this.lingshouText = null;
        }
        if (this.subButtonOn != null) {
            this.subButtonOn.dispose();
            this.subButtonOn = null;
        }
        if (this.subButtonOff != null) {
            this.subButtonOff.dispose();
            this.subButtonOff = null;
        }
        if (this.titleBg != null) {
            this.titleBg.dispose();
            this.titleBg = null;
        }
    }

    /**
     * Delegates to the ranking scene instead of making the panel visible itself.
     */
    @Override
    public void show() {
        RankingScene.getInstance().show();
    }

    // ==================== input handlers ====================

    /**
     * The "more" button gets the input unless the list consumed it with a
     * hovered entry.
     *
     * @param x      touch X
     * @param y      touch Y
     * @param action touch action
     * @return always true
     */
    private boolean handleListTap(short x, short y, int action) {
        // Coordinates are made panel-relative to match the list origin and the button position.
        // The button gets the input only when the list did not consume it or no row is hovered.
        // The method returns true even when the point lies outside the panel.
        if (this.containsPoint(x, y)) {
            x = (short) (x - coords[0]);
            y = (short) (y - coords[1]);
            if (!this.list.onInput(x, y, action) || this.list.getHoverIndex() == -1) {
                this.moreButton.onInput(x, y, action);
            }
        }
        return true;
    }

    /**
     * Passes the input to both the list and the "more" button.
     *
     * @param x      touch X
     * @param y      touch Y
     * @param action touch action
     * @return always true
     */
    private boolean handleTapPress(short x, short y, int action) {
        // Both widgets see this action, so list hover or scroll and button state track the same
        // gesture.
        if (this.containsPoint(x, y)) {
            x = (short)(x - coords[0]);
            y = (short)(y - coords[1]);
            this.list.onInput(x, y, action);
            this.moreButton.onInput(x, y, action);
        }
        return true;
    }

    /**
     * The "more" button gets the input unless the list consumed it with a
     * hovered entry.
     *
     * @param x      touch X
     * @param y      touch Y
     * @param action touch action
     * @return always true
     */
    private boolean handleRelease(short x, short y, int action) {
        // Mirrors handleListTap for action 1.
        if (this.containsPoint(x, y)) {
            x = (short)(x - coords[0]);
            y = (short)(y - coords[1]);
            if (!this.list.onInput(x, y, action) || this.list.getHoverIndex() == -1) {
                this.moreButton.onInput(x, y, action);
            }
        }
        return true;
    }

    // ==================== data loaders ====================

    private void loadMoneyRanking() {
        // Money page: column 2 shows money and column 3 the profession, and only the money label
        // sprite is lit.
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin( 35, 114);
        this.header.labels[2] = AppConfig.getContext().getString(R.string.toplist_content_money);
        this.header.labels[3] = AppConfig.getContext().getString(R.string.toplist_content_profession);
        this.exploitText.setSequence(0);
        this.sportsText.setSequence(0);
        this.levelText.setSequence(0);
        this.moneyText.setSequence(1);
        this.lingshouText.setSequence(0);
        this.loadRanking(GameController.getInstance().queueS);
    }

    /**
     * Level page: column 2 shows the level and only the level label sprite is lit.
     */
    private void loadLevelRanking() {
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin( 35, 114);
        this.header.labels[2] = AppConfig.getContext().getString(R.string.toplist_content_level);
        this.exploitText.setSequence(0);
        this.sportsText.setSequence(0);
        this.header.labels[3] = AppConfig.getContext().getString(R.string.toplist_content_profession);
        this.levelText.setSequence(1);
        this.moneyText.setSequence(0);
        this.lingshouText.setSequence(0);
        this.loadRanking(GameController.getInstance().levelRanks);
    }

    /**
     * Mount page: column 2 is set here, and switchSubPage then replaces column 2 for type 16 or 17
     * and column 3 with the type label. The request uses the sub-tab that is already selected.
     */
    private void loadLingshouRanking() {
        this.list.setHoverIndex(-1);
        this.list.getItems().clear();
        this.list.setOrigin( 35, 114);
        this.header.labels[2] = AppConfig.getContext().getString(R.string.toplist_content_level);
        this.exploitText.setSequence(0);
        this.sportsText.setSequence(0);
        this.levelText.setSequence(0);
        this.moneyText.setSequence(0);
        this.lingshouText.setSequence(1);
        this.switchSubPage((byte) 0);
    }

    /**
     * Reached from page 6 and from the detail tab. Header labels and label sprites stay as the
     * previous page left them.
     */
    private void loadSportsRanking() {
        list.setHoverIndex(-1);
        list.getItems().clear();
        list.setOrigin( 35, 114);
        this.loadRanking(GameController.getInstance().warriorRanks);
    }

    private void loadExploitRanking() {
        list.setHoverIndex(-1);
        list.getItems().clear();
        list.setOrigin( 35, 114);
        this.loadRanking(GameController.getInstance().mageRanks);
    }

    private void loadLevelListRanking() {
        list.setHoverIndex(-1);
        list.getItems().clear();
        list.setOrigin( 35, 114);
        this.loadRanking(GameController.getInstance().taoistRanks);
    }

    /**
     * Requests the first batch of the current ranking type.
     *
     * @param ranks ranking queue of the page
     */
    private void loadRanking(ConcurrentLinkedQueue ranks) {
        GameController app = GameController.getInstance();
        Calendar cal = app.calendar;
        cal.get(Calendar.YEAR);
        cal.get(Calendar.MONTH);
        cal.get(Calendar.DAY_OF_MONTH);
        byte rankType = this.getRankType();
        // The device-info table named for this rank type is cleared before batch 0 is requested
        // for it.
        String key = AppState.deviceInfo.getTableName(rankType);
        AppState.deviceInfo.clearTable(key);
        this.setDisabled(true);
        app.sendRequest.sendRankList(rankType, (byte) 0);
    }

    // ==================== helpers ====================

    /**
     * Whether the current page shows the profession tabs.
     */
    private boolean isMultiTab() {
        // Pages 0, 3, 4 and 6 show the profession tab strip; pages 1 and 2 do not.
        return this.page == 0 || this.page == 6 || this.page == 3 || this.page == 4;
    }

    /**
     * Returns the ranking type requested for the current page.
     *
     * @return 2 while the second profession tab is selected, else the
     *         type of the page (1 by default, 5 for money, 16/17 for mounts)
     */
    public byte getRankType() {
        // The default 2 applies in detail view; page 6 also yields 2, so both request the same
        // type. On page 2, sub-tab 1 gives 17; page 0 or 5 gives 1.
        byte tab = 2;
        if (!this.showingDetail) {
            switch (this.page) {
            case 1:
                tab = 5;
                break;
            case 2:
                // mount sub-tabs
                if (this.subTabIndex == 0) {
                    tab = 16;
                } else {
                    tab = 17;
                }
                break;
            case 3:
                tab = 3;
                break;
            case 4:
                tab = 4;
                break;
            case 6:
                tab = 2;
                break;
            default:
                tab = 1;
                break;
            }
        }
        return tab;
    }

    /**
     * Maps a ranking type to its page.
     *
     * @param rankType ranking type
     * @return the page index
     */
    public byte toRankType(byte rankType) {
        // Maps types 1–4 back to the pages getRankType takes them from (1→0, 2→6, 3→3, 4→4). Every
        // other type, including 5, 16 and 17, maps to page 1.
        byte i;
        switch (rankType) {
        case 1:
            i = 0;
            break;
        case 2:
            i = 6;
            break;
        case 3:
            i = 3;
            break;
        case 4:
            i = 4;
            break;
        default:
            i = 1;
            break;
        }
        return i;
    }

    @Override
    public void onLayout() {
        // Fixed size. The title offset in drawSprite is half of this width.
        this.width = 762;
        this.height = 482;
    }
}
