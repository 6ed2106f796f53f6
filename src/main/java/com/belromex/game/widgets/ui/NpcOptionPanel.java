/*
 * Extends the NPC dialogue panel with a clickable list of NPC options placed under the icon,
 * dialogue and detail text. setOptions must follow the text setters, since it measures them to
 * place the list, and it rebuilds one label per option. A middle click on an item records its
 * index, sets a pending flag and pauses the script runner. The next onUpdate then acts on the
 * option's clientFunction code by opening a client window or sending a server request, and
 * afterwards closes or disables the panel. Clicks are turned into panel-local coordinates before
 * they reach the list.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.panel.ImageLabel;

/**
 * NPC选项面板
 * 继承NpcInfoPanel，添加NPC对话选项列表功能
 */
public class NpcOptionPanel extends NpcInfoPanel {
    protected boolean active = false;
    
    // 选项列表控件
    public AList optionList = null;
    
    // 选项数据
    protected NpcOption[] options = null;
    
    // 选中的选项索引
    public int selectedIndex = -1;
    
    private boolean optionsDirty = false;
    
    // 选项执行标志
    private boolean actionPending;
    
    /**
     * 构造NPC选项面板
     * @param name 面板名称
     * @param coords 面板位置坐标
     * @param size 面板尺寸
     */
    public NpcOptionPanel(String name, short[] coords, short[] size) {
        super(name, coords, size);
        
        // 初始化选项列表控件
        optionList = new AList((byte) 1, 20, 0, (short) 358, (short) 45, (byte) 6);
        optionList.loadImage("mode_select.png");
        optionList.index = 1;
        
        // 注册到场景的控件列表
        scene.windowList.add(this);
    }
    
    /**
     * 设置选项列表
     * @param options NPC选项数组
     */
    public void setOptions(NpcOption[] options) {
        // A null array is ignored, which leaves the previous options and list items in place.
        if (options != null) {
            this.options = options;
            
            // 计算选项列表的起始Y坐标
            int startY = 39;
            // Same rule as paint's detail position, plus 20 per detail line with no extra spacing;
            // for example, no icon, two dialogue lines and one detail line give 39 + 40 + 18 + 20
            // = 117.
            if (this.npcIcon != null) {
                startY += this.npcIcon.getHeight();
            } else if (this.textLines != null) {
                startY += this.textLines.length * 20 + 18;
            }
            if (this.detailLines != null) {
                startY += this.detailLines.length * 20;
            }
            
            // 设置选项列表位置
            this.optionList.setOrigin(20, startY);
            // Reset so that a hover index left over from the previous option set cannot be taken
            // as a selection by handleMiddleClick.
            this.optionList.setHoverIndex(-1);
            
            // 加载选项数据
            if (!this.optionList.getItems().isEmpty()) {
                this.optionList.getItems().clear();
            }
            
            // Labels are added in array order, so a list index equals an index into options, which
            // onUpdate relies on.
            for (NpcOption option : options) {
                ImageLabel chatLabel = new ImageLabel(option.title);
                chatLabel.setTextColor(-256);
                chatLabel.setWidth((short) 358);
                chatLabel.setHeight((short) 45);
                this.optionList.getItems().add(chatLabel);
            }
        }
    }
    
    /**
     * 处理输入事件
     * 子类可重写以实现特定的输入处理
     */
    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Same routing as the parent; the overridden handlers here forward clicks to the list.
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
        
        // 更新选项列表
        optionList.update();
        
