/*
 * Shows the sub panel's string items from ChattingManager's channel panel as one large TextView
 * per row, with alternating even and odd colors. reload fetches the current list, drops every
 * cached TextView and notifies observers. getView then builds or reuses the TextView for that
 * position and sets its text and colors on each call.
 */
package com.belromex.game.chatting.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChattingManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for text based lists.
 */
public class TextListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    /**
     * Keyed by position, so rows with equal texts each have their own TextView.
     */
    private Map textCache = new HashMap();

    public TextListAdapter(Context context) {
        this.context = context;
        reload();
    }

    /**
     * Call this after the sub panel's items change. The constructor calls it once so that items is
     * set before any count or view request.
     */
    public void reload() {
        items = ChattingManager.getInstance().getChannelPanel().getSubPanel().getItems();
        textCache.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Cache lookup uses the position, so each row gets its own view; the text is set on every
        // call.
        String i = (String) getItem(position);
        TextView text = (TextView) textCache.get(Integer.valueOf(position));
        if (text == null) {
            text = new TextView(context);
            text.setTextSize(20f);
            textCache.put(Integer.valueOf(position), text);
        }
        text.setText(i);
        int backColor;
        int textColor;
        Resources r = context.getResources();
        // The parity of the position picks the palette: rows 0, 2 and 4 use the even colors and
        // rows 1 and 3 the odd ones.
        if (position % 2 == 0) {
            backColor = r.getColor(R.color.chatting_even_background);
            textColor = r.getColor(R.color.chatting_even_text);
        } else {
            backColor = r.getColor(R.color.chatting_odd_background);
            textColor = r.getColor(R.color.chatting_odd_text);
        }
        text.setBackgroundColor(backColor);
        text.setTextColor(textColor);
        return text;
    }
}
