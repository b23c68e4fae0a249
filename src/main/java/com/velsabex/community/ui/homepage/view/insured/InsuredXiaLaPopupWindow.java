/*
 * Shows a popup with a vertical list of InsuredXiaLaBean options and reports the one tapped. The
 * RecyclerView is created in code rather than inflated, then given margins, padding, a drawable
 * background and a quick adapter over the caller's list. Each of the two constructors sets one
 * kind of listener and leaves the other null, so a tap goes either to the position callback or to
 * the bean callback. Fields are assigned before configView runs, and show follows it.
 */
package com.velsabex.community.ui.homepage.view.insured;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredXiaLaPopupWindowQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredXiaLaPopupWindow extends BasePopupWindow {

    private Context mContext;
    private List<InsuredXiaLaBean> mList;
    private OnViewClickListener mListener;
    private OnViewItemClickListener mItemListener;
    private RecyclerView mRecyclerView;
    private InsuredXiaLaPopupWindowQuickAdapter mAdapter;

    public InsuredXiaLaPopupWindow(Context context, List<InsuredXiaLaBean> list, OnViewClickListener listener){
        super();
        mContext = context;
        mList = list;
        mListener = listener;
        configView();
        show();
    }

    public InsuredXiaLaPopupWindow(Context context, List<InsuredXiaLaBean> list, OnViewItemClickListener itemListener){
        super();
        mContext = context;
        mList = list;
        mItemListener = itemListener;
        configView();
        show();
    }

    private void configView(){
        mRecyclerView = new RecyclerView(mContext);
        ViewSizeUtil.configViewInLinearLayout(mRecyclerView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{45, 45, 45, 45}, new int[]{5, 7, 5, 7});
        mRecyclerView.setBackground(mContext.getResources().getDrawable(R.drawable.tab_white_4dp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new InsuredXiaLaPopupWindowQuickAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only the listener set by the chosen constructor can be non-null, so at most one
                // callback fires per tap.
                if(mListener != null){
                    mListener.onItemClick(InsuredXiaLaPopupWindow.this, i);
                }
                if(mItemListener != null){
                    // The tapped position indexes mList, the same list object handed to the
                    // adapter, so the bean passed on is the row the user tapped.
                    mItemListener.onItemClick(InsuredXiaLaPopupWindow.this, mList.get(i));
                }
            }
        });
        //设置视图和组件
        setView(mContext, mRecyclerView);
    }

    public interface OnViewClickListener{
        public void onItemClick(PopupWindow pw, int position);
    }

    public interface OnViewItemClickListener{
        public void onItemClick(PopupWindow pw, InsuredXiaLaBean bean);
    }
}
