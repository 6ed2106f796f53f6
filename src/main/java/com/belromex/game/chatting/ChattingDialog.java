/*
 * Base class for the chat dialogs. The constructor inflates the given layout with no title bar
 * over a fixed background, records the default display size and makes the dialog cancelable.
 * Subclasses then size the window as a fraction of that display size or in pixels. They all share
 * the one ChattingManager through the manager field.
 */
package com.belromex.game.chatting;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;

public abstract class ChattingDialog extends Dialog {
    protected View contentView;
    protected LayoutInflater inflater;
    protected int width, height;
    protected int screenWidth, screenHeight;
    protected ChattingManager manager = ChattingManager.getInstance();

    public ChattingDialog(Context context, int layoutId) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.chatting_ui_background);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        Display defaultDisplay = AppConfig.getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);
        // The display size is read only here, so a later rotation or display change does not
        // update what setSizeRatio scales.
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        setCancelable(true);
    }

    public void setSizeRatio(float scaleX, float scaleY) {
        // The fractions scale the stored display size and the results are truncated; for example
        // 0.7 and 0.95 on a 1280 by 720 display give an 896 by 684 window.
        width = (int) (scaleX * screenWidth);
        height = (int) (scaleY * screenHeight);
        getWindow().setLayout(width, height);
    }

    public void setSize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        getWindow().setLayout(newWidth, newHeight);
    }

    public void centerWindow() {
        // This reads the width stored by the last setSizeRatio or setSize call, so one of them
        // must run first; an 896 pixel width gives an x offset of 448.
        getWindow().getAttributes().x = (width >> 1);
    }
}
