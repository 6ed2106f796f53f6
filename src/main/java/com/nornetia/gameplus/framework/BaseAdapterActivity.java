/*
 * Base for list screens: list data lives in mEntries and reaches a MyAdapter through mObjects,
 * which the adapter reads on every call. onCreate calls list(), which builds the adapter once,
 * finds the ListView under mViewId, lets subclasses add headers and footers, and then attaches the
 * adapter. Subclasses build each row in getItemView.
 */
package com.nornetia.gameplus.framework;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 列表类Activity基类
 */
public abstract class BaseAdapterActivity extends BaseNativeActivity
{
    /** 列表数据 */
    public ArrayList mEntries = new ArrayList(1);
    /** Adapter数据源,与mEntries相应 */
    protected ArrayList mObjects = mEntries;

    /** 适配器 */
    protected MyAdapter mAdapter;

    /** 默认显示控件，如ListView */
    protected int mViewId = android.R.id.list;

    /**
     * 适配器视图VIEW
     */
    public AdapterView mAdapterView;

    /**
     * 主线程刷新VIEW，无后台更新
     */
    protected void onRefreshList()
    {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws only when mObjects was pointed elsewhere or downloadJobFlag is set; otherwise
     * nothing happens.
     */
    protected void onRefresh()
    {
        if (mObjects != mEntries || downloadJobFlag)
        {
            mObjects = mEntries;
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void setView()
    {
        // Only android.R.id.list is handled; any other mViewId leaves mAdapterView as it was.
        switch (mViewId)
        {
            case android.R.id.list:
                mAdapterView = (ListView) findViewById(mViewId);
                break;
        }
    }

    /**
     * 列表头部
     */
    protected void addListHeaderAndFooter()
    {

    }

    protected void list()
    {
        // The adapter is created and the view looked up on the first call only; later calls reuse
        // both.
        if (mAdapter == null)
        {
            mAdapter = new MyAdapter(this);
            setView();
        }
        switch (mViewId)
        {
            case android.R.id.list:
                // Runs before setAdapter, while the ListView has no adapter yet.
                addListHeaderAndFooter();
                ((ListView) mAdapterView).setAdapter(mAdapter);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        list();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    /**
     * 子类实现返回列表项View
     * 
     * @param position
     *            项位置
     * @param view
     *            可复用的项View
     * @param parent
     *            项父类
     * @return 项View
     */
    protected View getItemView(int position, View view, ViewGroup parent)
    {
        return null;
    }

    public class MyAdapter extends BaseAdapter
    {
        final BaseAdapterActivity activity;

       public MyAdapter(BaseAdapterActivity wrapper)
        {
            this.activity = wrapper;
        }

        public int getCount()
        {
            // A null list counts as empty.
            return activity.mObjects == null ? 0 : activity.mObjects.size();
        }

        public Object getItem(int position)
        {
            // Positions past the end give null rather than an exception.
            return activity.mObjects.size() > position ? activity.mObjects.get(position) : null;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Rows at or past getCount return null without calling the activity.
            return position >= getCount() ? null : activity.getItemView(position, convertView, parent);
        }
    }
}
