/*
 * Three-tab team window: own team, other teams and other players, with mode holding the tab index.
 * onTap hit-tests the tab strip and records a pending tab, and onUpdate applies it, so the
 * children are rebuilt on the update tick rather than inside the touch handler. Touch, update,
 * paint and overlay drawing each branch on mode to a per-tab group of methods. Own-team state
 * comes from the scene's effectManager panel, which is null when the player has no team. The other
 * two lists are filled from outside through addOtherTeamEntry and addPlayerEntry after each tab
 * sends its query.
 */
package com.belromex.game.team;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseEntry;
import com.belromex.game.client.element.ExtraBase;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

/**
 * 团队窗口, 显示团队信息
 */
public class TeamWindow extends ControlWidget {
    // 标签位置
    private static final short[][] tabRects = { { -32, 18, 32, 147 },
            { -32, 165, 32, 147 }, { -32, 312, 32, 147 } };

    /**
     * Set by onTap when a tab other than the current one is hit; onUpdate consumes it and clears
     * it.
     */
    public boolean tabChanged;

    /**
     * Row index into tabRects recorded by onTap; onUpdate copies it into mode.
     */
    public byte pendingTab;

    /**
     * Background drawn only on the own-team tab, by animateClip.
     */
    public SpritePlayer teamBg = null;

    /**
     * Background shared by the other-teams and other-players tabs.
     */
    public SpritePlayer teamBgAlt = null;

    /**
     * The exit, dismiss and random buttons are all built at (61, 426); setupMyTeamPanel moves
     * dismiss to y 376 for a leader so it sits above exit.
     */
    public UiButton exitButton = null;

    public UiButton dismissButton = null;

    public UiButton randomButton = null;

    /**
     * Shows the team panel's notice; TeamNameListener opens input on it and onTeamConfirm submits
     * the result.
     */
    public UiButton nameInput = null;// 输入框

    /**
     * Opened for a tapped team member in touchMyTeamUp, and hidden by any release that it does not
     * consume.
     */
    public ContextMenu exitMenu = null;

    /**
     * Opened in mode 2 or 3 by the dismiss and exit listeners; it is hidden the same way as
     * exitMenu.
     */
    public ConfirmDialog optionMenu = null;// 选项菜单

    /**
     * Frame 1 or 0 mirrors dirtyFlag with no team, or effectManager.enabled for a leader.
     */
    UiButton rejectCheck = null;

    /**
     * Frame 1 or 0 mirrors pendingFlag with no team, or effectManager.pending for a leader.
     */
    UiButton shorthandedCheck = null;

    // 显示信息
    private int noticeFontSize = 18;

    /**
     * Filled by addOtherTeamEntry and shown only when mode is 1.
     */
    public AList otherTeamList = null;

    public UiButton applyButton = null;

    /**
     * Filled by addPlayerEntry and shown only when mode is 2.
     */
    public AList playerList = null;

    public UiButton inviteButton = null;

    /**
     * The three tab animations use sequence 1 for the active tab and 0 for the others. drawExtras
     * draws them at their tabRects rows.
     */
    private SpritePlayer myTeamAnim = null;

    private SpritePlayer otherTeamAnim = null;

    private SpritePlayer playerAnim = null;

    /**
     * Drawn behind the tab title in drawSprite; it is restarted and advanced every update.
     */
    private SpritePlayer titleAnim = null;

    public SpritePlayer captainBadgeAnim = null;

    /**
     * Checkbox state used for rejectCheck when the player is in no team.
     */
    public boolean dirtyFlag = false;

    /**
     * Checkbox state used for shorthandedCheck when the player is in no team.
     */
    public boolean pendingFlag = false;

    /**
     * Every per-mode dispatch here does nothing for a value outside 0 to 2.
     */
    public byte mode;// 0:我的队伍,1:其他队伍,2:其他玩家

    /**
     * Shown on the own-team tab when there is no team or the member list is empty. Like the other
     * two notices, it is parsed once at construction with noticeFontSize.
     */
    public TextLine[] teamRandomNotice;

    /**
     * Shown on the other-teams tab when otherTeamList has no items.
     */
    public TextLine[] noTeamNotice;

    /**
     * Shown on the other-players tab when playerList has no items.
     */
    public TextLine[] noPlayerNotice;

    // 游戏场景
    GameScene scene = GameController.getInstance().gameScene;

