/*
 * Applies show, hide, hint, input-type and look changes to an EditTextView by message, so they run
 * on the thread of this Handler's Looper. The msg.what value picks the action, and only case 2
 * reads msg.obj.
 */
package com.belromex.game.widgets.ui.base;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

//处理EditText相关消息
class EditTextHandler extends Handler {
	
	/**
	 * Target whose editText and confirmButton each case changes; set once at construction.
	 */
	final EditTextView view;
	
	EditTextHandler(EditTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes outside 0 to 5 fall through with no effect.
		switch(msg.what){
		case 0: // 显示EditText消息
			view.show();
			break;
		case 1: // 隐藏EditText消息
			view.hide();
			break;
		case 2: // 设置EditText提示信息
			// msg.obj must be non-null, since toString is called on it.
			view.editText.setHint(msg.obj.toString());
			break;
		case 3: // 设置EditText输入类型为文本类型
			// Hides the view before it switches to plain text input.
			view.hide();
			view.editText.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 4: // 设置EditText透明
			// Keeps the send action but makes text and background transparent and hides the
			// confirm button; case 5 undoes each of these.
			view.editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
			view.editText.setBackgroundColor(Color.TRANSPARENT);
			view.editText.setTextColor(Color.TRANSPARENT);
			view.confirmButton.setVisibility(View.INVISIBLE);
			break;
		case 5: // 设置EditText可见
			view.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
			view.editText.setTextColor(Color.BLACK);
			view.editText.setBackgroundColor(Color.WHITE);
			view.confirmButton.setVisibility(View.VISIBLE);
			break;
		}
	}
}
