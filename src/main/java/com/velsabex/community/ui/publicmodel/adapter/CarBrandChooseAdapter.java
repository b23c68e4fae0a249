/*
 * Groups car brands under a header letter. Each group row holds its own vertical RecyclerView
 * backed by a CarBrandAdapter. A tap on a brand inside a group is turned into that brand's ERP key
 * and passed to the listener given at construction.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.BrandChooseBean;
import com.velsabex.community.model.publicmodel.car.NewBrandBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarBrandChooseAdapter extends BaseQuickAdapter<BrandChooseBean> {
    private OnItemClickListener listener;
    public CarBrandChooseAdapter(List<BrandChooseBean> data, OnItemClickListener listener) {
        super(R.layout.item_car_brand_choose, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BrandChooseBean bean) {
        TextView headChar = (TextView) holder.getView(R.id.head_char);
        ViewSizeUtil.configViewInLinearLayout(headChar,-1,-2,null,new int[]{58,10,0,10},26,R.color.text_title_color);
        headChar.setText(bean.getHeadChar());
        RecyclerView brandView = (RecyclerView) holder.getView(R.id.recycler_view);
        // A new layout manager and inner adapter are created on every bind, so recycled rows never
        // show a stale brand list.
        brandView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        CarBrandAdapter adapter = new CarBrandAdapter(bean.getBrandList());
        brandView.setAdapter(adapter);
        // Turning off nested scrolling lets the inner list scroll with the outer list instead of
        // scrolling separately.
        brandView.setNestedScrollingEnabled(false);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the index within this group's brand list, not within the outer list.
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onItemClick(((NewBrandBean) bean.getBrandList().get(position)).getBrandErpkey());
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(String erpKey);
    }
}