    /**
     * Builds every widget and animation for all three tabs up front, so switching tabs only
     * re-adds children. Resource paths are formed from AppState.uiPath plus a ui_game file name.
     */
    public TeamWindow(String pathPrefix, short[] anchorPos, short[] focusRect) {
        super(pathPrefix, anchorPos, focusRect);
        resetSplit(0);

        ResCache resCache = AppConfig.getResCache();
        // 我的队伍窗口动画
        StringBuilder builder2 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder2.append("ui_game/myteam.anm");
        myTeamAnim = new SpritePlayer(resCache.load(builder2.toString()));
        // 其他队伍窗口动画
        StringBuilder builder3 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder3.append("ui_game/otherTeam.anm");
        otherTeamAnim = new SpritePlayer(resCache.load(builder3.toString()));
        // 玩家窗口动画
        StringBuilder builder5 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder5.append("ui_game/otherPlayer.anm");
        playerAnim = new SpritePlayer(resCache.load(builder5.toString()));
        mode = 0;
        short[] buttonPos;
        Context ctx = AppConfig.getContext();
        StringBuilder builder8 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder8.append("ui_game/team_big_bg.anm");
        teamBg = new SpritePlayer(resCache.load(builder8.toString()));
        teamBg.play();
        teamRandomNotice = RichTextParser.parseRich(AppConfig.getContext().getString(
                R.string.TeamRandomNotice), 310, 24,
                this.noticeFontSize);
        noTeamNotice = RichTextParser.parseRich(AppConfig.getContext().getString(
                R.string.TeamNOteamNotice), 310, 24,
                this.noticeFontSize);
        noPlayerNotice = RichTextParser.parseRich(AppConfig.getContext().getString(
                R.string.TeamNoplayerNotice), 310, 24,
                this.noticeFontSize);

        // 名字输入框
        buttonPos = new short[2];
        // The text size is set before measuring so that the input's x offset equals the TeamName
        // label width at size 20 plus 2. For example, a label 80 pixels wide gives x = 82.
        RichTextParser.metrics.setTextSize(20);
        buttonPos[0] = (short) (RichTextParser.metrics.stringWidth(ctx
                .getString(R.string.TeamName)) + 2);
        buttonPos[1] = 30;
        String buttonText = "";
        String buttonImage = "ui_game/team_shuru.anm";
        nameInput = new UiButton(buttonText, buttonImage, buttonPos);
        nameInput.setTouchListener(new TeamNameListener(this));
        nameInput.setTextSize(18);

        // 退队按钮
        buttonPos[0] = 61;
        buttonPos[1] = 426;
        buttonText = ctx.getString(R.string.TeamExit);
        buttonImage = "ui_game/denglu.anm";
        exitButton = new UiButton(buttonText, buttonImage, buttonPos);
        exitButton.setTouchListener(new ExitListener(this));
        exitButton.setTextSize(18);

        // 解散队伍按钮
        buttonPos[0] = 61;
        buttonPos[1] = 426;
        buttonText = ctx.getString(R.string.TeamDismiss);
        buttonImage = "ui_game/denglu.anm";
        dismissButton = new UiButton(buttonText, buttonImage, buttonPos);
        dismissButton.setTouchListener(new DismissListener(this));
        dismissButton.setTextSize(18);

        // 随机组队
        buttonPos[0] = 61;
        buttonPos[1] = 426;
        buttonText = ctx.getString(R.string.TeamRandom);
        buttonImage = "ui_game/denglu.anm";
        randomButton = new UiButton(buttonText, buttonImage, buttonPos);
        randomButton.setTouchListener(new RandomListener(this));
        randomButton.setTextSize(18);

        // Both checkboxes share y 70; for shorthandedCheck only x is changed, to 190.
        buttonPos[0] = 10;
        buttonPos[1] = 70;
        buttonText = "";
        buttonImage = "ui_game/check.anm";
        this.rejectCheck = new UiButton(buttonText, buttonImage, buttonPos);
        this.rejectCheck.setFrameFixed(true);
        this.rejectCheck.setFrame(0);
        this.rejectCheck.setTouchListener(new ReadyToggleListener(this));

        buttonPos[0] = 190;
        buttonText = "";
        buttonImage = "ui_game/check.anm";
        this.shorthandedCheck = new UiButton(buttonText, buttonImage,
                buttonPos);
        this.shorthandedCheck.setFrameFixed(true);
        this.shorthandedCheck.setFrame(0);
        this.shorthandedCheck.setTouchListener(new ShorthandToggleListener(this));

        // 标题动画
        StringBuilder builder10 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder10.append("ui_game/").append("title_bg.anm");
        titleAnim = new SpritePlayer(resCache.load(builder10.toString()));

        // 队长标识
        StringBuilder builder11 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder11.append("ui_game/").append("duizhangbiaoshi.anm");
        captainBadgeAnim = new SpritePlayer(resCache
                .load(builder11.toString()));
        captainBadgeAnim.play();

        // 队员操作菜单
        short[] menuPos;
        short[] menuSize;
        menuSize = new short[4];
        menuPos = new short[2];
        menuSize[0] = 184;
        menuSize[1] = -10;
        menuSize[2] = 0;
        menuSize[3] = 0;
        // The member menu is placed relative to the window anchor, 92 right and 107 down.
        menuPos[0] = (short) (anchorPos[0] + 92);
        menuPos[1] = (short) (anchorPos[1] + 107);// y
        exitMenu = new ContextMenu("ui_game/menu_exit_bg_4.anm",
                menuPos, menuSize, 4);

        this.exitMenu.setVisible(false);

        // 退队/解散确认菜单, 沿用构造参数的数组
        focusRect[0] = 144;
        focusRect[1] = 0;
        focusRect[2] = 184;
        focusRect[3] = 40;
        // menuPos is reused after exitMenu was built with it.
        menuPos[0] = (short) (anchorPos[0] + 93);
        menuPos[1] = (short) (anchorPos[1] + 169);// y

        this.optionMenu = new ConfirmDialog("ui_game/friendOption.anm",
                menuPos, focusRect);
        // The confirm dialog gets no state listener.
        this.optionMenu.setStateListener((GestureListener) null);
        this.optionMenu.setVisible(false);

        // 其他队伍列表
        createOtherTeamList();

        // 其他队伍bg
        builder8 = new StringBuilder(String.valueOf(AppState.uiPath));
        builder8.append("ui_game/team_big_bg3.anm");
        teamBgAlt = new SpritePlayer(resCache.load(builder8.toString()));
        teamBgAlt.play();

        // 申请入队按钮
        buttonPos[0] = 61;
        buttonPos[1] = 426;
        buttonText = ctx.getString(R.string.TeamApply);
        buttonImage = "ui_game/denglu.anm";
        applyButton = new UiButton(buttonText, buttonImage, buttonPos);
        applyButton.setTouchListener(new InviteMemberListener(this));
        applyButton.setTextSize(18);

        // 玩家列表
        createPlayerList();

        // 邀请玩家入队
        buttonPos[0] = 61;
        buttonPos[1] = 426;
        buttonText = ctx.getString(R.string.TeamInvite);
        buttonImage = "ui_game/denglu.anm";
        inviteButton = new UiButton(buttonText, buttonImage, buttonPos);
        inviteButton.setTouchListener(new LeaderInviteListener(this));
        inviteButton.setTextSize(18);
    }

