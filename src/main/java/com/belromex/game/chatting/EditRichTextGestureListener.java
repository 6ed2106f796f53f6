/*
 * Gesture listener for the rich text field: a fling anywhere clears the field's text and reports
 * the gesture as consumed. Every other callback does nothing and reports the event as unhandled.
 */
package com.belromex.game.chatting;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EditRichTextGestureListener implements GestureDetector.OnGestureListener {
  
  final EditRichText editor;
  
  EditRichTextGestureListener(EditRichText editor) {
    this.editor = editor;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    editor.setText("");
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

}
