/*
 * Builds Android drawables for SDK views using only static helpers: a bitmap snapshot of any
 * drawable, a checkbox state list, and normal/pressed state lists for buttons. Each button state
 * list pairs two rounded shapes that differ only in fill color. These are either GradientDrawable
 * shapes with a fixed corner radius or RoundRectDrawable instances sized from the requested
 * height. The checkbox and the dp conversion read display density and assets through the context
 * held by DensityUtil2, so that context must be set before they run.
 */
package cn.uc.gamesdk.view;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.image.ImageLoader2;
import cn.uc.gamesdk.view.drawable.RoundRectDrawable;

/**
 * 当前类用于创建Drawable
 */
public class DrawableFactory {

    /**
     * 将Drawable转换为Bitmap
     * 
     * @param drawable
     * @return
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1 here, and Bitmap.createBitmap rejects a width
        // or height of zero or less, so the input must have a positive intrinsic size.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // An opaque drawable needs no alpha channel, so it gets the two-byte RGB_565 format.
        // Anything translucent or transparent gets ARGB_8888.
        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 创建一个复选框的状态Drawable
     * 
     * @return
     */
    public static StateListDrawable createCheckDrawable() {
        // 未选中的矩形
        GradientDrawable unselected = new GradientDrawable();
        unselected.setStroke(1, Color.GRAY);
        unselected.setColor(Color.WHITE);
        // The radius and stroke width are raw pixels, not dp.
        unselected.setCornerRadius(0.5f);
        int dimen = dpToPx(20);
        unselected.setSize(dimen, dimen);
        unselected.setBounds(0, 0, 0, 0);

        // 选中的对勾图标
        Bitmap check = ImageLoader2.loadBitmap(DensityUtil2.getContext(), "ucgamesdk/images/uc_agreetick.png");
        // LayerDrawable draws layers in array order, so the tick is painted over the same box
        // instance used for the unchecked state.
        LayerDrawable selected = new LayerDrawable(new Drawable[] { unselected, ImageLoader2.toDrawable(check) });

        StateListDrawable state = new StateListDrawable();
        state.addState(new int[] { android.R.attr.state_checked }, selected);
        // A negative attribute means the state is absent, so this entry matches only when the
        // checkbox is not checked.
        state.addState(new int[] { -android.R.attr.state_checked }, unselected);
        return state;
    }

    private static int dpToPx(int dp) {
        float scale = DensityUtil2.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 20 dp at density 1.5 gives
        // 30.5, which becomes 30.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 创建一个按钮样式
     * 
     * @param normal
     * @param pressed
     * @return
     */
    public static Drawable createButtonDrawable(int normal, int pressed, int border) {
        // 正常
        Drawable unpressedDrawable = createRoundRectDrawable(normal, border);
        // 按下
        Drawable pressedDrawable = createRoundRectDrawable(pressed, border);

        StateListDrawable state = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. Because disabled comes first, a
        // disabled button shows the normal shape even while pressed.
        state.addState(new int[] { -android.R.attr.state_enabled }, unpressedDrawable);
        state.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        // The empty state set matches everything, so it must stay last as the fallback.
        state.addState(new int[] {}, unpressedDrawable);
        return state;
    }

    public static Drawable createRoundRectDrawable(int fillColor, int borderColor) {
        // A gradient from a color to the same color paints a solid fill.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
                fillColor, fillColor });
        drawable.setCornerRadius(8);
        drawable.setStroke(1, borderColor);
        return drawable;
    }

    /**
     * 创建一个圆角矩形Drawable
     * 
     * @param width
     * @param height
     * @param bgColor
     * @param borderColor
     * @return
     */
    public static Drawable createRoundedDrawable(int width, int height, int bgColor, int borderColor) {
        return new RoundRectDrawable(width, height, bgColor, borderColor).build();
    }

    /**
     * 创建一个大按钮样式
     * 
     * @param normalColor
     * @param pressedColor
     * @param borderColor
     * @param height
     * @return
     */
    public static Drawable createLargeButtonDrawable(int normalColor, int pressedColor, int borderColor, int height) {
        // The width is 1.5 times the height, truncated: a height of 45 gives 67.5, which becomes
        // 67.
        int width = (int) (height * 1.5);
        // 正常
        Drawable unpressedDrawable = createRoundedDrawable(width, height, normalColor, borderColor);
        // 按下
        Drawable pressedDrawable = createRoundedDrawable(width, height, pressedColor, borderColor);

        StateListDrawable state = new StateListDrawable();
        state.addState(new int[] { -android.R.attr.state_enabled }, unpressedDrawable);
        state.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        state.addState(new int[] {}, unpressedDrawable);
        return state;
    }
}
