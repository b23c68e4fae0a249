/*
 * Fills a second drop-down list. Each row shows an InsuredXiaLaBean value centered beside a small
 * right-hand image. The image is visible only when the bean's type equals 1 and is hidden for
 * every other value, so the type acts as a mark on the row. Each row's layout gets a fixed width
 * of 270 passed to ViewSizeUtil instead of matching its parent.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class XiaLaTwoPopAdapter extends BaseQuickAdapter<InsuredXiaLaBean> {
    public XiaLaTwoPopAdapter(List<InsuredXiaLaBean> data) {
        super(R.layout.item_xiala_two_list_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuredXiaLaBean insureCallBean) {
        LinearLayout linearLayout = holder.getView(R.id.ll_item_xiala_two);
        ViewSizeUtil.configViewInLinearLayout(linearLayout, 270, ViewGroup.LayoutParams.WRAP_CONTENT, null, null);
        linearLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000_only_bottom);

        TextView titleTextView = holder.getView(R.id.tv_item_xiala_two_title);
        // The title takes width 0 plus the extra argument 1, and it sits beside the image, which
        // is sized 30 by 30.
        ViewSizeUtil.configViewInLinearLayout(titleTextView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, new int[]{0,20,0,20}, 30, R.color.text_color_4D4D4D);
        titleTextView.setSingleLine(false);
        titleTextView.setText(insureCallBean.getValue());
        titleTextView.setGravity(Gravity.CENTER);

        ImageView rightImageView = holder.getView(R.id.iv_item_xiala_two);
        ViewSizeUtil.configViewInLinearLayout(rightImageView, 30, 30, new int[]{20,0,0,0}, null);
        // Both branches set visibility because rows are recycled. GONE removes the image from
        // layout entirely, so a type of 0 or 2 leaves no gap beside the title.
        if (insureCallBean.getType()==1){
            rightImageView.setVisibility(View.VISIBLE);
        }else {
            rightImageView.setVisibility(View.GONE);
        }
    }
}
