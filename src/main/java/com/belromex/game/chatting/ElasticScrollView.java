/*
 * Scroll view that lets its single child be dragged past the scroll limits and springs it back on
 * release. On each move, the view scrolls by the finger delta. When the scroll is at its top or
 * bottom limit, it also shifts the child's layout by the same delta, saving the child's bounds the
 * first time. Lifting the finger while bounds are saved animates the child back to them and clears
 * the saved bounds.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {
  
  private Rect originalBounds = new Rect();
  private View child;
  private float lastY;

  public ElasticScrollView(Context context) {
    super(context);
  }

  public ElasticScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    // Only the first child is tracked. With no child, touches go straight to the standard scroll
    // handling.
    if (getChildCount() > 0) {
      this.child = getChildAt(0);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean result;
    if (this.child == null) {
      result = super.onTouchEvent(ev);
    } else {
      handleTouch(ev);
      result = super.onTouchEvent(ev);
    }
    return result;
  }
  
  public void handleTouch(MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.lastY = event.getY();
      break;
    case MotionEvent.ACTION_UP:
      if (isPulled()) {
        resetPosition();
      }
      break;
    case MotionEvent.ACTION_MOVE:
      float y = event.getY();
      // A positive dy means the finger moved up. For example, going from lastY 300 to y 280 gives
      // dy 20: the content scrolls 20 pixels and, at an edge, the child moves up 20.
      int dy = (int) (this.lastY - y);
      scrollBy(0, dy);
      this.lastY = y;
      if (isAtEdge()) {
        // Empty bounds mark the not-pulled state, so only the first edge move records the child's
        // resting position.
        if (this.originalBounds.isEmpty()) {
          this.originalBounds.set(
              this.child.getLeft(),
              this.child.getTop(), 
              this.child.getRight(),
              this.child.getBottom());
        }
        this.child.layout(
            this.child.getLeft(), 
            this.child.getTop() - dy,
            this.child.getRight(), 
            this.child.getBottom() - dy);
      }
      break;
    }
  }
  
  public void resetPosition() {
    TranslateAnimation anim = new TranslateAnimation(0, 0, child.getTop(), originalBounds.top);
    anim.setDuration(100);
    child.startAnimation(anim);
    child.layout(
        originalBounds.left, 
        originalBounds.top,
        originalBounds.right,
        originalBounds.bottom);
    this.originalBounds.setEmpty();
  }
  
  public boolean isPulled() {
    return !this.originalBounds.isEmpty();
  }
  
  public boolean isAtEdge() {
    int measuredHeight = this.child.getMeasuredHeight();
    int viewHeight = this.getHeight();
    // For a child 1500 tall in a view 500 tall, the limits are scrollY 0 and 1000.
    int maxScorllY = measuredHeight - viewHeight;
    int scrollY = getScrollY();

    return scrollY == 0 || scrollY == maxScorllY;
  }
}
