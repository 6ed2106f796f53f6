/*
 * On finger-up, hides the soft keyboard when the shared AppState edit text is visible, first
 * marking it as allowed to hide, and consumes that event; every other touch passes through
 * unconsumed.
 */
package com.belromex.game.widgets.ui.base;

import android.view.MotionEvent;
import android.view.View;

import com.gartaro.legend.AppState;

class EditTextTouchListener implements View.OnTouchListener {
	
	final EditTextView view;
	
	EditTextTouchListener(EditTextView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean returnValue=false;
		//判断触点事件类型
		switch (event.getAction()) {
		  case MotionEvent.ACTION_UP:
			  //判断输入法是否显示
			  if(AppState.editText.isVisible()){
				  //需要在点击后标志键盘可以隐藏
				  AppState.editText.keyboardHidden = true;
				  //隐藏系统输入法
				  AppState.inputMethodManager.hideSoftInputFromWindow(view.editText.getWindowToken(), 0);
				  returnValue = true;
			  }	  
			  break;
			}
		return returnValue;
	}

}
