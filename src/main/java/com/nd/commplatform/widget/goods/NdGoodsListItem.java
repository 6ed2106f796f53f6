/*
 * Goods-list row layout that binds its name, price, count, image and thumbnail child views by id
 * once inflation ends, exposing them as public fields for callers to set.
 */
package com.nd.commplatform.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.activity.R$id;

/**
 * 普通商品列表项
 */
public class NdGoodsListItem extends RelativeLayout {
	/**商品名称，组件ID：{@link R$id#il}*/
	public TextView name;
	/**商品价格，组件ID：{@link R$id#ip}*/
	public TextView price;
	/**商品数量，组件ID：{@link R$id#hX}*/
	public TextView count;
	/**商品图片，组件ID：{@link R$id#ih}*/
	public ImageView image;
	/**商品缩略图标，组件ID：{@link R$id#ifId}*/
	public ImageView thumbnail;
	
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
	 * Fields stay null until this runs, and an id absent from the layout also leaves its field
	 * null, with no error.
	 */
	private void bindViews() {
		name = (TextView)findViewById(R$id.il);
		price = (TextView)findViewById(R$id.ip);
		count = (TextView)findViewById(R$id.hX);
		image = (ImageView)findViewById(R$id.ih);
		thumbnail = (ImageView)findViewById(R$id.ifId);
	}
	
	/**
     * 必须重写，以调用{@link #bindViews()}函数.
     */
    @Override
    protected void onFinishInflate() {
        // Runs the superclass step first, then binds, because the child views only exist once the
        // layout has been inflated.
        super.onFinishInflate();
        bindViews();
    }
}
