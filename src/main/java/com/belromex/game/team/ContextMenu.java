/*
 * Pop-up menu of actions on another player, laid out as a column of 184 by 68 rows. open rebuilds
 * the labels from the current game scene and stores the target player. A tap of type 1 inside the
 * menu marks the row under it as pressed, and the next onUpdate hides the menu and runs that row's
 * action: open a chat, send a friend request, or open the team window's ConfirmDialog in mode 0
 * for removal or mode 1 for a leader change. Because touch handling and the action are split, an
 * action runs only on the update after the tap. Labels are string resource ids, and 0 marks an
 * empty row that is neither drawn nor selectable.
 */
package com.belromex.game.team;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;

/**
 * 上下文菜单类
 * 用于显示和管理角色的上下文菜单,包括聊天、加好友、踢出队伍、转让队长等选项
 */
public class ContextMenu extends ControlWidget {
    
    // 菜单标签
    protected int[] labels = null;
    
    // 菜单项位置数组
    public short[][] itemPositions = null;
    
    // 菜单项按下状态
    private boolean itemPressed = false;
    
    // 选中的菜单项索引
    private int selectedIndex = -1;
    
    // 菜单项数量
    private int itemCount;
    
    // X偏移
    protected byte offsetX;
    
    // Y偏移
    protected byte offsetY;

    // 目标玩家角色
    private PlayerActor target;
    
    // 游戏场景
    private GameScene scene =  GameController.getInstance().gameScene;

    /**
     * 构造函数
     *
     * @param name 组件名称
     * @param coords 位置坐标
     * @param size 组件大小
     * @param itemCount 菜单项数量
     */
    public ContextMenu(String name, short[] coords, short[] size, int itemCount) {
        super(name, coords, size);
        this.itemCount = itemCount;

        this.itemPositions = null;
        this.offsetX = 0;
        this.offsetY = 0;

        byte startX = this.offsetX;
        byte startY = this.offsetY;

        // Row i sits at (0, 68·i) relative to the menu. With four items, the rows start at y 0,
        // 68, 136 and 204.
        this.itemPositions = new short[this.itemCount][2];
        for (int i = 0; i < this.itemPositions.length; i++) {
            this.itemPositions[i][0] = startX;
            this.itemPositions[i][1] = (short) (startY + i * 68);
        }

        // Labels are built at construction so that paint always has an array to iterate.
        buildItems();
    }

    /**
     * 构建菜单项
     * 根据场景环境设置不同的菜单选项
     */
    public void buildItems() {

        // A fresh array starts all zero, so rows left unfilled are skipped when drawing and
        // ignored when tapped. itemCount must be at least 4 when the team options are added and at
        // least 2 otherwise, or the writes below run past the array.
        this.labels = new int[itemCount];

        int index = 0;

        GameScene scene = GameController.getInstance().gameScene;
        
        // 判断是否创建本队
        if (scene.effectManager != null) {
            // When the scene's isMyRole accepts the effect manager's team id, removal and leader
            // change take rows 0 and 1, and the common items move down by two.
            if (scene.isMyRole(scene.effectManager.teamId)) {
                labels[0] = R.string.TeamRemove;
                labels[1] = R.string.changeLeader;
                index = 2;
            }
        }

        // For itemCount 4, labels end up as remove, leader, friend, chat when the team options
        // apply, and as friend, chat, 0, 0 when they do not.
        labels[index] = R.string.room_wait_menu_friend; //好友
        index++;
        labels[index] = R.string.head_menu_chat; //聊天
    }

    /**
     * 绘制菜单
     * 渲染菜单标签和选中状态
     *
     * @param g 图形对象
     */
    @Override
    public void paint(Graphics g) {
        if (isVisible()) {
            Context context = AppConfig.getContext();

            g.setTextSize(20.0F);

            for (int i = 0; i < this.labels.length; i++) {
                if (this.labels[i] != 0) {
                    // selectedIndex is not cleared by open or after an action. When the menu is
                    // reopened, the last chosen row is still framed until another row is tapped.
                    if (i == this.selectedIndex) {
                        g.setColor(0xFF0377C1);
                        g.drawFrame(coords[0] + this.itemPositions[i][0], coords[1] + this.itemPositions[i][1], 184, 68);
                    }

                    g.setColor(0xFFFFFFFF);
                    // Offsets 92 and 34 are half of the row's 184 by 68, which puts the text
                    // anchor at the centre of the row.
                    g.drawText(context.getString(this.labels[i]), coords[0] + this.itemPositions[i][0] + 92, coords[1] + this.itemPositions[i][1] + 34, 3);
                }
            }
        }
    }

    /**
     * 处理子组件的触摸事件
     * 根据触摸类型调用相应的处理方法
     *
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param type 触摸类型
     * @return 是否处理了触摸事件
     */
    @Override
    protected boolean onChildTouch(short x, short y, int type) {
        boolean result = false;

        // Any touch inside the visible menu is consumed whatever its type, so it never reaches
        // widgets underneath. Types 0 and 2 only hit-test; only type 1 selects a row.
        if ((this.visible) && (containsPoint(x, y))) {
            switch (type) {
                case 2:

                    if (!handleSecondTap(x, y, type)) {
                    }
                    break;
                case 0:

                    if (!handleFirstTap(x, y, type)) {
                    }
                    break;
                case 1:

                    if (!handleItemTap(x, y, type)) {
                    }
            }

            result = true;
        }

        return result;
    }

