/*
 * Shows an NPC's dialogue: an optional icon from the UI icon folder, wrapped rich-text dialogue
 * beside it, optional detail lines below it, and an overlay taken from the game scene. Callers
 * should call loadSprite before setTextLines, because the dialogue wrap width shrinks by the icon
 * width only when an icon is already loaded. paint works out every position from coords, and input
 * is routed by action code to three click handlers that subclasses override. A reset ends the NPC
 * interaction with the server unless skipClose was set, drops the player's target and releases the
 * icon.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;

/**
 * NPC对话信息面板
 * 显示NPC图标、对话内容等信息
 */
public class NpcInfoPanel extends ControlWidget {
    // NPC图标
    protected Image npcIcon = null;
    
    // 文本行
    public TextLine[] textLines;
    public TextLine[] detailLines;
    
    // 场景引用
    protected GameScene scene = GameController.getInstance().gameScene;
    
    // 标志：重置时是否跳过关闭请求
    private boolean skipClose;
    
    /**
     * 构造NPC信息面板
     */
    public NpcInfoPanel(String name, short[] coords, short[] size) { 
        super(name, coords, size); 
    }
    
    /**
     * 加载NPC图标
     * @param iconName 图标文件名（不含扩展名）
     */
    public void loadSprite(String iconName) {
        // A null name just drops the reference to the current icon.
        if (iconName == null) {
            npcIcon = null;
        } else {
            // Any Throwable, not only a missing file, switches to default.png; if that load also
            // fails, the error is swallowed and npcIcon keeps whatever it held before.
            try {
                String iconPath = AppState.uiPath + "npc_icon/" + iconName + ".png";
                npcIcon = AppConfig.getResCache().loadTexture(iconPath);
            } catch (Throwable e) {
                // 图标加载失败时使用默认图标
                try {
                    npcIcon = AppConfig.getResCache().loadTexture(AppState.uiPath + "npc_icon/default.png");
                } catch (Exception e2) {}
            }
        }
    }
    
    /**
     * 设置对话文本内容
     * @param text 文本内容（支持富文本格式）
     */
    public void setTextLines(String text) {
        // Null or empty text clears the lines, so paint skips this block. With an icon, the wrap
        // width is 358 minus the icon width, because paint shifts the text right by that width;
        // for example, a 64-pixel icon leaves 294 pixels.
        if (text != null && !text.equals("")) {
            if (npcIcon == null) {
                this.textLines = RichTextParser.parseRich(text, 358, 20, 18);
            } else {
                this.textLines = RichTextParser.parseRich(text, 358 - getIconWidth(), 20, 18);
            }
        } else {
            this.textLines = null;
        }
    }
    
    /**
     * 设置详细信息文本
     * @param text 详细文本内容
     */
    public void setDetailLines(String text) {
        if (text != null && !text.equals("")) {
            this.detailLines = RichTextParser.parseRich(text, 358, 20, 18);
        } else {
            this.detailLines = null;
        }
    }
    
    /**
     * Sets a fixed 398 by 475 size on every layout pass, whatever size was passed to the
     * constructor.
     */
    @Override
    public void onLayout() {
        width = 398;
        height = 475;
    }
    
