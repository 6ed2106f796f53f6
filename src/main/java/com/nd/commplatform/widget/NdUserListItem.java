/*
 * List-row layout that, after its XML children are inflated, finds its title, icon, subtitle and
 * arrow views by id and keeps them in public fields for callers to fill in.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.activity.R$id;

/**
 * 列表项面板
 */
public class NdUserListItem extends RelativeLayout {
	/**列表项标题文字显示，组件ID：{@link R$id#hi}*/
	public TextView title;
	/**列表项图标，组件ID：{@link R$id#he}*/
	public ImageView icon;
	/**列表项内容文字显示，组件ID：{@link R$id#hc}*/
	public TextView subtitle;
	/**列表项指示图标，组件ID：{@link R$id#hb}*/
	public ImageView arrow;
	
	public NdUserListItem(Context context) {
		super(context);
	}

	public NdUserListItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public NdUserListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * No lookup is checked: a missing id leaves its field null, and a view of another type throws
	 * ClassCastException here.
	 */
	private void bindViews() {
		title = (TextView)findViewById(R$id.hi);
		icon = (ImageView)findViewById(R$id.he);
		// subtitle reads R$id.hc, the id the other list items bind to content.
		subtitle = (TextView)findViewById(R$id.hc);
		arrow = (ImageView)findViewById(R$id.hb);
	}
    
    /**
     * 必须重写,以调用{@link #bindViews()}函数.
     */
    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so the lookups must follow this call.
        super.onFinishInflate();
        bindViews();
    }
}
