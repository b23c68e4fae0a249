/*
 * Binds company evaluation rows from CompanyEvaluateBean into a RelativeLayout card. Each card
 * holds a picture loaded by URL through ImageLoaderUtils, the name, a FloatRatingBar, the total
 * points as text, the remark and an evaluate button. The positions are set in code, with each rule
 * array paired index by index with an anchor-id array. This places the name at the top right of
 * the picture, the score right of the bar and below the name, and the remark right of the picture
 * and below the score.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.CompanyEvaluateBean;
import com.velsabex.community.ui.homepage.view.item.FloatRatingBar;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 保险评价公司详情 适配器  顺风险评价历史 条目
 */
public class InsuranceEvaluateCompanyAdapter extends BaseQuickAdapter<CompanyEvaluateBean> {

    public InsuranceEvaluateCompanyAdapter(List<CompanyEvaluateBean> list) {
        super(R.layout.item_insurance_evaluate_company, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyEvaluateBean bean) {

        RelativeLayout rootView = helper.getView(R.id.root_view);
        // The card takes the full width and wraps its content height, with outer margins of 30 at
        // the sides and 40 below.
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{30, 0, 30, 40}, new int[]{30, 18, 30, 18});

        ImageView pic = helper.getView(R.id.pic);
        // CENTER_VERTICAL keeps the 140 square picture centered in the card whatever height the
        // text beside it takes.
        ViewSizeUtil.configViewInRelativeLayout(pic, 140, 140, new int[]{0, 0, 30, 0}, null, new int[]{RelativeLayout.CENTER_VERTICAL});
        ImageLoaderUtils.defaultDisplayImage(bean.getPicture(),pic);

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, -2, -2, null, new int[]{0, 9, 0, 10}, 30, R.color.color_3E3A39
                , new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.RIGHT_OF}, new int[]{R.id.pic, R.id.pic});
        // Prefixing "" shows a null name as the text "null" instead of failing.
        name.setText(""+bean.getName());

        FloatRatingBar startBar = helper.getView(R.id.rating_bar);
        // totalpoints is turned into text and parsed as a float, so text that is not a number,
        // including null, throws NumberFormatException. For example, "4.5" draws 4.5 on the bar,
        // and the score view below shows the same raw text.
        startBar.setRate(Float.parseFloat(""+bean.getTotalpoints()));

        TextView score = helper.getView(R.id.score);
        // The rules RIGHT_OF and BELOW pair with R.id.rating_bar and R.id.name, so the score sits
        // beside the bar on the line under the name.
        ViewSizeUtil.configViewInRelativeLayout(score, -2, -2, new int[]{10, 0, 0, 0}, null, 20, R.color.color_3E3A39
                , new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW}, new int[]{R.id.rating_bar, R.id.name});
        score.setText(""+bean.getTotalpoints());

        TextView desc = helper.getView(R.id.desc);
        ViewSizeUtil.configViewInRelativeLayout(desc, -2, -2, new int[]{0, 16, 0, 0}, null, 20, R.color.color_595757
                , new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW}, new int[]{R.id.pic, R.id.score});
        desc.setText(""+bean.getRemark());

        TextView evaluateBtn = helper.getView(R.id.evaluate_btn);
        ViewSizeUtil.configViewInRelativeLayout(evaluateBtn, -2, -2, new int[]{0, 16, 0, 0}, null
                , 30, R.color.color_3E3A39, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        evaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
