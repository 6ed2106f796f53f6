/*
 * Frame listener that asks the drawable's host view to redraw. postInvalidate lets this run from
 * the animator's worker thread.
 */
package com.belromex.game.chatting;

class ViewRefreshListener implements FrameListener {

  final ExpressionDrawable drawable;

  ViewRefreshListener(ExpressionDrawable expressionDrawable) {
    this.drawable = expressionDrawable;
  }

  @Override
  public void onFrameChanged() {
    this.drawable.hostView.postInvalidate();
  }

}