    /**
     * 更新菜单状态
     * 检查菜单项是否被按下，并执行相应的操作
     */
    @Override
    protected void onUpdate() {
        if (this.visible) {
            // The dialog is looked up through the game scene each frame rather than stored in a
            // field.
            ConfirmDialog dialog = GameController.getInstance().gameScene.teamWindow.optionMenu;

            if (this.itemPressed) {
                setVisible(false);
                this.itemPressed = false;

                // selectedIndex is valid here because itemPressed is set only together with an
                // index whose label is non-zero. The action uses the target stored by the last
                // open.
                switch (this.labels[this.selectedIndex]) {
                    case R.string.head_menu_chat:
                        ChattingManager.getInstance().createMessage(this.target.roleId, this.target.name, this.target.faceId, this.target.level, this.target.profession, "");
                        break;

                    case R.string.room_wait_menu_friend:
                        GameController.getInstance().sendRequest.sendRelationOpPlayer((byte) 0, (byte) 0, this.target.roleId, "");
                        break;

                    case R.string.TeamRemove:
                        // Mode 0 makes ConfirmYesListener send team status 0 with this role id;
                        // mode 1 below sends status 1 in the same way.
                        dialog.open((byte) 0, this.target.roleId);
                        break;

                    case R.string.changeLeader:
                        dialog.open((byte) 1, this.target.roleId);
                        break;

                    default:
                        break;
                }

            }

        }

    }

    /**
     * 释放资源
     */
    @Override
    protected void onRelease() {
    }

    /**
     * 打开菜单
     * 重新构建菜单项并显示菜单
     *
     * @param target 目标玩家角色
     */
    public void open(PlayerActor target) {
        // Labels are rebuilt on each open because the team condition may have changed since the
        // menu was constructed or last opened.
        buildItems();

        setVisible(true);
        this.selected = true;

        this.target = target;
    }

    /**
     * 处理第二次触摸
     * 仅判断是否落在菜单内
     *
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param type 触摸类型
     * @return 是否处理了触摸事件
     */
    private boolean handleSecondTap(short x, short y, int type) {
        boolean result = false;

        if (containsPoint(x, y)) {
            short modeSelectX = (short) (x - this.coords[0]);
            short modeSelectY = (short) (y - this.coords[1]);
            result = true;
        }

        return result;
    }

    /**
     * 处理第一次触摸
     * 仅判断是否落在菜单内
     *
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param type 触摸类型
     * @return 是否处理了触摸事件
     */
    private boolean handleFirstTap(short x, short y, int type) {
        boolean result = false;

        if (containsPoint(x, y)) {
            short modeSelectX = (short) (x - this.coords[0]);
            short modeSelectY = (short) (y - this.coords[1]);

            result = true;
        }

        return result;
    }

    /**
     * 处理菜单项点击
     * 查找点击的菜单项并标记为按下状态
     *
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param type 触摸类型
     * @return 是否处理了触摸事件
     */
    private boolean handleItemTap(short x, short y, int type) {
        boolean result = false;

        if (containsPoint(x, y)) {
            short modeSelectX = (short) (x - this.coords[0]);
            // The touch is converted to menu-relative coordinates, which is the space that
            // findItemAt and itemPositions use.
            short modeSelectY = (short) (y - this.coords[1]);

            byte itemIndex = findItemAt(modeSelectX, modeSelectY);
            // A tap on a row whose label is 0 is swallowed but selects nothing and triggers no
            // action.
            if ((itemIndex >= 0) && (this.labels[itemIndex] != 0)) {
                this.itemPressed = true;
                this.selectedIndex = itemIndex;
            }

            result = true;
        }

        return result;
    }

    /**
     * 查找指定坐标的菜单项
     *
     * @param x X坐标
     * @param y Y坐标
     * @return 菜单项索引,-1表示未找到
     */
    public byte findItemAt(short x, short y) {
        byte itemIndex = -1;

        // Rows are tested top to bottom and the first match wins. Edges are inclusive, so y 68
        // hits row 0 rather than row 1; x 10, y 100 falls in row 1, which spans 68 to 136.
        for (byte i = 0; i < this.itemPositions.length; i = (byte) (i + 1)) {
            if ((x >= this.itemPositions[i][0]) && (x <= this.itemPositions[i][0] + 184) && (y >= this.itemPositions[i][1]) && (y <= this.itemPositions[i][1] + 68)) {
                itemIndex = i;
                break;
            }
        }

        return itemIndex;
    }

    /**
     * 拖拽回调方法
     * 当前未实现具体功能
     *
     * @param x 目标X坐标
     * @param y 目标Y坐标
     */
    @Override
    public void dragTo(short x, short y) {
    }

    /**
     * 布局回调方法
     * 设置组件的宽度和高度
     */
    @Override
    public void onLayout() {
        this.width = 185;
        this.height = 260;
    }
}
