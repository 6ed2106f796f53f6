package com.nd.commplatform.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.d.c.il$f;

/**
 * 普通商品列表项
 */
public class NdGoodsListItem extends RelativeLayout {
	/**商品名称，组件ID：{@link il$f#il}*/
	public TextView name;
	/**商品价格，组件ID：{@link il$f#ip}*/
	public TextView price;
	/**商品数量，组件ID：{@link il$f#hX}*/
	public TextView count;
	/**商品图片，组件ID：{@link il$f#ih}*/
	public ImageView image;
	/**商品缩略图标，组件ID：{@link il$f#if__2}*/
	public ImageView thumbnail;
	
	/**
	 * Fields stay null unless the item is inflated from XML, since only onFinishInflate binds
	 * them.
	 */
	public NdGoodsListItem(Context context) {
	    super(context);
	}
	
	public NdGoodsListItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public NdGoodsListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Each id's view must match its cast type, or binding throws ClassCastException. A missing id
	 * leaves that field null.
	 */
	private void bindViews() {
		name = (TextView)findViewById(il$f.il);
		price = (TextView)findViewById(il$f.ip);
		count = (TextView)findViewById(il$f.hX);
		image = (ImageView)findViewById(il$f.ih);
		thumbnail = (ImageView)findViewById(il$f.if__2);
	}
	
	/**
     * 必须重写，以调用{@link #bindViews()}函数.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after super, so the inflated children can be found.
        bindViews();
    }
}
