/*
 * Fills a drop-down popup list with one centered, multi-line TextView per InsuredXiaLaBean,
 * showing its value over a bottom-line background drawable. The text view is sized and styled
 * again on every bind.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredXiaLaPopupWindowQuickAdapter extends BaseQuickAdapter<InsuredXiaLaBean>{
    public InsuredXiaLaPopupWindowQuickAdapter(List<InsuredXiaLaBean> mlist) {
        super(R.layout.item_text_list_layout, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuredXiaLaBean insureCallBean) {
        TextView tv = helper.getView(R.id.text);
        ViewSizeUtil.configViewInLinearLayout(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{10, 20, 10, 20}, 30, R.color.text_color_4D4D4D);
        // Multi-line is set explicitly, so long values wrap instead of being held to one line.
        tv.setSingleLine(false);
        tv.setText(insureCallBean.getValue());
        // The background drawable is applied after the ViewSizeUtil call on every bind.
        tv.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000_only_bottom);
        tv.setGravity(Gravity.CENTER);

    }
}
