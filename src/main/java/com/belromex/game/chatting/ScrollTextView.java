/*
 * Single-line text view that scrolls its text horizontally like a marquee, using a scroller with a
 * linear interpolator. When a pass finishes, computeScroll runs the callback and reset starts the
 * next pass from the right edge. The view stays invisible until the first pass starts.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollTextView extends TextView {

  private int rndDuration = 500;
  private int startX = 0;
  private boolean ready = true;
  private Scroller scroller;
  private Callback callback;

  public ScrollTextView(Context context) {
    this(context, null);
  }

  public ScrollTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setSingleLine();
    setEllipsize(null);
    setVisibility(View.INVISIBLE);
  }

  public void setOnScrollFinishedListener(Callback callback) {
    this.callback = callback;
  }

  public void reset() {
    // A start at minus the view width places the text's left edge at the view's right edge, so
    // each pass begins with no text visible.
    startX = getWidth() * -1;
    ready = true;
    startScrolling();
  }

  public void startScrolling() {

    if (ready) {

      setHorizontallyScrolling(true);

      // making Scroller with LinearInterpolator
      scroller = new Scroller(getContext(), new LinearInterpolator());

      setScroller(scroller);

      int textWidth = measureTextWidth();
      
      // For example, starting from reset with view width 400 and text 600 wide: textWidth is 1000,
      // the distance is 1000 − (400 − 400) = 1000, and the duration is the full rndDuration.
      // Starting from 0 instead gives 600 pixels in 300 ms at the default 500, so the speed stays
      // the same.
      final int distanceToScroll = textWidth - (getWidth() + startX);

      final Double duration = new Double(rndDuration * distanceToScroll * 1.0 / textWidth);

      setVisibility(View.VISIBLE);

      scroller.startScroll(startX, 0, distanceToScroll, 0, duration.intValue());
      
      ready = false;
    }
  }

  private int measureTextWidth() {
    TextPaint textPaint = getPaint();
    Rect rect = new Rect();
    final String s = getText().toString();
    textPaint.getTextBounds(s, 0, s.length(), rect);
    // The view width is added so a pass ends only once the text has fully cleared the left edge.
    return rect.width() + getWidth();
  }

  @Override
  public void computeScroll() {

    super.computeScroll();

    if (scroller != null) {

      if (scroller.isFinished() && !ready) {
        if (callback != null) {
          callback.run();
        }
        reset();
      }
    }
  }

  public int getRndDuration() {
    return rndDuration;
  }

  public void setRndDuration(int duration) {
    this.rndDuration = duration;
  }
}
