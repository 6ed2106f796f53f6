/*
 * Builds a white-text button whose background comes from DrawableFactory using three public
 * colors, either plain or as a gradient. applyJson can override the colors, the visibility and the
 * text. The enabled flag doubles as visibility: setEnabled switches between VISIBLE and GONE, and
 * isEnabled reports the stored flag.
 */
package cn.uc.gamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import cn.uc.gamesdk.core.DensityUtil2;

import org.json.JSONObject;

public class StyledButton extends Button {

    private boolean enabled = true;
    /**
     * 正常颜色
     */
    public int normalColor = Color.parseColor("#4A4A4A");
    /**
     * 按下颜色
     */
    public int pressedColor = Color.parseColor("#2C2C2C");
    /**
     * 边框颜色
     */
    public int borderColor = Color.parseColor("#2F2F2F");

    /**
     * Selects which factory updateBackground uses. Only applyGradient sets it, and nothing clears
     * it.
     */
    private boolean gradient = false;

    public StyledButton(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setPadding(
        		DensityUtil2.dpToPx(15),
        		DensityUtil2.dpToPx(5),
        		DensityUtil2.dpToPx(12),
        		DensityUtil2.dpToPx(5)
        		);
        updateBackground();
    }

    /**
     * Reads the keys visible, borderColor, colorPressed, colorEnabled and text. Color.parseColor
     * throws IllegalArgumentException on an unknown color string, and then no later key is
     * applied. The background is rebuilt once, after all color keys.
     */
    public void applyJson(JSONObject json) {
        if (json != null) {
            if (json.has("visible"))
                setEnabled(json.optBoolean("visible"));
            if (json.has("borderColor"))
                borderColor = Color.parseColor(json.optString("borderColor"));
            if (json.has("colorPressed"))
                pressedColor = Color.parseColor(json.optString("colorPressed"));
            if (json.has("colorEnabled"))
                normalColor = Color.parseColor(json.optString("colorEnabled"));
            updateBackground();
            if (json.has("text")) {
                setText(json.optString("text", ""));
            }
        }
    }

    public void updateBackground() {
        // In gradient mode the height comes from getHeight(), which is 0 before layout.
        if (!gradient) {
            setBackgroundDrawable(DrawableFactory.createButtonDrawable(normalColor,
                    pressedColor, borderColor));
        } else {
            setBackgroundDrawable(DrawableFactory.createLargeButtonDrawable(normalColor,
                    pressedColor, borderColor, getHeight()));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike updateBackground, this takes the height from the caller, so it works before layout.
     * The left padding also widens from 15 to 19.
     */
    public void applyGradient(int height) {
        this.gradient = true;
        setPadding(
        		DensityUtil2.dpToPx(19),
        		DensityUtil2.dpToPx(5),
        		DensityUtil2.dpToPx(12),
        		DensityUtil2.dpToPx(5)
        		);
        setBackgroundDrawable(DrawableFactory.createLargeButtonDrawable(normalColor,
                pressedColor, borderColor, height));
    }
}