    /**
     * Clears all children, then adds the current tab's children. It is called from show and
     * whenever onUpdate switches tabs.
     */
    public void update2() {
        clearChildren();
        if (mode == 0) {
            setupMyTeamPanel();
        } else if (mode == 1) {
            setModeOtherTeam();
        } else if (mode == 2) {
            setModePlayerSearch();
        }
    }

    /**
     * Empty hook, called by onUpdate before mode changes.
     */
    public void resetMode() {
    }

    /**
     * Routes a touch to the current tab's handler. It returns false when mode matches no tab.
     */
    @Override
    protected boolean onChildTouch(short x, short y, int type) {
        boolean ret = false;
        if (mode == 0) {
            ret = touchMyTeam(x, y, type);
        } else if (mode == 1) {
            ret = touchOtherTeam(x, y, type);
        } else if (mode == 2) {
            ret = touchPlayerList(x, y, type);
        }
        return ret;
    }

    /**
     * Converts the tap to window-local coordinates, then tests each tab rect, stored as {x, y, w,
     * h}, with an extra 27 pixels of slack on the left. For tab 1, {-32,165,32,147} accepts x from
     * -59 to 0 and y from 165 to 312. Rows 0 and 1 both include y 165, and the loop order gives it
     * to tab 0. Tapping the current tab returns true without queuing a change; a tap outside every
     * tab returns false.
     */
    @Override
    protected boolean onTap(short x, short y) {
        boolean ret = false;
        x = (short) (x - coords[0]);
        y = (short) (y - coords[1]);

        byte tabId = this.mode;
        for (byte i = 0; i < tabRects.length; i = (byte) (i + 1)) {
            if ((x < tabRects[i][0] - 27)
                    || (x > (tabRects[i][0] + tabRects[i][2]))
                    || (y < tabRects[i][1])
                    || (y > (tabRects[i][1] + tabRects[i][3]))) {
                continue;
            }
            if (i != tabId) {
                tabChanged = true;
                pendingTab = i;
            }
            ret = true;
            break;
        }
        return ret;
    }

