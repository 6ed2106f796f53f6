/*
 * Spannable builder bound to one view, so each expression appended through it carries an animation
 * attached to that view. appendExpression returns the helper's result cast back to this type.
 */
package com.belromex.game.chatting;

import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.belromex.game.chatting.c.ChatTextUtils;

public class RichTextBuilder extends SpannableStringBuilder {
  private View anchor;
  
  public RichTextBuilder(View anchor) {
    this.anchor = anchor;
  }
  
  public RichTextBuilder appendExpression(AnimationDrawable drawable, String text) {
    return (RichTextBuilder) ChatTextUtils.appendAnimatedText(this, text, drawable, anchor);
  }
}
