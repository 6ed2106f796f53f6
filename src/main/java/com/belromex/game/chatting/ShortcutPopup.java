/*
 * A popup that fills most of the chat dialog and shows one of two panes in a shared content area:
 * a grid of animated expressions or a list of text entries, switched by two tab buttons. The click
 * and touch listener classes it creates read and write its package-private fields, so changes to
 * those fields affect them. ShortcutTouchListener routes touches outside the popup's bounds to the
 * chat buttons passed to the constructor.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gartaro.legend.R;
import com.belromex.game.chatting.adapter.ExpressionGridAdapter;
import com.belromex.game.chatting.adapter.TextListAdapter;

public class ShortcutPopup extends PopupWindow {

    public ShortcutPopup(ChatDialog host, ImageButton toggleButton, EditRichText editor, ImageButton sendButton,
            ImageButton buttonAdd) {
        super(host.getContext());

        this.host = host;
        this.toggleButton = toggleButton;
        this.editText = editor;
        this.sendButton = sendButton;
        this.addButton = buttonAdd;

        this.context = host.getContext();

        setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.chatting_shortcuts_background));

        // CORNER is 4 dp in pixels, and margin serves as both the grid cell width and the height
        // of the tab strip below the popup. Example: a 800x480 screen, margin 40 and density 1.5
        // give CORNER 6, width 714 and height 394.
        int CORNER = (int) (4 * this.context.getResources().getDisplayMetrics().density);
        margin = ChattingManager.getInstance().cornerSize;
        popupWidth = host.getScreenWidth() - (margin << 1) - CORNER;
        popupHeight = host.getScreenHeight() - (margin << 1) - CORNER;

        tabOnDrawable = context.getResources().getDrawable(R.drawable.chatting_shortcuts_tab_on);
        tabOffDrawable = context.getResources().getDrawable(R.drawable.chatting_shortcuts_tab_off);

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.chatting_shortcuts, null);
        setContentView(rootView);

        this.setWidth(popupWidth);
        this.setHeight(popupHeight);

        // init contents area
        contentsArea = (LinearLayout) rootView.findViewById(R.id.contents_area);
        shortcutAdapter = new ExpressionGridAdapter(context);
        shortcutGrid = new GridView(context);
        shortcutGrid.setFocusableInTouchMode(true);
        shortcutGrid.setClickable(true);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(CORNER, CORNER, CORNER, CORNER);
        shortcutGrid.setLayoutParams(lp1);
        // Integer division: a width of 714 and a margin of 40 give 17 columns, and a margin of 0
        // would throw ArithmeticException.
        int columns = popupWidth / margin;
        shortcutGrid.setNumColumns(columns);
        shortcutGrid.setVerticalSpacing(CORNER);
        shortcutGrid.setAdapter(shortcutAdapter);
        shortcutGrid.setOnItemClickListener(new ShortcutItemClickListener(this));

        expressionAdapter = new TextListAdapter(context);
        expressionList = new ListView(context);
        expressionList.setFocusableInTouchMode(true);
        expressionList.setClickable(true);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The list margins are 4 raw pixels, unlike the grid's density-scaled CORNER.
        lp2.bottomMargin = 4;
        lp2.topMargin = 4;
        lp2.rightMargin = 4;
        lp2.leftMargin = 4;
        expressionList.setLayoutParams(lp2);
        expressionList.setAdapter(expressionAdapter);
        expressionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        expressionList.setOnItemClickListener(new ExpressionItemClickListener(this));

        expressionTabButton = (Button) rootView.findViewById(R.id.btn_expression);
        expressionTabButton.setOnClickListener(new ExpressionTabClickListener(this));

        fusTabButton = (Button) rootView.findViewById(R.id.btn_fus);
        fusTabButton.setOnClickListener(new FusTabClickListener(this));

        // The expression grid is the pane shown first.
        this.showView(shortcutGrid);

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // The listener reads popupWidth, popupHeight and margin on its first touch and caches the
        // rectangles it derives from them.
        this.setTouchInterceptor(new ShortcutTouchListener(this));
    }

    ChatDialog host;
    ImageButton toggleButton;
    EditRichText editText;
    ImageButton sendButton;
    ImageButton addButton;

    Context context;
    private View rootView;

    private LinearLayout contentsArea;
    private ExpressionGridAdapter shortcutAdapter;
    TextListAdapter expressionAdapter;

    GridView shortcutGrid;
    ListView expressionList;

    Button expressionTabButton, fusTabButton;

    Drawable tabOnDrawable, tabOffDrawable;

    int popupWidth, popupHeight;

    int margin;

    /**
     * Removes whatever is in the content area first, so only the given pane remains attached.
     */
    final void showView(View view) {
        contentsArea.removeAllViews();
        contentsArea.addView(view);
    }

    public TextListAdapter getExpressionAdapter() {
        return expressionAdapter;
    }

    /**
     * Restores the toggle button's placeholder image before closing, so the button reverts however
     * the popup is dismissed.
     */
    @Override
    public void dismiss() {
        this.toggleButton.setBackgroundDrawable(ChattingManager.getInstance().getFaceTable().getPlaceholder(true));
        super.dismiss();
    }
}