    @Override
    protected void onUpdate() {
        // A hidden window neither applies tab switches nor advances its animations.
        if (!isVisible()) {
            return;
        }
        if (tabChanged) {
            // The order matters: resetMode runs on the old mode, then mode changes, then update2
            // rebuilds the children for the new tab.
            resetMode();
            mode = pendingTab;
            update2();
            tabChanged = false;
        }

        // Per-tab tick. On the own-team tab this also advances both menus and polls the name
        // input.
        if (mode == 0) {
            this.onTeamConfirm();
        } else if (mode == 1) {
            updateOtherTeamList();
        } else if (mode == 2) {
            updatePlayerList();
        }
        // play is called every frame before update, on all four animations.
        titleAnim.play();
        titleAnim.update();
        myTeamAnim.play();
        myTeamAnim.update();
        otherTeamAnim.play();
        otherTeamAnim.update();
        playerAnim.play();
        playerAnim.update();
    }

    @Override
    protected void drawSprite(Graphics g, AffineTransform transform) {
        super.drawSprite(g, transform);
        // The title is placed at (177, 10) from the window origin, and the text is drawn at the
        // same point as titleAnim.
        int x = 185 - 8 + coords[0];
        int y = 5 + coords[1] + 5;
        titleAnim.draw(g, x, y, null);

        String text = "";
        if (mode == 0) {
            text = AppConfig.getContext().getString(R.string.TeamTitleMyTeam);
        } else if (mode == 1) {
            text = AppConfig.getContext().getString(R.string.TeamTitleOtherTeam);
        } else if (mode == 2) {
            text = AppConfig.getContext().getString(R.string.TeamTitleOtherPlayer);
        }
        // The text stays empty when mode matches no tab.
        g.drawOutlinedText(text, x, y, -205957, 3);
    }

    @Override
    public void paint(Graphics g) {
        if (!isVisible()) {
            return;
        }
        // Draws a 359 by 296 frame at (6, 35), then the tab strip, then the current tab's
        // background and labels.
        g.setColor(-16770015);
        g.drawFrame(6 + coords[0], 35 + coords[1], 359, 296);
        drawExtras(g);
        if (mode == 0) {
            animateClip(g);
        } else if (mode == 1) {
            drawOtherTeamInfo(g);
        } else if (mode == 2) {
            drawPlayerInfo(g);
        }
    }

    /**
     * Lists and menus are drawn here, after paint, so they sit above the backgrounds. Flash text,
     * when visible, is drawn at (40, 115) from the origin.
     */
    @Override
    public void paintOverlay(Graphics g) {
        if (mode == 0) {
            drawMyTeamList(g);
        } else if (mode == 1) {
            drawOtherTeamList(g);
        } else if (mode == 2) {
            drawPlayerList(g);
        }
        if (GameUtils.floatTextVisible) {
            GameUtils.drawFlashText(g, 40 + coords[0], coords[1] + 115);
        }
    }

    /**
     * All three tab animations share tab 0's x; only y changes, taken from each tabRects row.
     */
    private void drawExtras(Graphics g) {
        int x = tabRects[0][0] + coords[0];
        int y = tabRects[0][1] + coords[1];
        myTeamAnim.draw(g, x, y, null);
        y = tabRects[1][1] + coords[1];
        otherTeamAnim.draw(g, x, y, null);
        y = tabRects[2][1] + coords[1];
        playerAnim.draw(g, x, y, null);
    }

    /**
     * Clears the disabled state that setModeOtherTeam and setModePlayerSearch set.
     */
    @Override
    protected void onReset() {
        setDisabled(false);
    }

    /**
     * Empty body: a drag request does nothing here.
     */
    @Override
    public void dragTo(short x, short y) {
    }