        // 处理选项执行
        if (actionPending) {
            try {
                // The flag is cleared before dispatch, so an exception such as null options or an
                // out-of-range index does not repeat every frame.
                actionPending = false;
                
                // 特殊功能处理
                if (options[selectedIndex].clientFunction == 67) {
                    MountUiManager.getInstance().toggleSealPanel();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 51) {
                    scene.bagWindow.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 52) {
                    scene.bagWindow2.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 56) {
                    scene.bagPanel2.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 7) {
                    scene.equipUpgradeWindow.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 55) {
                    scene.equipmentBgWindow.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == 54) {
                    scene.dialogWindow2.show();
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == -127) {
                    GameController.getInstance().sendRequest.sendTeleport(options[selectedIndex].id);
                    this.requestClose();
                } else if (options[selectedIndex].clientFunction == -126) {
                    GameController.getInstance().sendRequest.sendChooseWelfare(options[selectedIndex].id);
                    this.requestClose();
                } else {
                    // 默认执行选项
                    GameController.getInstance().sendRequest.sendNpcFunction(options[selectedIndex].id);
                    
                    // Code 53 closes the panel; any other code leaves it open but disabled until
                    // show or onReset re-enables it.
                    if (options[selectedIndex].clientFunction == 53) {
                        // 关闭面板
                        this.requestClose();
                    } else {
                        // 其他功能 - 禁用面板
                        this.setDisabled(true);
                    }
                }
            } catch (Exception e) {
                // The error is printed, and logged when ErrorLogger is enabled; the panel stays
                // open.
                actionPending = false;
                e.printStackTrace();
                
                if (ErrorLogger.enabled) {
                    ErrorLogger.getInstance().logThrowable(e);
                }
            }
        }
    }
    
    @Override
    public void paint(Graphics g) {
        // The list is drawn after the parent content, including the scene overlay, and uses the
        // panel origin as its base.
        if (visible) {
            // 调用父类绘制图标、文本等基础内容
            super.paint(g);

            // 绘制选项列表
            optionList.paintAt(g, coords[0], coords[1], null);
        }
    }
    
    @Override
    protected void onReset() {
        // Replaces the parent reset without calling it, repeating its skip-flag, end-interaction
        // and target logic; the private clearContent is not reached, so the icon and text lines
        // stay until they are replaced.
        selectedIndex = -1;
        this.setDisabled(false);
        
        if (getSkipClose()) {
            setSkipClose(false);
        } else {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        }
        
        if (scene.playerRole.hasTarget()) {
            scene.playerRole.setTargetId(Long.MAX_VALUE);
        }
        
        // Options and list items are cleared so that a stale index cannot select an old option.
        optionList.getItems().clear();
        optionList.setHoverIndex(-1);
        options = null;
    }
    
    /**
     * 显示选项面板
     */
    @Override
    public void show() {
        // Only resets selection and disabled state; options are neither cleared nor rebuilt here.
        this.setVisible(true);
        this.selected = true;
        selectedIndex = -1;
        this.setDisabled(false);
    }
    
    /**
     * 处理右键点击
     */
    @Override
    protected boolean handleRightClick(short x, short y, int action) {
        if (containsPoint(x, y)) {
            // Clicks inside are forwarded in panel-local coordinates and always consumed, whatever
            // the list returns.
            short localX = (short)(x - coords[0]);
            short localY = (short)(y - coords[1]);
            optionList.onInput(localX, localY, action);
            return true;
        }
        return false;
    }
    
    /**
     * 处理左键点击
     */
    @Override
    protected boolean handleLeftClick(short x, short y, int action) {
        if (containsPoint(x, y)) {
            short localX = (short)(x - coords[0]);
            short localY = (short)(y - coords[1]);
            optionList.onInput(localX, localY, action);
            return true;
        }
        return false;
    }
    
    /**
     * 处理中键点击 - 选择选项
     */
    @Override
    protected boolean handleMiddleClick(short x, short y, int action) {
        if (containsPoint(x, y)) {
            short localX = (short)(x - coords[0]);
            short localY = (short)(y - coords[1]);
            
            // 传递给选项列表处理
            boolean consumed = optionList.onInput(localX, localY, action);
            int hoverIndex = optionList.getHoverIndex();
            
            // 如果点击到了选项，准备执行
            if (consumed && hoverIndex >= 0) {
                selectedIndex = hoverIndex;
                actionPending = true;
                ScriptRunner.getInstance().setPaused(true);
            }
            // A middle click inside the panel is consumed even when it hits no item.
            return true;
        }
        return false;
    }
  
    /**
     * 释放资源
     */
    @Override
    protected void onRelease() {
    }
}
