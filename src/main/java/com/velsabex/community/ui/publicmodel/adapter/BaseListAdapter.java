/*
 * Gives list-backed ArrayAdapters a shared empty-state rule: when the data list is null or empty,
 * the adapter reports zero rows and returns null items. Subclasses can use view type 0 versus 1 to
 * tell the empty state from the filled one.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseListAdapter<T> extends ArrayAdapter<T> {

    protected Context mContext;
    protected List<T> mDataList;
    protected Handler mHandler;

    /**
     * True whenever the current list was null or empty when it was last set through a constructor
     * or updateListView.
     */
    protected boolean hasNoData;

    public BaseListAdapter(Context mContext, List<T> mDataList) {
        super(mContext, 0, mDataList);
        this.mContext = mContext;
        this.mDataList = mDataList;
        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        }

    }

    public BaseListAdapter(Context mContext, List<T> mDataList, Handler mHandler) {
        super(mContext, 0, mDataList);
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mHandler = mHandler;
        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        }

    }

    /**
     * Replaces the list and recomputes hasNoData before notifying, so getCount and getItem agree
     * with the new data.
     */
    public void updateListView(List<T> mDataList) {
        this.mDataList = mDataList;
        if (mDataList == null || mDataList.isEmpty()) {
            hasNoData = true;
        } else {
            hasNoData = false;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list in place without touching hasNoData, but getCount still returns 0 because
     * it also checks isEmpty.
     */
    public void renoveall() {
        this.mDataList.removeAll(this.mDataList);
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Both checks are needed: hasNoData covers the state at assignment time, and isEmpty
        // covers a list cleared afterwards.
        return !this.hasNoData && mDataList != null && !mDataList.isEmpty() ? mDataList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Returns null in the empty state instead of indexing the list, so callers must handle a
        // null item.
        return this.hasNoData ? null : (T) mDataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.hasNoData ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
