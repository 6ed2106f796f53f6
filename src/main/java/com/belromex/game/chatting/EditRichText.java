/*
 * Text field that keeps a rich-text builder mirroring its content. A watcher copies plain edits
 * into the builder, while appendExpression adds an animated expression to the builder and then
 * replaces the field text with it. Touches also pass through a gesture detector, so a fling clears
 * the text.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditRichText extends EditText {
  
  private RichTextBuilder builder;
  private RichTextWatcher watcher;
  GestureDetector gestureDetector = new GestureDetector(new EditRichTextGestureListener(this));
  
  /**
   * Called from each constructor. The builder anchors its animated spans to this view, and the
   * watcher needs the builder, so they are created in this order.
   */
  private void init() {
    builder = new RichTextBuilder(this);
    watcher = new RichTextWatcher(builder);
    addTextChangedListener(watcher);
  }
  
  public EditRichText(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    this.init();
  }

  public EditRichText(Context context) {
    super(context);
    
    this.init();
  }
  
  public EditRichText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    this.init();
  }

  /**
   * The watcher is suspended before setText so the replacement is not copied back into the
   * builder, which already holds it. The watcher switches itself back on in afterTextChanged.
   */
  public void appendExpression(AnimationDrawable exp, String code) {
    // append to rich text
    this.builder.appendExpression(exp, code);
    // suspend text watcher
    this.watcher.suspend();
    // set original text
    this.setText(this.builder);
    // move the cursor to the end
    this.setSelection(this.getText().length());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }
  
}
