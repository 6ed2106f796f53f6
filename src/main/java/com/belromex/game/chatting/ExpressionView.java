/*
 * Text view that displays one animated expression: it builds a spannable holding the animation,
 * attached to this view under a filler string, and sets it as the text.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.belromex.game.chatting.c.ChatTextUtils;

public class ExpressionView extends TextView {

  public ExpressionView(Context context) {
    super(context);
  }
  
  public void setExpression(AnimationDrawable exp) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    ChatTextUtils.appendAnimatedText(builder, "dummy", exp, this);
    setText(builder);
  }
}
