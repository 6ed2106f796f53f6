/*
 * Base state for UI widgets: visibility, enabled flag, index-based selection, focus, text,
 * coordinates and one owning WidgetList. Drawing, input and update hooks do nothing unless
 * overridden; only onDetach must be supplied. detach runs onDetach first and then asks the
 * container, if any, to remove the widget. A container can be set only once until clearContainer
 * resets it.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;

public abstract class Widget {
	
	/* 是否可视  */
	public boolean visible = true;
	/* 窗口是否可用, 可操作  */
	protected boolean enabled = true;
	
	/**
	 * -1 means no index; while it holds, setSelected ignores every call.
	 */
	public int index = -1;
	
	public boolean selected = false;
	
	public boolean focus = false;
	
	private String text = "";
	
	/* 坐标  */
	public short[] coords;
	
	private WidgetList container;

	/**
	 * Default returns false, meaning the input was not handled.
	 */
	public boolean onInput(short x, short y, int action){return false;}
	
	public void paintAt(Graphics g, short viewX, short viewY, AffineTransform af){}
	
	public void paint(Graphics g){}
	
	public void paintOverlay(Graphics g){}

	public void update(){}
	
	protected abstract void onDetach();
	
	public final void detach(){
		this.onDetach();
		if(container != null){
			container.remove(this);
		}
	}
	/** 设置窗口显示 */
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	/** 是否显示 */
	public boolean isVisible(){
		return visible ;
	}
	
	/** 设置控件是否可用, 可操作 */
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	/** 是否可用 */
	public boolean isEnabled(){
		return enabled;
	}
	
	public short getX(){
		return coords[0];
	}
	public short getY(){
		return coords[1];
	}
	
	public void setX(short x){
		coords[0] = x;
	}
	/**
	 * Casts to short, so values outside -32768 to 32767 wrap, e.g. 40000 becomes -25536.
	 */
	public void setPosition(int x, int y){
		coords[0] = (short)x;
		coords[1] = (short)y;
	}
	
	public String getText(){
		return text;
	}
	public void setText(String text){
		this.text = text;
	}
	public void setTextResource(int resId){
		this.setText(AppConfig.getResources().getString(resId));
	}
	
	/** 设置按钮 index */
	public void setIndex(int index){
		this.index = index;
	}
	/** 仅在设置过 index 时生效 */
	public void setSelected(boolean selected){
		if(index != -1){
			this.selected = selected;
		}
	}
	/**
	 * Also overwrites index, so passing -1 makes later setSelected calls no-ops.
	 */
	public void setFocus(boolean focus, int index){
		this.focus = focus;
		this.index = index;
	}
	
	/**
	 * A second call while a container is set only logs and keeps the first; call clearContainer
	 * before moving the widget.
	 */
	public void setContainer(WidgetList container){
		if(this.container != null){
			Logger.log("", "重复添加容器："+ this.getClass().getSimpleName());
		}else{
			this.container = container;
		}
	}
	public void clearContainer(){
		container = null;
	}
	WidgetList getContainer(){
		return container;
	}
	
}
