/*
 * Gives callers the Android View that a host renders into, together with its Graphics context.
 */
package com.gartaro.engine.render;

import android.view.View;

/**
 * 总体的对图形类型操作的主持类
 * 
 */
public interface RenderHost{
	
	public View getView();
	
	public Graphics getGraphics();

}
