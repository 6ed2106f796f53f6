package com.belromex.game.team;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

/**
 * 确认对话框
 * 用于显示确认对话框,包含确定和取消按钮
 */
public class ConfirmDialog extends ControlWidget {
	
	// 确定按钮
	public UiButton yesButton = null;
	// 取消按钮
	public UiButton noButton = null;
	
	// 背景精灵播放器
	private SpritePlayer background = null;

	// 操作模式
	byte mode;
	// 目标ID
	long targetId;
	
	// 游戏场景
	private GameScene scene =  GameController.getInstance().gameScene;
	
	/**
	 * 构造函数
	 * 创建确认对话框并初始化按钮
	 * @param name 组件名称
	 * @param coords 坐标数组
	 * @param size 组件尺寸
	 */
	public ConfirmDialog(String name, short[] coords, short[] size) {
		super(name, coords, size);
		
		this.yesButton = new UiButton();
		// The no button below changes this array after the yes button is built; keep the yes
		// button first.
		short[] position = {0, 0};
		this.yesButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_confirm_yes), "ui_game/friendButton.anm", position);
		this.yesButton.setTouchListener(new ConfirmYesListener(this));
		WidgetManager.getInstance().registerWidget(this.yesButton);
		
		this.noButton = new UiButton();
		// 两个按钮共用同一个位置数组
		position[1] = 70;
		this.noButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_confirm_no), "ui_game/friendButton2.anm", position);
		// Only the no button has drag mode turned off.
		this.noButton.setDragMode(false);
		this.noButton.setTouchListener(new ConfirmNoListener(this));
		
		WidgetManager.getInstance().registerWidget(this.noButton);
	}
	
	/**
	 * 释放资源，此处无操作
	 */
	@Override
	protected void onRelease() {
		
	}
	
	/**
	 * 布局组件
	 * 设置对话框尺寸
	 */
	@Override
	public void onLayout() {
		// Fixed at 184x137, whatever size was passed to the constructor.
		this.width = 184;
		this.height = 137;
	}
	
	/**
	 * 拖动处理
	 * 空实现
	 */
	@Override
	public void dragTo(short x, short y){
		
	}
	
	/**
	 * 处理子组件触摸事件
	 * 根据触摸类型分发事件
	 * @param x 触摸X坐标
	 * @param y 触摸Y坐标
	 * @param type 触摸类型
	 * @return 是否处理了触摸事件
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean result = false;
		
		// While visible, every touch inside the dialog is consumed, whatever its type. Touches
		// outside it, or any touch while it is hidden, are not.
		if (this.visible && containsPoint(x, y)) {
			
			// Types 2 and 0 reach handlers that do nothing; only type 1 can press a button.
			if (type == 2) {
				if(handleClose(x, y, type)){
					;
				}
				
			} else if (type == 0) {
				if(handleConfirm(x, y, type)){
					;
				}
					
			} else if(type == 1){
				if(handleButtonClick(x, y, type)){
					;
				}
				
			}
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 处理关闭事件，此处无操作
	 * @param x 触摸X坐标
	 * @param y 触摸Y坐标
	 * @param type 触摸类型
	 * @return 总是返回true
	 */
	private boolean handleClose(short x, short y, int type) {
		if (containsPoint(x, y)) {
		}
		
		return true;
	}
	
	/**
	 * 处理确认事件，此处无操作
	 * @param x 触摸X坐标
	 * @param y 触摸Y坐标
	 * @param type 触摸类型
	 * @return 总是返回true
	 */
	private boolean handleConfirm(short x, short y, int type) {
		if (containsPoint(x, y)) {
		}
		
		return true;
	}
	
	/**
	 * 处理按钮点击事件
	 * 隐藏对话框并通知被点击按钮的监听器
	 * @param x 触摸X坐标
	 * @param y 触摸Y坐标
	 * @param type 触摸类型
	 * @return 是否处理了按钮点击事件
	 */
	private boolean handleButtonClick(short x, short y, int type) {
		if (containsPoint(x, y)) {
			// Converts to dialog-local coordinates, matching how the buttons are painted at the
			// dialog's coords.
			short buttonX = (short) (x - this.coords[0]);
			short buttonY = (short) (y - this.coords[1]);
			if (this.yesButton.contains(buttonX, buttonY)) {
				// The dialog hides before the listener runs. Yes is tested first, so an area both
				// buttons contain goes to yes. Listeners act in onDrag, not onClick.
				setVisible(false);
				this.yesButton.getTouchListener().onDrag(buttonX, buttonY);
			}  else if (this.noButton.contains(buttonX, buttonY)) {
				setVisible(false);
				this.noButton.getTouchListener().onDrag(buttonX, buttonY);
			}  
		}
		
		return true;
	}
	
	/**
	 * 打开对话框
	 * 设置操作模式并显示对话框
	 * @param mode 操作模式
	 */
	public void openMode(byte mode) {
		// Keeps the previous targetId. The yes listener sends 0 for modes 2 and 3, so only those
		// modes suit this method.
		this.mode = mode;
		
		setVisible(true);
		this.selected = true;
		
		
	}
	
	/**
	 * 打开对话框
	 * 设置操作模式、目标ID并显示对话框
	 * @param mode 操作模式
	 * @param targetId 目标ID
	 */
	public void open(byte mode, long targetId) {
		this.mode = mode;
		
		setVisible(true);
		// targetId is sent only for modes 0 and 1.
		this.targetId = targetId;
		this.selected = true;
	}
	
	/**
	 * 更新组件状态
	 * 更新所有子组件
	 */
	@Override
	protected void onUpdate() {
		
		if(this.visible == true) {
			// 更新所有子组件
			this.yesButton.update();
			this.noButton.update();
		}
	}
	
	/**
	 * 绘制组件
	 * 绘制所有按钮
	 * @param g 图形对象
	 */
	@Override
	public void paint(Graphics g) {
		if (this.visible) {
			// Both buttons are painted relative to the dialog's top-left corner.
			this.yesButton.paintAt(g, this.coords[0], this.coords[1], null);
			this.noButton.paintAt(g, this.coords[0], this.coords[1], null);
			
		}
	}
	
	/**
	 * 重置组件状态
	 * 重置按钮文本资源
	 */
	@Override
	protected void onReset() {
		// Reset switches the texts to the button_ok/button_no resources, not the ones set in the
		// constructor.
		this.yesButton.setTextResource(R.string.button_ok);
		this.noButton.setTextResource(R.string.button_no);
	}
	
}
