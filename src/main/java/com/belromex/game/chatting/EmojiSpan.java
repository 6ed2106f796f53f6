/*
 * Text span that draws the current frame of an ExpressionDrawable and registers that drawable with
 * ExpressionAnimator when created. It fetches the frame again on every measure and draw, so what
 * is shown follows the drawable's current state.
 */
package com.belromex.game.chatting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan {

    private ExpressionDrawable drawableSource;

    public EmojiSpan(ExpressionDrawable drawable) {
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.drawableSource = drawable;
        ExpressionAnimator.getInstance().registerDrawable(drawable);
    }

    @Override
    public Drawable getDrawable() {
        return drawableSource.getFrameDrawable();
    }

    /**
     * The width is the frame's right bound. When metrics are passed in, the line gets exactly the
     * frame's height above the baseline and nothing below it: bounds 0,0,24,24 give ascent and top
     * -24, descent and bottom 0, and width 24.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Places the frame's bottom on the line bottom. The descent shift applies only with
        // ALIGN_BASELINE, and this constructor always passes ALIGN_BOTTOM.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
