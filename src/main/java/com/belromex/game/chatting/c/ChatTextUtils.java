package com.belromex.game.chatting.c;

import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belromex.game.chatting.EmojiSpan;
import com.belromex.game.chatting.ExpressionDrawable;

/**
 * Methods of formatting chatting text messages.
 */
public class ChatTextUtils {

	/**
	 * Get an appended-colored-text into exist {@link SpannableStringBuilder}.
	 * 
	 * @param ssb
	 *            exist string builder, must not be null
	 * @param text
	 *            text to append
	 * @param color color to be displayed
	 */
	public static SpannableStringBuilder appendColoredText(SpannableStringBuilder ssb, String text, int color) {
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		ssb.append(text);
		ssb.setSpan(span, ssb.length() - text.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * Extend exist {@link SpannableStringBuilder}, inserting an animated text.
	 * 
	 * @param ssb
	 *            exist string builder, must not be null
	 * @param text
	 *            original text to replace by an image
	 * @param drawable
	 *            will be used to creating {@link EmojiSpan}
	 * @param owner
	 *            the view to update
	 */
	public static SpannableStringBuilder appendAnimatedText(SpannableStringBuilder ssb, String text, AnimationDrawable drawable, View owner) {
		ExpressionDrawable wrap = new ExpressionDrawable(drawable, owner);
		ssb.append(text);
		ssb.setSpan(new EmojiSpan(wrap), ssb.length() - text.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * Info log hook; does nothing.
	 * 
	 * @param msg
	 * @param obj
	 */
	public static void logInfo(String msg, Object... obj) {
	}

	/**
	 * Warning log hook; does nothing.
	 * 
	 * @param msg
	 * @param obj
	 */
	public static void logWarn(String msg, Object... obj) {
	}
	
	/**
	 * Error log hook; does nothing.
	 * 
	 * @param msg
	 * @param obj
	 */
	public static void logError(String msg, Throwable error, Object... obj) {
	}

	/**
	 * Debug log hook; does nothing.
	 * 
	 * @param msg
	 * @param obj
	 */
	public static void logDebug(String msg, Object... obj) {
	}
}