    /**
     * Detaches the buttons and disposes the animations, nulling each field so that a second call
     * skips it.
     */
    @Override
    protected void onRelease() {
        if (exitButton != null) {
            exitButton.detach();
            exitButton = null;
        }
        if (rejectCheck != null) {
            rejectCheck.detach();
            rejectCheck = null;
        }
        if (shorthandedCheck != null) {
            shorthandedCheck.detach();
            shorthandedCheck = null;
        }
        if (dismissButton != null) {
            dismissButton.detach();
            dismissButton = null;
        }
        if (randomButton != null) {
            randomButton.detach();
            randomButton = null;
        }
        if (nameInput != null) {
            nameInput.detach();
            nameInput = null;
        }
        if (applyButton != null) {
            applyButton.detach();
            applyButton = null;
        }
        if (inviteButton != null) {
            inviteButton.detach();
            inviteButton = null;
        }
        if (myTeamAnim != null) {
            myTeamAnim.dispose();
            myTeamAnim = null;  
        }
        if (otherTeamAnim != null) {
            otherTeamAnim.dispose();
            otherTeamAnim = null;
        }
        if (titleAnim != null) {
            titleAnim.dispose();
            titleAnim = null;
        }
        if (playerAnim != null) {
            playerAnim.dispose();
            playerAnim = null;
        }
        if (teamBg != null) {
            teamBg.dispose();
            teamBg = null;
        }
        if (teamBgAlt != null) {
            teamBgAlt.dispose();
            teamBgAlt = null;
        }
        if (captainBadgeAnim != null) {
            captainBadgeAnim.dispose();
            captainBadgeAnim = null;
        }
    }

    /**
     * 显示窗口
     *
     */
    @Override
    public void show() {
        // Help type 16 takes priority: while it is pending, the help window is shown and this
        // window stays hidden.
        HelpWindow helpWindow = GameController.getInstance().gameScene.helpWindow;
        if ((helpWindow != null) && helpWindow.isPending(16)) {
            helpWindow.setHelpType((byte) 16);
        } else {
            setVisible(true);
            // Opening always starts on the own-team tab.
            mode = 0;
            update2();
            if (index != -1) {
                selected = true;
            }
        }
    }

    /**
     * Runs only when mode is 0, and clears the children again before adding them. With no team,
     * the name field is emptied and the checkboxes, driven by the local flags, are shown with the
     * random button. In a team, the field shows the panel notice and the member hover is cleared.
     * The leader gets checkboxes bound to the panel flags plus dismiss above exit, while other
     * members get only exit.
     */
    public void setupMyTeamPanel() {
        if (mode == 0) {
            clearChildren();
            myTeamAnim.setSequence(1);
            otherTeamAnim.setSequence(0);
            playerAnim.setSequence(0);
            GameController controller = GameController.getInstance();
            GameScene scene = controller.gameScene;
            addChild(nameInput);
            if (scene.effectManager == null) {
                nameInput.setText("");
                addChild(rejectCheck);
                addChild(shorthandedCheck);
                rejectCheck.setFrame(dirtyFlag ? 1 : 0);
                shorthandedCheck.setFrame(pendingFlag ? 1 : 0);
                addChild(randomButton);
            } else {
                nameInput.setText(scene.effectManager.notice);
                GameController.getInstance().gameScene.effectManager.memberList.setHoverIndex(-1);
                if (scene.isMyRole(scene.effectManager.teamId)) {
                    // 队长
                    addChild(rejectCheck);
                    addChild(shorthandedCheck);
                    rejectCheck
                            .setFrame(scene.effectManager.enabled ? 1 : 0);
                    shorthandedCheck
                            .setFrame(scene.effectManager.pending ? 1 : 0);
                    dismissButton.coords[1] = 376;
                    exitButton.coords[1] = 426;;
                    addChild(dismissButton);
                } else {
                    // 队员
                    exitButton.coords[1] = 426;;
                }
               
                addChild(exitButton);
            }
        }
    }

    /**
     * 加队伍信息
     */
    public void addTeamEntry(PlayerActor entry) {
        // effectManager must be non-null here, and every existing item's data must be a
        // PlayerActor. An entry whose roleId is already listed is ignored.
        TeamMemberPanel worldTeam = GameController.getInstance().gameScene.effectManager;
        AList memberList = worldTeam.memberList;
        ArrayList listItems = memberList.getItems();
        for (int i = 0; i < listItems.size(); i++) {
            if (((PlayerActor) ((MenuItem2) listItems.get(i))
                    .getData()).roleId == entry.roleId) {
                return;
            }
        }
        MenuItem2 item = new MenuItem2(entry);
        item.setData(entry);
        // The item size matches the 320 by 52 cells that the lists are built with.
        item.setX((short) 320);
        item.setY((short) 52);
        worldTeam.memberList.getItems().add(item);
    }

