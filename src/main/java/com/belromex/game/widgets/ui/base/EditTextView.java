/*
 * Provides a hidden text box with a confirm button for editing the text of a linked UiButton.
 * setTextButton copies the button's text into the field. show makes the box visible and sets
 * shown, so simulateTap sends one synthetic down/up pair at the field's position. hideKeyboard
 * sets keyboardHidden, and finishEditing and finishEditingForText act only while the box is
 * visible, keyboardHidden is set and their argument equals the linked button. When they act they
 * write the text back or return it, request exit or resume on AppState depending on passwordMode,
 * and clear keyboardHidden. IME option changes are posted to a handler as messages instead of
 * being applied directly.
 */
package com.belromex.game.widgets.ui.base;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gartaro.legend.AppState;
import com.belromex.game.GameController;

public class EditTextView extends LinearLayout {
	
	/**
	 * Receives MSG_IME_ON and MSG_IME_OFF from setImeOptions; it is built in the constructor with
	 * a reference to this view.
	 */
	private Handler messageHandler = null;
	private final static int MSG_IME_ON = 4;
	private final static int MSG_IME_OFF = 5;
	
	// 显示文本的控件
	public EditText editText = null;
	public Button confirmButton = null;

	/**
	 * Set by hideKeyboard and cleared by a successful finish call; both finish methods do nothing
	 * while it is false.
	 */
	public boolean keyboardHidden;

	// 关联的按钮
	private UiButton textButton = null;

	// 显示后是否还需要模拟一次点击
	public boolean shown;

	public EditTextView(Context context) {
		super(context);
		setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		keyboardHidden = false;
		messageHandler = new EditTextHandler(this);
		editText = new EditText(context);
		editText.setGravity(Gravity.TOP);
		editText.setFocusable(true);
		editText.setCursorVisible(true);
		editText.setWidth(400);
		editText.setMaxWidth(400);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		// The field and the whole view start invisible and disabled; show() makes both visible and
		// hide() reverses it.
		editText.setVisibility(View.INVISIBLE);
		editText.setOnKeyListener(GameController.getInstance());
		confirmButton = new Button(context);
		confirmButton.setText("完成");
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setWidth(100);
		confirmButton.setHeight(50);
		confirmButton.setOnTouchListener(new EditTextTouchListener(this));
		// The field is added first at 400x70, so the confirm button follows it in the layout.
		this.addView(editText , 400 , 70);
		this.addView(confirmButton);
		this.setVisibility(View.INVISIBLE);
		this.setEnabled(false);
	}

	/**
	 * 设置输入类型
	 */
	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	/**
	 * 设置关联的按钮
	 */
	public void setTextButton(UiButton button) {
		this.textButton = button;
		// The button must be non-null, because its text seeds the field right away.
		editText.setText(button.getText());
	}

	public UiButton getTextButton() {
		return textButton;
	}

	/**
	 * 提交输入的字串到按钮
	 */
	public void submitText() {
	     // Needs a linked button, so call it before hide(), which clears the link.
	     textButton.setText(editText.getText().toString());
	}

	/**
	 * 文本框是否可见
	 */
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}
	
	/**
	 * 通知处理器切换输入法选项
	 */
	public void setImeOptions(boolean on){
		// The change is only posted here; the handler applies it when it processes the message.
		Message message = new Message();
		if(on){
			message.what = MSG_IME_ON;
		}else{
			message.what = MSG_IME_OFF;
		}
		messageHandler.sendMessage(message); 
	}

	/**
	 * 设置文本框可见
	 */
	public void show() {
		this.setEnabled(true);
		this.setVisibility(View.VISIBLE);
		editText.setVisibility(View.VISIBLE);
		// Arms simulateTap for one synthetic tap.
		shown = true;
	}

	/**
	 * 设置文本框不可见
	 */
	public void hide() {
		this.setEnabled(false);
		this.setVisibility(View.INVISIBLE);
		editText.setVisibility(View.INVISIBLE);
		// hide also makes the view invisible, so the finish methods return early instead of using
		// the cleared link.
		textButton = null;
	}

	/**
	 * 隐藏输入键盘
	 */
	public void hideKeyboard() {
		// Only a visible box sets keyboardHidden, so finishing an edit needs hideKeyboard to have
		// run while the box was shown.
		if(isVisible()) {
			keyboardHidden = true;
			AppState.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * 输入框的左边位置
	 */
	@Override
    public float getX() {
        // Reports the field's left edge inside this layout, not the layout's own X; simulateTap
        // taps at this point.
        return editText.getLeft();
    }
    
	/**
	 * 输入框的上边位置
	 */
	@Override
    public float getY() {
        return editText.getTop();
    }

	/** 
	 * 模拟在输入框上的一次点击
	 */ 
	public void simulateTap() { 
		// 防止出现连续的发送事件
		if(isVisible() && shown) {
			int x = (int) getX();
			int y = (int) getY();
			try { 
				Instrumentation mInst = new Instrumentation(); 
				long downTime = SystemClock.uptimeMillis();
				// Injection failures are printed and swallowed, and shown is still cleared below.
				mInst.sendPointerSync(MotionEvent.obtain( 
						downTime, 
						downTime, 
						MotionEvent.ACTION_DOWN, x, y, 0 )); 
				long upTime = SystemClock.uptimeMillis();
				mInst.sendPointerSync(MotionEvent.obtain( 
						upTime, 
						upTime, 
						MotionEvent.ACTION_UP, x, y, 0)); 
			} catch (RuntimeException e) { 
				e.printStackTrace();
			} 
			// Cleared even on failure, so one show() yields at most one tap attempt.
			shown = false;
		}
	} 

	/**
	 * 结束编辑, 把输入的文字提交到按钮
	 * @param sufferTextButton
	 * @return 是否结束了编辑
	 */
	public boolean finishEditing(UiButton sufferTextButton) {
		boolean result = false;
		if(this.isVisible() && keyboardHidden) {
			// A different button leaves all state unchanged, and the method returns false.
			if(textButton.equals(sufferTextButton)) {
				// 响应完成事件
				submitText();
				if(sufferTextButton.passwordMode){
					AppState.requestExit();
				}else{
					AppState.requestResume();
				}
				// With the flag cleared, a second call returns false until hideKeyboard runs
				// again.
				keyboardHidden = false;
				result = true;
			}
		}
		return result;
	}

	/**
	 * 结束编辑, 返回输入的文字而不提交到按钮
	 * @param sufferTextButton
	 * @return 输入的文字, 没有结束编辑时为null
	 */
	public String finishEditingForText(UiButton sufferTextButton) {
		String sb = null;
		if(this.isVisible() && keyboardHidden) {
			if(textButton.equals(sufferTextButton)) {
				// 响应完成事件
				if (sufferTextButton.passwordMode) {
					AppState.requestExit();
				} else {
					AppState.requestResume();
				}
				keyboardHidden = false;
				// Unlike finishEditing, the text is returned and the linked button is left
				// untouched; null means the edit did not finish.
				sb = editText.getText().toString();
			}
		}
		return sb;
	}
}
