/*
 * Supplies a grid of fixed-size square cells, one per expression in the face table from
 * ChattingManager. Each cell is a LinearLayout holding an ExpressionView sized to the table's
 * largest frame. A cell is built on the first request for its position and then served from a
 * position-keyed cache instead of the recycled convertView.
 */
package com.belromex.game.chatting.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.chatting.ExpressionManager;
import com.belromex.game.chatting.ExpressionView;

import java.util.HashMap;
import java.util.Map;

public class ExpressionGridAdapter extends BaseAdapter {
    private Context context;
    private int cellSize;
    /**
     * Keys are boxed positions and entries are never removed, so a cell built once is returned for
     * that position for the adapter's lifetime.
     */
    private Map viewCache;
    private ExpressionManager expressionSource;

    public ExpressionGridAdapter(Context context) {
        this.context = context;
        cellSize = getCellSizePx();
        viewCache = new HashMap();
        expressionSource = ChattingManager.getInstance().getFaceTable();
    }

    public int getCount() {
        return expressionSource.getCount();
    }

    public Object getItem(int position) {
        return expressionSource.getAnimationAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View cv = (View) viewCache.get(position);
        if (cv == null) {
            LinearLayout l = new LinearLayout(context);
            cv = l;
            l.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            l.setBackgroundResource(R.color.ivory);
            ExpressionView ev = new ExpressionView(context);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(expressionSource.getMaxWidth(), expressionSource.getMaxHeight());
            llp.gravity = Gravity.CENTER;
            // Shifts the ExpressionView right by half the spare width. At density 2 the cell is 96
            // px, so a 40 px max width leaves 56 and a left margin of 28. A spare of 0 or 1 px
            // adds no margin.
            int pad = cellSize - expressionSource.getMaxWidth();
            if (pad > 1)
                llp.leftMargin = pad >> 1;
            ev.setLayoutParams(llp);
            ev.setBackgroundResource(R.color.ivory);
            l.addView(ev);
            ev.setExpression(expressionSource.getAnimationAt(position));
            viewCache.put(position, cv);
        }
        return cv;
    }

    private int getCellSizePx() {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 48 density-independent pixels to physical pixels, truncated: density 1.5 gives
        // 72.
        return (int) (48 * density);
    }
}