    /**
     * 确认输入
     *
     */
    private void onTeamConfirm() {
        // Called every frame on the own-team tab. A confirmed, non-empty name is sent as a rename
        // request. The field is then reset to the panel's notice regardless of what was typed.
        GameController gameController = GameController.getInstance();
        TeamMemberPanel worldTeam = gameController.gameScene.effectManager;
        if (worldTeam != null) {
            worldTeam.memberList.update();
            if (GameUtils.confirmTextInput(nameInput, R.string.login_hint_team)) {
                String text = nameInput.getText();
                if ((text != null) && !text.equals("")) {
                    GameController.getInstance().sendRequest.sendRenameTeam(text);
                }
                nameInput.setText(worldTeam.notice);
            }
        }
        // The menus are advanced even when there is no team.
        exitMenu.onUpdate();
        optionMenu.onUpdate();
    }

    /**
     * Action 2 goes to the move handler, 0 to the down handler and 1 to the up handler; any other
     * action returns false.
     */
    private boolean touchMyTeam(short px, short py, int action) {
        boolean ret = false;
        if (action == 2) {
            ret = touchMyTeamMove(px, py, action);
        } else if (action == 0) {
            ret = touchMyTeamDown(px, py, action);
        } else if (action == 1) {
            ret = touchMyTeamUp(px, py, action);
        }
        return ret;
    }

