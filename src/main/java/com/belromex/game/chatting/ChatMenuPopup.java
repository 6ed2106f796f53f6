/*
 * A centered, focusable popup menu that stacks views vertically with a thin divider between them
 * and sizes itself to its content. It empties itself and refreshes the channel panel whenever it
 * is dismissed.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartaro.legend.R;

public class ChatMenuPopup extends PopupWindow {
    private LinearLayout content;
    private Context context;

    public ChatMenuPopup(Context context) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        content.setLayoutParams(lp);
        this.setContentView(content);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chatting_menu_background));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    public void clearContent() {
        content.removeAllViews();
    }

    /**
     * A 2-pixel divider goes before every view except the first, so three added views make five
     * children and getContentCount reports 5.
     */
    public void addContent(View view) {
        if (content.getChildCount() > 0) {
            TextView divider = new TextView(context);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2));
            divider.setBackgroundColor(context.getResources().getColor(R.color.chatting_fixed_text_color));
            content.addView(divider);
        }

        content.addView(view);
    }

    public int getContentCount() {
        return content.getChildCount();
    }

    /**
     * UNSPECIFIED specs let the layout take its natural size, which then becomes the window size,
     * so call this after the last addContent.
     */
    public void measureContent() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        content.measure(widthSpec, heightSpec);

        this.setWidth(content.getMeasuredWidth());
        this.setHeight(content.getMeasuredHeight());
    }

    /**
     * Centers the menu on the chat dialog's parent view; a menu with no children is not shown.
     */
    public void showMenu(View parentView) {
        if (getContentCount() > 0) {
            measureContent();
            showAtLocation(ChattingManager.getInstance().getChatDialog().getParentView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Removes all entries, so items must be added again before each showMenu, then asks the
     * channel panel to refresh.
     */
    @Override
    public void dismiss() {
        content.removeAllViews();
        content.postInvalidate();
        super.dismiss();
        ChattingManager.getInstance().getChannelPanel().notifyDataSetChanged();
    }
}