    /**
     * 处理输入事件
     * 子类可重写以实现特定的输入处理
     */
    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Action 2 goes to the right-click handler, 0 to the left-click handler and 1 to the
        // middle-click handler; any other code, or a hidden or disabled panel, leaves the event
        // unconsumed.
        boolean consumed = false;
        if (visible && !disabled) {
            if (action == 2) {
                consumed = handleRightClick(x, y, action);
            } else if (action == 0) {
                consumed = handleLeftClick(x, y, action);
            } else if (action == 1) {
                consumed = handleMiddleClick(x, y, action);
            }
        }
        return consumed;
    }
        
    @Override
    protected void onUpdate() {
        if (!visible) {
            return;
        }
        // 基础面板不执行特殊更新逻辑
    }
    
    @Override
    public void paint(Graphics g) {
        if (visible) {
            // 绘制NPC图标
            if (npcIcon != null) {
                // The icon is drawn at 20, 39 from the panel origin; the same 39 offset is the
                // base for the dialogue, detail and option rows.
                g.drawImage(npcIcon, coords[0] + 20, coords[1] + 39, 20);
            }
            
            // 绘制对话文本
            if (textLines != null) {
                int textX = coords[0] + 20;
                if (npcIcon != null) {
                    textX += npcIcon.getWidth();
                }
                // Dialogue starts 18 pixels below the icon's row, and to the right of the icon
                // when there is one.
                RichTextParser.drawRich(g, textLines, textX, coords[1] + 39 + 18);
            }
            
            // 绘制详细信息
            if (detailLines != null) {
                // Detail lines go under the icon if there is one, otherwise under the dialogue at
                // 20 per line plus 18. For example, three dialogue lines and no icon put them at
                // 39 + 60 + 18 = 117 below the origin; with neither, they start at 39.
                int detailY = coords[1] + 39;
                if (npcIcon != null) {
                    // 放在图标下方
                    detailY += npcIcon.getHeight();
                } else if (textLines != null) {
                    // 计算文本总高度：行数 * 行高 + 额外间距
                    detailY += (textLines.length * 20 + 18);
                }
                RichTextParser.drawRich(g, detailLines, coords[0] + 20, detailY);
            }
            
            // The scene overlay is drawn after the panel content, at 366 to the right of and 6
            // above the panel origin.
            GameController.getInstance().gameScene.drawOverlay(g, coords[0] + 366, coords[1] - 6);
        }
    }
    
    @Override
    protected void onReset() {
        // The skip flag suppresses only one end-interaction request and is cleared here.
        if (skipClose) {
            skipClose = false;
        } else {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        }
        // Writing Long.MAX_VALUE as the target id is how the player's current target is dropped.
        if (scene.playerRole.hasTarget()) {
            scene.playerRole.setTargetId(Long.MAX_VALUE);
        }
        // clearContent releases the icon image and drops both line arrays, so the next dialogue
        // starts empty.
        clearContent();
    }
    
    @Override
    protected void onRelease() {
    }
    
    /**
     * 清除面板内容
     */
    private void clearContent() {
        if (npcIcon != null) {
            npcIcon.release();
            npcIcon = null;
        }
        textLines = null;
        detailLines = null;
    }
    
    /**
     * 处理右键点击
     * @param x 点击X坐标
     * @param y 点击Y坐标
     * @param action 动作类型
     * @return 是否消费了事件
     */
    protected boolean handleRightClick(short x, short y, int action) {
        return containsPoint(x, y);
    }
    
    /**
     * 处理左键点击
     * @param x 点击X坐标
     * @param y 点击Y坐标
     * @param action 动作类型
     * @return 是否消费了事件
     */
    protected boolean handleLeftClick(short x, short y, int action) {
        return containsPoint(x, y);
    }
    
    /**
     * 处理中键点击
     * @param x 点击X坐标
     * @param y 点击Y坐标
     * @param action 动作类型
     * @return 是否消费了事件
     */
    protected boolean handleMiddleClick(short x, short y, int action) {
        // A middle click inside the panel closes it; left and right clicks inside are consumed but
        // do nothing else.
        if (containsPoint(x, y)) {
            requestClose();
            return true;
        }
        return false;
    }
    
    @Override
    public void dragTo(short x, short y) {
        // 基础面板不支持拖拽
    }
    
    /**
     * 获取图标宽度
     */
    public int getIconWidth() {
        // Throws NullPointerException when no icon is loaded; setTextLines checks npcIcon before
        // calling this.
        return npcIcon.getWidth();
    }
    
    /**
     * 获取跳过关闭标志
     */
    public boolean getSkipClose() {
        return skipClose;
    }
    
    /**
     * 设置跳过关闭标志
     */
    public void setSkipClose(boolean skipClose) {
        this.skipClose = skipClose;
    }
}
