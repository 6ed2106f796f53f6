package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

/**
 * A list view that, when a touch gesture is released with the list scrolled off its top, slides
 * itself back from its visible offset over 300 ms and resets its scroll to the top.
 */
public class BouncingListView extends ListView {
  GestureDetector gestureDetector = new GestureDetector(
      new BouncingGestureListener(this));
  boolean bounced = false;
  int offsetY;
  int startY;

  public BouncingListView(Context context) {
    super(context);
  }

  public BouncingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BouncingListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        && bounced) {
      bounced = false;
    }
    // Whatever the up/cancel check above set, bounced ends up matching whether the gesture
    // detector handled this event.
    if (!gestureDetector.onTouchEvent(ev)) {
      bounced = false;
    } else {
      bounced = true;
    }

    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        && getScrollY() != 0) {
      Rect original = new Rect();
      getLocalVisibleRect(original);
      // The start offset is minus the visible top: if the top 40 px are clipped, the animation
      // runs from -40 to 0.
      TranslateAnimation anim = new TranslateAnimation(0, 0, -original.top, 0);
      anim.setDuration(300);
      startAnimation(anim);
      
      scrollTo(0, 0);
    }
    
    // The event still reaches the list afterwards, so normal scrolling and item clicks keep
    // working.
    return super.dispatchTouchEvent(ev);
  }

}
