package com.nd.commplatform.widget;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.activity.R$id;

/**
 * 扩展的防乐信息列表项
 */
public class NdUserFangleExtItem extends RelativeLayout {
	/**防乐信息显示标题，组件ID：{@link R$id#hi}*/
	public TextView title;
	/**防乐信息描述文字，组件ID：{@link R$id#bS}*/
	public TextView subtitle;
	/**防乐信息图标，组件ID：{@link R$id#he}*/
	public ImageView icon;
	/**防乐信息内容，组件ID：{@link R$id#hc}*/
	public NdTextView content;
	/**防乐信息图片列表，组件ID：{@link R$id#bR}*/
	public Gallery gallery;
	
    /**
     * Fields stay null until onFinishInflate, which runs only when this item is inflated from XML.
     */
    public NdUserFangleExtItem(Context context) {
        super(context);
    }

    public NdUserFangleExtItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NdUserFangleExtItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private void bindViews() {
		title = (TextView)findViewById(R$id.hi);
		// There is no null check, so a layout without R$id.hi fails here. Line breaks in the title
		// are shown as spaces.
		title.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		subtitle = (TextView)findViewById(R$id.bS);
		icon = (ImageView)findViewById(R$id.he);
		// The R$id.hc view must be an NdTextView, or this cast throws.
		content = (NdTextView)findViewById(R$id.hc);
		gallery = (Gallery)findViewById(R$id.bR);			
	}
    
    /**
     * 必须重写，以调用{@link #bindViews()}函数.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
