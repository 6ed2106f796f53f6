/*
 * Tutorial guide command. On its first update it picks a screen rectangle from args[0], which may
 * be a fixed UI element, an actor on the map, or coordinates given in args[1..4]. It then places a
 * guide arrow beside that rectangle in the direction named by args[5] and tags the arrow with
 * args[6]. onTouch returns false for touches inside the rectangle and true for touches outside it.
 * Later updates check for completion: a tap or double-tap flag on the chosen button, a hover on an
 * AList, or, when no target was set, the runner's paused flag. On completion the arrow is hidden,
 * the runner is unpaused and scrolling of the skill list is turned back on.
 */
package com.belromex.game.script.command;

import android.graphics.Rect;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.script.IScript$GuildArrowType;
import com.belromex.game.script.IScript$TipSetType;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.bubble.PotentialMenu;

public class SCTipSet extends ScriptCommand {

    /**
     * Screen rectangle of the element being pointed at, filled in state 0 and tested by onTouch.
     * It starts empty, so until state 0 fills it, contains() is false for every point.
     */
    private Rect area = new Rect();
    /**
     * Guide arrow created in start, moved and shown in state 0, hidden on completion and detached
     * in end.
     */
    private UiButton arrow;
    /**
     * Widget whose flags decide completion. Only the WEAPON, ATTRIBUTE and MENU/SKILL1/QIANGHUA1
     * cases set it; with every other type it stays null and completion falls back to
     * runner.paused.
     */
    private Object target;
    /**
     * Selects which UiButton flag state 1 consumes; it is assigned only together with target.
     */
    private SCTipSet$TouchType touchType;

    @Override
    public void start() {
        // The arrow starts hidden at (0,0) with an empty label and is registered with the
        // WidgetManager; state 0 later moves it and makes it visible.
        arrow = new UiButton("", "ui_game/jiantou_zhiyin.anm", new short[] {
                (short) 0, (short) 0 });
        arrow.setListenerType(1);
        arrow.setVisible(false);
        arrow.setFocus(true, 1);
        arrow.setTextColor(0xff0125e0);
        arrow.setBackgroundColor(0xffffffff);
        WidgetManager.getInstance().addWidget(arrow);

    }

    @Override
    public void end() {
        // Guards against end running before start or running twice; nulling the field makes a
        // second call a no-op.
        if (arrow != null) {
            arrow.detach();
            arrow = null;
        }
    }

    @Override
    public void render(Graphics g) {
    }

    @Override
    public boolean onTouch(short x, short y, int pointer) {
        // Worked example: with area (100,200)-(164,264), a touch at (120,220) returns false and
        // one at (10,10) returns true. The right and bottom edges are exclusive under
        // Rect.contains.
        return !area.contains(x, y);
    }

