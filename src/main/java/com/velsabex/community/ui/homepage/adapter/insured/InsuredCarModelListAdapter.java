/*
 * Shows selectable car models, one per row, with the name, displacement/seats/year, model code and
 * new-car purchase price taken from an InsuredCarModelBean. The bean's isType flag marks the
 * selected row: it gets a red background drawable and a visible image, and other rows get neither.
 * Selection is read only from the beans during convert, so whatever code changes the flags must
 * refresh the adapter for the highlight to move.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredCarModelBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredCarModelListAdapter extends BaseQuickAdapter<InsuredCarModelBean> {
    public InsuredCarModelListAdapter(List<InsuredCarModelBean> data) {
        super(R.layout.item_insured_car_model_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuredCarModelBean insuredCarModelBean) {

        // The row's root layout is not resized here; it is used only for the selection background.
        RelativeLayout bgRelativeLayout = holder.getView(R.id.rl_item_insured_car_model);

        TextView nameTextView = holder.getView(R.id.tv_item_insured_car_model_name);
        ViewSizeUtil.configViewInLinearLayout(nameTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 30, 20}, null, 30, R.color.color_000000);
        nameTextView.setText(insuredCarModelBean.getModelName());

        TextView yearTextView = holder.getView(R.id.tv_item_insured_car_model_year);
        ViewSizeUtil.configViewInLinearLayout(yearTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 20}, null, 30, R.color.color_000000);
        // Three values share one line, separated by fixed runs of six spaces. For example,
        // displacement 1.6 and 5 seats give "排量:1.6      5座      年款:" followed by the year.
        yearTextView.setText("排量:"+insuredCarModelBean.getPaiLiang()+"      "+insuredCarModelBean.getSeat()+"座      年款:"+insuredCarModelBean.getYear());

        TextView numTextView = holder.getView(R.id.tv_item_insured_car_model_num);
        ViewSizeUtil.configViewInLinearLayout(numTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 20}, null, 30, R.color.color_000000);
        numTextView.setText("车型编码:"+ insuredCarModelBean.getModelNum());

        TextView priceTextView = holder.getView(R.id.tv_item_insured_car_model_price);
        ViewSizeUtil.configViewInLinearLayout(priceTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 20}, null, 30, R.color.color_000000);
        priceTextView.setText("新车购置价:"+ insuredCarModelBean.getPrice());

        ImageView imageView = holder.getView(R.id.iv_item_car_model_xuanze);
        // The image is sized with configViewInRelativeLayout because its parent is the
        // RelativeLayout, while the text views go through configViewInLinearLayout.
        ViewSizeUtil.configViewInRelativeLayout(imageView, 50, 40, new int[]{12,11});
        // Both branches set the background and the visibility because rows are recycled. Without
        // the else branch, a row reused from a selected item would keep the red background and the
        // image.
        if (insuredCarModelBean.isType()){
            bgRelativeLayout.setBackgroundResource(R.drawable.tab_red_4dp);
            imageView.setVisibility(View.VISIBLE);
        }else {
            bgRelativeLayout.setBackground(null);
            imageView.setVisibility(View.GONE);
        }
    }
}
