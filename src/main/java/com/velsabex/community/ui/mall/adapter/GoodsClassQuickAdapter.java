/*
 * Shows one goods class per row: its name, a "more" link, and a three-column grid of the class's
 * projects built with GoodsProjectBaseQuickAdapter. Taps on the more link or on a project are
 * passed to the OnChildListener given at construction, but only after
 * ViewInitUtil.checkVerification(mContext, 1) returns true, so a tap is dropped when that check
 * fails. Every row shares the one listener, and each call passes the bean that was captured when
 * the row was bound.
 */
package com.velsabex.community.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsClassBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class GoodsClassQuickAdapter extends BaseQuickAdapter<GoodsClassBean> {


    private Context context;
    /**
     * Must be non-null, because the click handlers call it without checking; a null listener would
     * throw on the first tap that passes verification.
     */
    private OnChildListener onChildListener;

    /**
     * Callbacks for the two tappable parts of a row: the whole class through the more link, and a
     * single project from the grid.
     */
    public interface OnChildListener {
        void onChildMoreClass(GoodsClassBean bean);
        void onChildProject(GoodsProjectBean bean);
    }


    public GoodsClassQuickAdapter(Context context, List<GoodsClassBean> data, OnChildListener onChildListener) {
        super(R.layout.patrs_mall_right_itme, data);
        this.context = context;
        this.onChildListener = onChildListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassBean bean) {

        TextView goodsType = holder.getView(R.id.class_name);
        goodsType.setText(bean.getGoodsClassName());
        ViewSizeUtil.configViewInLinearLayout(goodsType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{30, 40, 0, 20}, 24, R.color.text_color_4D4D4D);
        // Fake bold makes the paint draw the text heavier without needing a bold typeface.
        goodsType.getPaint().setFakeBoldText(true);
        goodsType.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        TextView moreGoods = holder.getView(R.id.more_project);
        ViewSizeUtil.configViewInLinearLayout(moreGoods, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 40, 30, 20}, 24, R.color.text_color_4D4D4D);
        moreGoods.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        moreGoods.getPaint().setFakeBoldText(true);
        // Each bind sets a new listener that replaces the one from the row's previous bean, so the
        // bean it captures always matches the class on screen.
        moreGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewInitUtil.checkVerification(mContext, 1)) {
                    onChildListener.onChildMoreClass(bean);
                }
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.project_recyclerview);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The inner adapter is rebuilt on every bind from this class's project list.
        GoodsProjectBaseQuickAdapter adapter = new GoodsProjectBaseQuickAdapter(mContext, bean.getProjectBeanList());
        adapter.setListenter(new GoodsProjectBaseQuickAdapter.OnChildItemClickListenter() {
            @Override
            public void onChildItemClick(GoodsBean goods) {

            }

            @Override
            public void onChildItemClick(GoodsProjectBean projectBean) {
                if (ViewInitUtil.checkVerification(mContext, 1)) {
                    onChildListener.onChildProject(projectBean);
                }
            }
        });
        // Three columns, filled row by row. For example, seven projects fill two full rows and one
        // cell of a third row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the grid lays out inside the outer list instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
    }


}
