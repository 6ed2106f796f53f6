/*
 * Passive list row that draws one line of text from the data object it holds. A player shows name,
 * level, profession and map name, plus a badge when it is the local player. A team shows its name
 * and state, and a team member entry shows name, level and profession. Only drawLabel has real
 * behaviour: touches are never consumed, the row never reports itself active, and every pair of
 * rows compares as equal. setY stores a value half of which is added to the drawing y.
 */
package com.belromex.game.team;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseEntry;
import com.belromex.game.client.element.ExtraBase;
import com.belromex.game.client.element.ItemGroup;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

/**
 * 菜单项
 */
public class MenuItem2 implements UiComponent {
	
	//////////////////////////////////
	///////////// Fields /////////////
	//////////////////////////////////

	// 数据对象
	public Object data;
	
	// 坐标
	protected short x;
	/**
	 * drawLabel adds half of y to the text position, so a y of 40 moves the text 20 pixels down.
	 */
	protected short y;
	
	// 文本颜色
	protected int textColor = 0xFFFFFFFF;
	
	// 文本大小
	protected int textSize = 16;

	@Override
	public int compareTo(Object o) {
		// The cast throws ClassCastException if o is not a UiComponent; otherwise the result is
		// always 0.
		return compareWith((UiComponent)o);
	}
	
	/**
	 * 构造函数
	 * 创建菜单项并设置数据对象
	 * @param data 数据对象
	 */
	public MenuItem2(Object data) {
		this.data = data;
	}

	//////////////////////////////////
	///////// Data Management ///////
	//////////////////////////////////
	
	/**
	 * 获取数据对象
	 * @return 数据对象
	 */
	public Object  getData(){
		return data;
	}
	
	/**
	 * 设置数据对象
	 * @param data 数据对象
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * 绘制底层
	 */
	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform transform) {
		
	}
	
	/**
	 * 绘制标签
	 * 根据数据类型绘制不同格式的文本
	 * @param g 图形对象
	 * @param x X坐标
	 * @param y Y坐标
	 * @param transform 仿射变换
	 */
	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
		
		// 绘制越界则不绘制
		if(y < 0 || y > AppConfig.getScreenHeight())
			return;
		
		// 偏移起始坐标
		y += this.y >> 1;
		
		// Style is set before the type checks, so every kind of row draws with the same size and
		// colour.
		g.setTextSize(this.textSize);
		g.setColor(this.textColor);
		// 根据数据类型绘制相应的文本格式
		if (this.data instanceof PlayerActor) {
			PlayerActor player = (PlayerActor)this.data;
			// 自己添加一个标识
			if (player.isSelf()) {
				// The badge is drawn 15 pixels above the text line, at the row's left edge.
				GameController.getInstance().gameScene.teamWindow.captainBadgeAnim.draw(g, x, y-15, transform);
			}
			g.drawText(player.name, x + 22, y, 6);
			// The level is cast to int before concatenation, so it prints as a plain whole number.
			g.drawText((int) player.level + "", x + 150, y, 6);
			g.drawText(GameUtils.getProfessionName(player.profession), x + 180, y, 6);
			try {
				// If the map id has no group, the name access throws inside the try. Only the
				// trace is printed, and the text already drawn for this row stays on screen.
				ItemGroup itemGroup = (ItemGroup)GameController.getInstance().gameScene.itemMap.get(player.mapId);
				g.drawText(itemGroup.name, x + 220, y, 6);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else if (this.data instanceof ExtraBase) {
			ExtraBase teamTitle = (ExtraBase)this.data;
			g.drawText(teamTitle.teamName, x, y, 6);
			// The state text is derived from amount and drawn 250 pixels right of the team name.
			g.drawText(GameUtils.getTeamStateName(teamTitle.amount) + "", x + 250, y, 6);
		} else if (this.data instanceof BaseEntry) {
			BaseEntry teamItem = (BaseEntry)this.data;
			g.drawText(teamItem.roleName, x, y, 6);
			g.drawText((int) teamItem.level + "", x + 150, y, 6);
			g.drawText(GameUtils.getProfessionName(teamItem.profession), x + 250, y, 6);
		}
	}

	/**
	 * 设置X坐标
	 */
	public void setX(short x) {
		this.x = x;
	}

	/**
	 * 设置Y坐标
	 */
	public void setY(short y) {
		this.y = y;
	}

	/**
	 * 处理触摸事件
	 */
	@Override
	public boolean onTouch(short x, short y, int touchType) {
		// Returning false lets every touch pass through to whatever handles the list.
		return false;
	}

	/**
	 * 释放资源
	 */
	@Override
	public void release() {
		
	}

	/**
	 * 检查是否激活
	 */
	@Override
	public boolean isActive() {
		return false;
	}

	/**
	 * 设置是否激活
	 */
	@Override
	public void setActive(boolean active) {
		
	}

	/**
	 * 加载资源
	 */
	@Override
	public void load() {
		
	}

	/**
	 * 与另一个组件比较
	 * @return 比较结果，0表示相等
	 */
	public int compareWith(UiComponent component) {
		// Every comparison yields 0.
		return 0;
	}
}
