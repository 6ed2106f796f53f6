/*
 * Settings dialog opened from a parent chat dialog. Its four tabs take their rows from panels of
 * ChattingManager's channel adapter, so the chat window must be opened before one is built. Tabs
 * are keyed by their button view ids. selectTab highlights the chosen button and rebuilds the
 * scroll list from that tab's panel, or shows a hint when the panel is empty. show refreshes every
 * panel before redrawing the current tab, and cancel resets them. The Back key and the return
 * button go back to the parent dialog; the close button does not.
 */
package com.belromex.game.chatting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartaro.legend.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SettingDialog extends ChattingDialog {
    /**
     * selectTab rebuilds it with one row per item of the current tab's panel.
     */
    LinearLayout contentList;
    ScrollView scrollView;
    /**
     * Shown in place of the list when the current tab has no items.
     */
    TextView noDataHint;
    private Map tabs;
    Dialog parentDialog;
    /**
     * Null only until the first selectTab call at the end of initTabs; show relies on it being
     * set.
     */
    private TabItem currentTab;
    private BitmapDrawable[][] cornerIcons;
    private ChattingManager manager2 = ChattingManager.getInstance();

    public SettingDialog(Dialog parentDialog) {
        super(parentDialog.getContext(), R.layout.chatting_setting);
        this.parentDialog = parentDialog;
        // The size must be set before centerWindow, which reads the stored width. initViews must
        // come before initTabs, because initTabs ends with selectTab, which uses the views that
        // initViews looks up.
        setSizeRatio(0.7f, 0.95f);
        centerWindow();
        initViews();  
        initTabs();      

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels this dialog, reopens the parent and consumes the key; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            parentDialog.show();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    
    private void initTabs() {
        tabs = new HashMap();
        Context context = getContext();
        // Each TabItem takes a button view id, a hint string id shown when its panel is empty (-1
        // for none), the panel that supplies its rows, and the context.
        tabs.put(R.id.btn_setting, new TabItem(R.id.btn_setting, -1, manager2
                .getChannelPanel().getSidePanel(), context));
        tabs.put(R.id.btn_fus, new TabItem(
                R.id.btn_fus,
                R.string.chatting_add_buddy_success,
                manager2.getChannelPanel().getSubPanel(),
                context));
        tabs.put(R.id.btn_blacklist, new TabItem(
                R.id.btn_blacklist,
                R.string.chatting_no_blacklist_hint,
                manager2.getChannelPanel().getBroadcastPanel(),
                context));
        tabs.put(R.id.btn_foe, new TabItem(
                R.id.btn_foe,
                R.string.chatting_no_foe_hint,
                manager2.getChannelPanel().getChatPanel(),
                context));
        // Each key is a button id, and the listener selects a tab by the clicked view's id, so the
        // keys and button ids must match.
        Iterator it = tabs.keySet().iterator();
        while (it.hasNext()) {
            int tab = (Integer) it.next();
            ((Button) contentView.findViewById(tab)).setOnClickListener(new TabClickListener(this));
        }
        // The dialog opens on the btn_fus tab.
        selectTab(R.id.btn_fus);
    }

    final void selectTab(int tabIndex) {
        // Skipped on the first call, since nothing is shown yet.
        if (currentTab != null) {
            scrollView.setVisibility(View.INVISIBLE);
            noDataHint.setVisibility(View.INVISIBLE);
        }
        Iterator it = tabs.values().iterator();
        while (it.hasNext()) {
            TabItem tab = (TabItem) it.next();
            Button b = (Button) contentView.findViewById(tab.tabType);
            // The selected button gets the on background and the fixed text color; all other
            // buttons get the off background and white text.
            if (tab.tabType == tabIndex) {
                b.setBackgroundDrawable(tab.onDrawable);
                b.setTextColor(getContext().getResources().getColor(
                        R.color.chatting_fixed_text_color));
            } else {
                b.setBackgroundDrawable(tab.offDrawable);
                b.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
        // tabIndex must be one of the four registered ids; for any other id, tabs.get returns
        // null.
        currentTab = (TabItem) tabs.get(tabIndex);
        int count = currentTab.content.getCount();
        if (count != 0) {
            noDataHint.setVisibility(View.INVISIBLE);
            // Old rows are removed only when the new tab has items. An empty tab leaves the
            // previous rows in place behind the hidden scroll view.
            contentList.removeAllViews();
            for (int i = 0; i < count; i++) {
                // No view is recycled: null is passed as convertView for every row.
                View view = currentTab.content.getView(i, null, contentList);
                contentList.addView(view);
            }
            scrollView.setVisibility(View.VISIBLE);
        } else {
            // For example, the btn_foe tab with no items shows chatting_no_foe_hint, while the
            // settings tab, whose hint id is -1, shows an empty hint.
            if (currentTab.tabIndex != -1) {
                noDataHint.setText(currentTab.tabIndex);
            } else {
                noDataHint.setText("");
            }
            noDataHint.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        // Corner drawables are cached per runtime class, so all SettingDialog instances share one
        // set. Indexes [0][0] to [1][1] map to top-left, top-right, bottom-left and bottom-right.
        cornerIcons = ChattingManager.getInstance().getButtonBackgrounds(this.getClass());
        ((ImageView) contentView.findViewById(R.id.top_left_corner)).setImageDrawable(cornerIcons[0][0]);
        ((ImageView) contentView.findViewById(R.id.top_right_corner)).setImageDrawable(cornerIcons[0][1]);
        ((ImageView) contentView.findViewById(R.id.bottom_left_corner)).setImageDrawable(cornerIcons[1][0]);
        ((ImageView) contentView.findViewById(R.id.bottom_right_corner)).setImageDrawable(cornerIcons[1][1]);
        ImageButton return_button = ((ImageButton) contentView.findViewById(R.id.btn_return));
        return_button.setImageDrawable(ChattingManager.getInstance().getIcon("return"));
        return_button.setOnClickListener(new ReturnClickListener(this));
        ImageButton close_button = ((ImageButton) contentView.findViewById(R.id.btn_close));
        close_button.setImageDrawable(ChattingManager.getInstance().getIcon("close"));
        close_button.setOnClickListener(new CloseClickListener(this));
        scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);
        // contentList is looked up inside the scroll view, so the layout must nest it there.
        contentList = (LinearLayout) scrollView.findViewById(R.id.contents_list);
        noDataHint = (TextView) contentView.findViewById(R.id.no_data_hint);
    }

   
    public void cancel() {
        // After the dialog is cancelled, each tab's panel is reset. The close, return and Back
        // paths all pass through here.
        super.cancel();
        Iterator it = tabs.values().iterator();
        while (it.hasNext()) {
            TabItem tab = (TabItem) it.next();
            tab.content.onReset();
        }
    }

    public void show() {
        Iterator it = tabs.values().iterator();
        while (it.hasNext()) {
            TabItem tab = (TabItem) it.next();
            // Every panel is told its data changed before the current tab is redrawn, so the rows
            // reflect the latest data when the dialog appears.
            tab.content.onDataChanged();
        }
        selectTab(currentTab.tabType);
        super.show();
    }


    /**
     * Empties every panel and switches to the settings tab, but does not show the dialog.
     */
    public void showDefaultTab() {
        Iterator it = tabs.values().iterator();
        while(it.hasNext()){
            TabItem item = (TabItem)it.next();
            item.content.clear();
        }
        selectTab(R.id.btn_setting);
    }
}
