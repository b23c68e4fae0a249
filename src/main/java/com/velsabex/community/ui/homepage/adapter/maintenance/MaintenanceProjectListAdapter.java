/*
 * Outer list of maintenance projects. Each row shows the project name with a small oval icon on
 * its left and, under it, a vertical nested list of that project's goods, run by
 * MaintenanceGoodsListAdapter. Check taps in any nested list are passed up through this adapter's
 * OnChildClickListener, so one listener on the outer adapter hears about changes in every project.
 * The nested list does not do nested scrolling, so the outer list handles the scrolling.
 */
package com.velsabex.community.ui.homepage.adapter.maintenance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.maintenance.MaintenanceProjectBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

//维修保养
public class MaintenanceProjectListAdapter extends BaseQuickAdapter<MaintenanceProjectBean> {


    /**
     * While this is null, taps are still handled by the nested lists but are not passed on.
     */
    private OnChildClickListener listener;
    public MaintenanceProjectListAdapter(List<MaintenanceProjectBean> list){
        super(R.layout.item_maintenance_project_list,list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaintenanceProjectBean bean) {
        LinearLayout llBg = (LinearLayout) baseViewHolder.getView(R.id.ll_item_maintenance_project);
        ViewSizeUtil.configViewInLinearLayout(llBg,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,new int[]{0,0,0,0},new int[]{34,0,34,0});

        HavePicTextView hptvName = (HavePicTextView) baseViewHolder.getView(R.id.hptv_item_project_name);
        ViewSizeUtil.configViewInLinearLayout(hptvName,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{0,40,0,20},null);
        hptvName.setMarginSize(12);
        hptvName.setView(HavePicTextView.PicType.Left,10,10,24,R.color.color_000000);
        hptvName.setText(""+bean.getProjectName());
        hptvName.setImageResource(R.drawable.tab_1d4059_oval);

        RecyclerView rvProject = (RecyclerView) baseViewHolder.getView(R.id.rv_item_project);
        rvProject.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A new nested adapter is built on every bind over the project's own goods list, so a
        // checked flag set in a nested row is stored in that project's goods beans.
        MaintenanceGoodsListAdapter adapter = new MaintenanceGoodsListAdapter(bean.getGoodsList());
        rvProject.setAdapter(adapter);
        // With nested scrolling turned off, the nested list does not take scroll gestures for
        // itself, and the outer list scrolls as one.
        rvProject.setNestedScrollingEnabled(false);

        // The nested listener is always set, so the goods' checked flags change on every tap even
        // with no outer listener; only the passing on is skipped.
        adapter.setListener(new MaintenanceGoodsListAdapter.OnBtnClickListener() {
            @Override
            public void onCheckBtnClick() {
                if (listener != null){
                    listener.onCheckBtnClick();
                }
            }
        });
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        public void onCheckBtnClick();
    }
}