    @Override
    public void update() {
        // The scene is fetched on every update because both the rectangle cases and the completion
        // step read its panels.
        GameScene gs = GameController.getInstance().gameScene;
        switch (state) {
        case 0:
            ScriptRunner.logInfo("指示相对某一个actor的坐标");
            int w, h;
            int dx = 0, dy = 0;
            // valueOf throws IllegalArgumentException when the upper-cased args[0] names no
            // constant, so the default branch below only catches constants that have no case here.
            IScript$TipSetType type = IScript$TipSetType.valueOf(args[0].toUpperCase());
            switch (type) {
            case WEAPON:
                // The rectangle is a fixed 64x64 square at the package window anchor plus the
                // first slot's offset. Completion needs a double tap on that slot's widget.
                short[] rs = gs.attPageBgWindow.getAnchor();
                area.left = rs[0] + gs.attPageBgWindow.slotPositions[0][0];
                area.top = rs[1] + gs.attPageBgWindow.slotPositions[0][1];
                area.right = area.left + 64;
                area.bottom = area.top + 64;
                target = gs.attPageBgWindow.slots[0].widget;
                touchType = SCTipSet$TouchType.doubleTap;
                break;
            case ATTRIBUTE:
                // This case uses the window's coords instead of getAnchor, and takes the gold
                // button's width and height from getBounds()[2] and [3]. Completion needs a single
                // tap on the gold button.
                PackageWindow pw = gs.attPageBgWindow;
                area.left = pw.coords[0] + pw.buttonPositions[0][0];
                area.top = pw.coords[1] + pw.buttonPositions[0][1];
                area.right = area.left + pw.goldButton.getBounds()[2];
                area.bottom = area.top + pw.goldButton.getBounds()[3];
                target = pw.goldButton;
                touchType = SCTipSet$TouchType.tap;
                break;
            case MONSTER:
                // Points at the monster actor named "82". If it is not found, area keeps whatever
                // it held before.
                positionOn(Level.ObjType.MONSTER, "82");
                break;

            case MENU:
            case SKILL1:
            case QIANGHUA1:
                // Three tip types share the friend button's rectangle and wait for a single tap on
                // it.
                area.left = gs.btnFriend.coords[0];
                area.top = gs.btnFriend.coords[1];
                area.right = area.left + gs.btnFriend.getBounds()[2];
                area.bottom = area.top + gs.btnFriend.getBounds()[3];
                target = gs.btnFriend;
                touchType = SCTipSet$TouchType.tap;
                break;
            case QIANGHUA2:
            case SKILL2:
            case PACKAGE:
                // The kind of the named level entry selects which action panel cell is pointed at.
                byte index = 0;
                switch (type) {
                case QIANGHUA2:
                    index = BinDataManager.getInstance().getLevel("炼器").kind; // 炼器按钮
                    break;
                case SKILL2:
                    index = BinDataManager.getInstance().getLevel("技能").kind; // 技能按钮
                    break;
                case PACKAGE:
                    index = BinDataManager.getInstance().getLevel("背包").kind; // 背包按钮
                    break;
                }
                PotentialMenu pm = gs.actionPanel;
                area.left = pm.coords[0] + pm.cellPositions[index][0];
                // The cell rectangle is raised 35 pixels above the stored cell position; for
                // example, coords y 600 and a cell offset y of 20 give a top of 585.
                area.top = pm.coords[1] + pm.cellPositions[index][1] - 35;
                area.right = area.left + pm.cellWidth;
                area.bottom = area.top + pm.cellHeight;
                break;

            case CHUANCHENG3:
            case QIANGHUA3:
                // Fixed 64x64 square at slot index 4 of AttributeWindow's static slot table.
                rs = gs.attributeWindow.getAnchor();
                area.left = rs[0] + AttributeWindow.slotPositions[4][0];
                area.top = rs[1] + AttributeWindow.slotPositions[4][1];
                area.right = area.left + 64;
                area.bottom = area.top + 64;
                break;
            case CHUANCHENG5:
                // Same square as WEAPON, but no target is set, so completion depends on
                // runner.paused.
                rs = gs.attPageBgWindow.getAnchor();
                area.left = rs[0] + gs.attPageBgWindow.slotPositions[0][0];
                area.top = rs[1] + gs.attPageBgWindow.slotPositions[0][1];
                area.right = area.left + 64;
                area.bottom = area.top + 64;
                break;
            case CHUANCHENG4:
                rs = gs.equipManagerWindow.getAnchor();
                // Covers the lower half of the equipment manager window. Both the top offset and
                // the height are half the window height; for example, a height of 301 gives 150
                // for each.
                area.left = rs[0];
                area.top = rs[1]
                        + (gs.equipManagerWindow.height >> 1);
                area.right = area.left + gs.equipManagerWindow.width;
                area.bottom = area.top + (gs.equipManagerWindow.height >> 1);
                break;
            case CHUANCHENG1:
                // Points at the NPC actor named "6".
                positionOn(Level.ObjType.NPC, "6");
                break;
            case CHUANCHENG2:
                rs = gs.npcOptionPanel.getAnchor();
                // A fixed 358x45 area at the option list origin, taken from getSizes()[0] and [1].
                area.left = rs[0] + gs.npcOptionPanel.optionList.getSizes()[0];
                area.top = rs[1] + gs.npcOptionPanel.optionList.getSizes()[1];
                area.right = area.left + 358;
                area.bottom = area.top + 45;
                break;
            case CHUANCHENG6:
                rs = gs.equipUpgradeWindow.getAnchor();
                // bounds[0] and [1] are an inner offset and bounds[2] and [3] the size. They are
                // added on top of the window anchor and the button's coords; the cases below reuse
                // this pattern for other buttons.
                short[] bounds = gs.equipUpgradeWindow.titleButton.getBounds();
                area.left = rs[0] + gs.equipUpgradeWindow.titleButton.coords[0]
                        + bounds[0];
                area.top = rs[1] + gs.equipUpgradeWindow.titleButton.coords[1]
                        + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case CHUANCHENG7:
                rs = gs.jichengBgRed.getAnchor();
                bounds = gs.jichengBgRed.okButton.getBounds();
                area.left = rs[0] + gs.jichengBgRed.okButton.coords[0] + bounds[0];
                area.top = rs[1] + gs.jichengBgRed.okButton.coords[1] + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case CHUANCHENG8:
                rs = gs.jichengOkButton.getAnchor();
                bounds = gs.jichengOkButton.okButton.getBounds();
                area.left = rs[0] + gs.jichengOkButton.okButton.coords[0]
                        + bounds[0];
                area.top = rs[1] + gs.jichengOkButton.okButton.coords[1]
                        + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case CHUANCHENG9:
            case EXIT_ATTRIBUTE:
                // The focus rectangle is grown by 12 pixels on each side. For example, anchor
                // (100,50) and focus (10,20,200,80) give left 98, top 58, right 322 and bottom
                // 162.
                rs = gs.attributeWindow.getAnchor();
                bounds = gs.attributeWindow.getFocusRect();
                area.left = rs[0] + bounds[0] - 12;
                area.top = rs[1] + bounds[1] - 12;
                area.right = area.left + bounds[2] + 24;
                area.bottom = area.top + bounds[3] + 24;
                break;
            case QIANGHUA4:
                rs = gs.refinePanel.getAnchor();
                bounds = gs.refinePanel.enhanceButton.getBounds();
                area.left = rs[0] + gs.refinePanel.enhanceButton.coords[0] + bounds[0];
                area.top = rs[1] + gs.refinePanel.enhanceButton.coords[1] + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case QIANGHUA5:
                rs = gs.refinePanel.confirmDialog.getAnchor();
                bounds = gs.refinePanel.confirmDialog.yesButton.getBounds();
                area.left = rs[0] + gs.refinePanel.confirmDialog.yesButton.coords[0]
                        + bounds[0];
                area.top = rs[1] + gs.refinePanel.confirmDialog.yesButton.coords[1]
                        + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case QIANGHUA6:
                rs = gs.refinePanel.getAnchor();
                bounds = gs.refinePanel.getFocusRect();
                area.left = rs[0] + bounds[0] - 12;
                area.top = rs[1] + bounds[1] - 12;
                area.right = area.left + bounds[2] + 24;
                area.bottom = area.top + bounds[3] + 24;
                break;
            case EXIT_PACKAGE:
                rs = gs.attPageBgWindow.getAnchor();
                bounds = gs.attPageBgWindow.getFocusRect();
                area.left = rs[0] + bounds[0] - 12;
                area.top = rs[1] + bounds[1] - 12;
                area.right = area.left + bounds[2] + 24;
                area.bottom = area.top + bounds[3] + 24;
                break;
            case SKILL3:
                rs = gs.skillPanel.getAnchor();
                // Points at the first skill list cell and disables list scrolling. The completion
                // step turns scrolling back on.
                area.left = rs[0] + gs.skillPanel.skillList.getSizes()[0];
                area.top = rs[1] + gs.skillPanel.skillList.getSizes()[1];
                area.right = area.left + gs.skillPanel.skillList.getCellWidth();
                area.bottom = area.top + gs.skillPanel.skillList.getCellHeight();
                gs.skillPanel.skillList.setScrollDisabled(true);
                break;
            case SKILL4:
                rs = gs.skillPanel.getAnchor();
                bounds = gs.skillPanel.levelUpButton.getBounds();
                area.left = rs[0] + gs.skillPanel.levelUpButton.coords[0] + bounds[0];
                area.top = rs[1] + gs.skillPanel.levelUpButton.coords[1] + bounds[1];
                area.right = area.left + bounds[2];
                area.bottom = area.top + bounds[3];
                break;
            case SKILL5:
                rs = gs.skillPanel.getAnchor();
                bounds = gs.skillPanel.getFocusRect();
                area.left = rs[0] + bounds[0] - 12;
                area.top = rs[1] + bounds[1] - 12;
                area.right = area.left + bounds[2] + 24;
                area.bottom = area.top + bounds[3] + 24;
                break;
            case MAP1:
                rs = gs.mapButtonWindow.getAnchor();
                // Fixed 184x68 area at the map button window's anchor.
                area.left = rs[0];
                area.top = rs[1];
                area.right = area.left + 184;
                area.bottom = area.top + 68;
                break;
            case MAP2:
                rs = gs.mapBackground.getAnchor();
                // Offset and size come from args[1] to args[4], relative to the map background
                // anchor. parseInt throws NumberFormatException on non-numeric text.
                area.left = rs[0] + Integer.parseInt(args[1]);
                area.top = rs[1] + Integer.parseInt(args[2]);
                area.right = area.left + Integer.parseInt(args[3]);
                area.bottom = area.top + Integer.parseInt(args[4]);
                break;
            case MAP3:
                rs = gs.mapBackground.getAnchor();
                bounds = gs.mapBackground.getFocusRect();
                area.left = rs[0] + bounds[0] - 12;
                area.top = rs[1] + bounds[1] - 12;
                area.right = area.left + bounds[2] + 24;
                area.bottom = area.top + bounds[3] + 24;
                break;
            case NORMAL:
                // Unlike MAP2, these are absolute screen coordinates with no anchor added.
                area.left = Integer.parseInt(args[1]);
                area.top = Integer.parseInt(args[2]);
                area.right = area.left + Integer.parseInt(args[3]);
                area.bottom = area.top + Integer.parseInt(args[4]);
                break;
            case GETLOOT:
                // Shop button rectangle with no target set, so completion relies on runner.paused.
                area.left = gs.btnShop.coords[0];
                area.top = gs.btnShop.coords[1];
                area.right = area.left + gs.btnShop.getBounds()[2];
                area.bottom = area.top + gs.btnShop.getBounds()[3];
                break;

            default:
                // area is left as it was, and args[5] and args[6] are still read below.
                ScriptRunner.logError("TipSet:" + args[0] + "不存在");
                break;
            }

            // Clears the button's flags before state 1 starts consuming them, so only gestures
            // made after the tip appears can complete it.
            if (target instanceof UiButton) {
                ((UiButton) target).clearFlags();
            }

            // 方向("U,D,L,R,RU,RD,LU,LD")
            switch (IScript$GuildArrowType.valueOf(args[5].toUpperCase())) {
            // Each direction picks an anchor point on an edge of the rectangle plus a press
            // offset. For RD the anchor is the top center: area (100,200)-(164,264) gives
            // (132,200) with offset (-18,-34).
            case RD:
                dx = -18;
                dy = -34;
                w = area.centerX();
                h = area.top;
                break;
            case RU:
                dx = -18;
                dy = 35;
                w = area.centerX();
                h = area.bottom;
                break;
            // Anchors at the middle of the left edge, with the press offset 44 pixels to the left.
            case R:
                dx = -44;
                w = area.left;
                h = area.centerY();
                break;
            case D:
                dy = -40;
                w = area.centerX();
                h = area.top;
                break;
            // Anchors at the bottom center, with the press offset 44 pixels down.
            case U:
                dy = 44;
                w = area.centerX();
                h = area.bottom;
                break;
            case L:
                // Mirror of R: anchors at the middle of the right edge, with the offset 44 pixels
                // to the right.
                dx = 44;
                w = area.right;
                h = area.centerY();
                break;
            case LD:
                dx = 22;
                dy = -34;
                w = area.centerX();
                h = area.top;
                break;
            case LU:
                dx = 16;
                dy = 35;
                w = area.centerX();
                h = area.bottom;
                break;

            // Any constant without a case here puts the arrow at the origin with no offset.
            default:
                w = 0;
                h = 0;
                dx = 0;
                dy = 0;
                break;

            }
            // The coordinates are cast to short, so values outside -32768 to 32767 wrap.
            arrow.setPosition((short) w, (short) h);
            // The direction's ordinal picks the arrow animation frame, so reordering the
            // IScript$GuildArrowType constants changes which frame is shown.
            arrow.setFrame(IScript$GuildArrowType.valueOf(args[5].toUpperCase())
                    .ordinal());
            // args[5] and args[6] are read for every type, so at least seven arguments are needed.
            arrow.setTag(args[6]);
            arrow.setPressPosition((short) dx, (short) dy);
            arrow.setVisible(true);
            setState(1);
            break;
        case 1:
            boolean ok;
            if (target != null) {
                if (target instanceof UiButton) {
                    UiButton b = (UiButton) target;
                    // A tap waits on the drag flag and a double tap on the double-click flag; any
                    // other touchType counts as not done.
                    ok = touchType.equals(SCTipSet$TouchType.tap) ? b.consumeDragFlag()
                            : (touchType.equals(SCTipSet$TouchType.doubleTap) ? b
                                    .consumeDoubleClickFlag() : false);
                } else if (target instanceof AList) {
                    // An AList target counts as done once any row is hovered; -1 means no row is
                    // hovered.
                    ok = ((AList) target).getHoverIndex() != -1;
                } else if (target instanceof Role) {
                    Role r = (Role) target;
                    ok = false;
                } else {
                    ok = false;
                }
            } else {
                // With no target, the tip ends when the runner's paused flag is true.
                ok = runner.paused;
            }
            if (ok) {
                // Scrolling is re-enabled whichever type ran, which undoes what SKILL3 did.
                setState(2);
                arrow.setVisible(false);
                runner.setPaused(false);
                gs.skillPanel.skillList.setScrollDisabled(false);
            }
            break;
        }
    }

    /**
     * Finds the named actor and, if it has a rectangle, shifts that rectangle by the scene offset
     * and pads it by 64 pixels on the left and right and 32 above and below. For example, left
     * 300, width 40 and offset X -100 give left 136 and right 304. If the actor or its rectangle
     * is missing, area is left untouched.
     */
    private void positionOn(Level.ObjType type, String name) {
        Role role = (Role) GameController.findActor(type, name);
        if (role != null) {
            short[] exBoundsCurrent = role.computeRect();
            if (exBoundsCurrent != null) {
                short left = exBoundsCurrent[0];
                short top = exBoundsCurrent[1];
                area.left = (int) GameController.getInstance().gameScene
                        .getOffsetX()
                        + left - 64;
                area.top = (int) GameController.getInstance().gameScene
                        .getOffsetY()
                        + top - 32;
                area.right = area.left + exBoundsCurrent[2] + 128;
                area.bottom = area.top + exBoundsCurrent[3] + 64;
            }
        }
    }
}