    /**
     * Touches outside the window return false. A visible menu gets the screen-space point first.
     * do/while(false) serves as a block that break can leave. The member list gets window-local
     * coordinates.
     */
    private boolean touchMyTeamDown(short px, short py, int action) {
        boolean ret = false;
        if (!containsPoint(px, py)) {
            return ret;
        }
        do {
            if (exitMenu.isVisible()) {
                if (exitMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
            }
            if (optionMenu.isVisible()) {
                if (optionMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
            }
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            TeamMemberPanel worldTeam = GameController.getInstance().gameScene.effectManager;
            if (worldTeam != null) {
                ret = worldTeam.memberList.onInput(px, py, action);
            }
        } while (false);
        return ret;
    }

    private boolean touchMyTeamUp(short px, short py, int action) {
        boolean ret = false;
        if (!containsPoint(px, py)) {
            return ret;
        }
        do {
            if (this.exitMenu.isVisible()) {
                if (exitMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
                // A release that the open menu does not consume closes it, so tapping elsewhere
                // dismisses it.
                this.exitMenu.setVisible(false);
            }
            if (optionMenu.isVisible()) {
                if (optionMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
                optionMenu.setVisible(false);
            }
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            GameController gameController = GameController.getInstance();
            TeamMemberPanel worldTeam = gameController.gameScene.effectManager;
            if (worldTeam != null) {
                ret = worldTeam.memberList.onInput(px, py, action);
                // A hit on a member opens exitMenu for that actor. If the member is the local
                // player, a notice is shown instead.
                int index = worldTeam.memberList.getHoverIndex();
                if (ret && (index != -1)) {
                    PlayerActor actor = (PlayerActor) ((MenuItem2) worldTeam.memberList
                            .getItems().get(index)).getData();
                    if (gameController.gameScene.isMyRole(actor.roleId)) {
                        gameController.noticeWindow.loadSprite(AppConfig
                                .getContext().getString(R.string.TeamIsOwn));
                    } else {
                        exitMenu.open(actor);
                    }
                }
            }
        } while (false);
        return ret;
    }

    /**
     * Returns true for any move inside the window, even when neither menu nor list uses it.
     */
    private boolean touchMyTeamMove(short px, short py, int action) {
        boolean ret = false;
        if (!containsPoint(px, py)) {
            return ret;
        }
        do {
            if (exitMenu.isVisible()) {
                if (exitMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
            }
            if (optionMenu.isVisible()) {
                if (optionMenu.onChildTouch(px, py, action)) {
                    ret = true;
                    break;
                }
            }
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            TeamMemberPanel worldTeam = GameController.getInstance().gameScene.effectManager;
            if (worldTeam != null) {
                worldTeam.memberList.onInput(px, py, action);
            }
            ret = true;
        } while (false);
        return ret;
    }

    /**
     * Draws the own-team background and labels. The TeamName label is yellow in a team and gray
     * otherwise. A leader sees the reject and shorthanded labels, other members see neither, and a
     * player with no team sees the reject and think labels.
     */
    private void animateClip(Graphics g) {
        teamBg.draw(g, coords[0] + 21, coords[1] + 154, null);
        g.setTextSize(18.0f);
        Context ctx = AppConfig.getContext();

        if (scene.effectManager != null)
            g.setColor(Color.YELLOW);
        else
            g.setColor(Color.GRAY);
        g.drawText(ctx.getString(R.string.TeamName), 89 + coords[0], coords[1] + 25
                + 28, 10);

        g.setColor(Color.YELLOW);

        if (scene.effectManager != null) {
            if (scene.isMyRole(scene.effectManager.teamId)) {
                g.drawText(ctx.getString(R.string.TeamCheckReject),
                        240 + coords[0], coords[1] + 25 + 62, 0);
                g.drawText(ctx.getString(R.string.TeamCheckShorthanded),
                        60 + coords[0], coords[1] + 25 + 62, 0);
            }
        } else {
            g.drawText(ctx.getString(R.string.TeamCheckReject), 240 + coords[0],
                    coords[1] + 25 + 62, 0);
            g.drawText(ctx.getString(R.string.TeamCheckThink), 60 + coords[0],
                    coords[1] + 25 + 62, 0);
        }
    }

    /**
     * Shows the member list only when there is a team with at least one member; otherwise it draws
     * the random-team notice at (30, 200).
     */
    private void drawMyTeamList(Graphics g) {
        GameController controller = GameController.getInstance();
        TeamMemberPanel teamPanel = controller.gameScene.effectManager;
        if ((teamPanel != null) && (teamPanel.memberList.getItems().size() > 0)) {
            teamPanel.memberList.paintAt(g, coords[0], coords[1], null);
        } else {
            RichTextParser.drawRich(g, teamRandomNotice,
                    30 + coords[0], 200 + coords[1]);
        }
        exitMenu.paintAt(g, coords[0], coords[1], null);
        optionMenu.paintAt(g, coords[0], coords[1], null);
    }

    /**
     * Relies on update2 having cleared the children. It queries with argument 0, while the player
     * tab sends 1.
     */
    private void setModeOtherTeam() {
        myTeamAnim.setSequence(0);
        otherTeamAnim.setSequence(1);
        playerAnim.setSequence(0);
        addChild(applyButton);
        // Stays disabled until the list push arrives; the request is sent every time this tab is
        // opened.
        setDisabled(true);
        GameController.getInstance().sendRequest.sendQueryNearbyTeam((byte) 0);

    }

    /**
     * The list is placed at (25, 81) with 320 by 52 cells, shows six rows and has scrolling turned
     * off. createPlayerList uses identical geometry, and only one of the two is drawn at a time.
     */
    private void createOtherTeamList() {
        otherTeamList = new AList((byte) 1, 25, 81,
                (short) 320, (short) 52, (byte) 6);
        otherTeamList.index = 10;
        otherTeamList.setVisibleSpan((short) 6);
        otherTeamList.setVisible(true);
        otherTeamList.loadImage("mode_select.png");
        StringBuilder downArrowPath = new StringBuilder(String.valueOf(AppState.uiPath));
        downArrowPath.append("ui_game/").append("jiantou_down.anm");

        StringBuilder upArrowPath = new StringBuilder(String.valueOf(AppState.uiPath));
        upArrowPath.append("ui_game/").append("jiantou_up.anm");

        otherTeamList.setArrowImages(downArrowPath.toString(),
                upArrowPath.toString());
        otherTeamList.setScrollable(false);
    }

    /**
     * Unlike addTeamEntry, this does no duplicate check, so repeated entries are appended.
     */
    public void addOtherTeamEntry(ExtraBase entry) {
        MenuItem2 item = new MenuItem2(entry);
        item.setData(entry);
        item.setX((short) 320);
        item.setY((short) 52);
        otherTeamList.getItems().add(item);
    }

    private void updateOtherTeamList() {
        otherTeamList.update();
    }

    /**
     * The three handlers below behave the same: any event inside the window is forwarded in local
     * coordinates and consumed.
     */
    private boolean touchOtherTeam(short px, short py, int action) {
        boolean ret = false;
        if (action == 2) {
            ret = touchOtherTeamMove(px, py, action);
        } else if (action == 0) {
            ret = touchOtherTeamDown(px, py, action);
        } else if (action == 1) {
            ret = touchOtherTeamUp(px, py, action);
        }
        return ret;
    }

    private boolean touchOtherTeamDown(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            otherTeamList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    private boolean touchOtherTeamUp(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            otherTeamList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    private boolean touchOtherTeamMove(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            otherTeamList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    /**
     * Column headers sit at y 45, with the name at x 25 and the state at x 275.
     */
    private void drawOtherTeamInfo(Graphics g) {
        teamBgAlt.draw(g, 21 + coords[0], 80 + coords[1], null);
        g.setColor(Color.argb(255, 250, 157, 4));
        g.setTextSize(18.0f);
        g.drawText(AppConfig.getContext().getString(R.string.TeamName), 25 + coords[0], 45 + coords[1], 0);
        g.drawText(AppConfig.getContext().getString(R.string.TeamState), 275 + coords[0], 45 + coords[1], 0);
    }

    private void drawOtherTeamList(Graphics graphics) {
        // The text size is set before either branch so list and notice use noticeFontSize.
        graphics.setTextSize(noticeFontSize);
        if (this.otherTeamList.getItems().size() > 0) {
            otherTeamList.paintAt(graphics, coords[0], coords[1], null);
        } else {
            RichTextParser.drawRich(graphics, noTeamNotice, 30
                    + coords[0], 200 + coords[1]);
        }
    }

    /**
     * Same pattern as setModeOtherTeam: it highlights the third tab, adds the invite button,
     * disables the window and sends query argument 1.
     */
    private void setModePlayerSearch() {
        myTeamAnim.setSequence(0);
        otherTeamAnim.setSequence(0);
        playerAnim.setSequence(1);
        addChild(inviteButton);
        setDisabled(true);

        GameController.getInstance().sendRequest.sendQueryNearbyTeam((byte) 1);
    }

    private void createPlayerList() {
        playerList = new AList((byte) 1, 25, 81,
                (short) 320, (short) 52, (byte) 6);
        playerList.index = 10;
        playerList.setVisibleSpan((short) 6);
        playerList.setVisible(true);
        playerList.loadImage("mode_select.png");

        StringBuilder path = new StringBuilder(String.valueOf(AppState.uiPath));
        path.append("ui_game/").append("jiantou_down.anm");

        StringBuilder path2 = new StringBuilder(String.valueOf(AppState.uiPath));
        path2.append("ui_game/").append("jiantou_up.anm");

        playerList.setArrowImages(path.toString(), path2.toString());
        playerList.setScrollable(false);

    }

    /**
     * 加玩家信息
     */
    public void addPlayerEntry(BaseEntry entry) {
        // Entries are appended without a duplicate check.
        MenuItem2 item = new MenuItem2(entry);
        item.setData(entry);
        item.setX((short) 320);
        item.setY((short) 52);
        playerList.getItems().add(item);
    }

    private void updatePlayerList() {
        playerList.update();
    }

    /**
     * Uses the same action routing as touchMyTeam, and every handler consumes any event inside the
     * window.
     */
    private boolean touchPlayerList(short px, short py, int action) {
        boolean ret = false;
        if (action == 2) {
            ret = touchPlayerMove(px, py, action);
        } else if (action == 0) {
            ret = touchPlayerDown(px, py, action);
        } else if (action == 1) {
            ret = touchPlayerUp(px, py, action);
        }
        return ret;
    }

    private boolean touchPlayerDown(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            playerList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    private boolean touchPlayerUp(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            playerList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    private boolean touchPlayerMove(short px, short py, int action) {
        boolean ret = false;
        if (containsPoint(px, py)) { // 事件在菜单区域
            px = (short) (px - coords[0]);
            py = (short) (py - coords[1]);
            playerList.onInput(px, py, action);
            ret = true;
        }
        return ret;
    }

    /**
     * Three column headers at y 45, placed at x 25, 155 and 265.
     */
    private void drawPlayerInfo(Graphics g) {
        teamBgAlt.draw(g, 21 + coords[0], 80 + coords[1], null);
        g.setColor(Color.argb(255, 250, 157, 4));
        g.setTextSize(18.0f);
        g.drawText(AppConfig.getContext().getString(R.string.TeamPlayerName), 25 + coords[0], 45 + coords[1], 0);
        g.drawText(AppConfig.getContext().getString(R.string.TeamLvl), 155 + coords[0], 45 + coords[1], 0);
        g.drawText(AppConfig.getContext().getString(R.string.guild_verify_profession), 265 + coords[0], 45 + coords[1], 0);
    }

    private void drawPlayerList(Graphics graphics) {
        graphics.setTextSize(noticeFontSize);
        if (this.playerList.getItems().size() > 0) {
            playerList.paintAt(graphics, coords[0], coords[1], null);
        } else {
            RichTextParser.drawRich(graphics, noPlayerNotice,
                    30 + coords[0], 200 + coords[1]);
        }
    }

    @Override
    public void onLayout() {
        // The window size is fixed at 370 by 475 whatever the content.
        width = 370;
        height = 475;
    }
}
