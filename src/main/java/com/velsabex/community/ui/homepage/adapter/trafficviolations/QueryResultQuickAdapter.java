/*
 * Binds each traffic-violation query result to one row of a BaseQuickAdapter list. convert styles
 * the row container and four text views, then fills them with a summary line, the location, the
 * offence description and the date. The summary line is built as one string, and chosen substrings
 * are recolored by character offsets measured against that same string.
 */
package com.velsabex.community.ui.homepage.adapter.trafficviolations;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.trafficviolations.QueryResultBean;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 查询结果适配器
 */

public class QueryResultQuickAdapter extends BaseQuickAdapter<QueryResultBean> {
    /**
     * The list goes straight to the base adapter, which inflates query_result_item for each row
     * and calls convert with the matching bean.
     */
    public QueryResultQuickAdapter(List<QueryResultBean> list) {
        super(R.layout.query_result_item, list);
    }

    /**
     * Runs for every row that is bound, recycled views included, so each view is restyled and
     * refilled from scratch and nothing carries over between items.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryResultBean item) {

        LinearLayout rootLayout = helper.getView(R.id.root_layout);
        ViewSizeUtil.configViewInLinearLayout(
                rootLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 34, 20},
                28,
                R.color.color_000000);

        TextView infoTV = helper.getView(R.id.info);
        ViewSizeUtil.configViewInLinearLayout(
                infoTV,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 0, 0},
                28,
                R.color.color_3d3d3d);
        // setSingleLine(false) lets long text wrap over several lines instead of being cut to one.
        infoTV.setSingleLine(false);
        ViewSizeUtil.setLetterSpacingNull(infoTV);
        infoTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Example: with 3 points, a fine formatted as "200" and a handled name N, the text is "扣3分
        // | 罚款200元 | N". The points then start at offset 1, the fine at 8, and the name at 15,
        // four characters after 元.
        String info = "扣"+item.getCFen() +"分 | 罚款" +
                MyStringUtil.getPoint(item.getCMoney(), "0") +
                "元 | " +
                item.getcHandledName();
        // The first array holds start offsets and the second the matching end offsets, pair by
        // pair. Each end is its start plus the length of the inserted value, recomputed with the
        // same calls used to build the text. When getCHandled is not "0", the third pair is
        // length..length, an empty range, so no third substring is marked.
        infoTV.setText(MyStringUtil.changeColorInDifferentPos(
                info,
                R.color.color_6795f3,
                new int[]{
                        info.indexOf("扣")+1,
                        info.indexOf("罚款")+2,
                        "0".equals(item.getCHandled()) ? info.indexOf("元")+4 : info.length()
                },
                new int[]{
                        info.indexOf("扣")+1+String.valueOf(item.getCFen()).length(),
                        info.indexOf("罚款")+2+MyStringUtil.getPoint(item.getCMoney(), "0").length(),
                        "0".equals(item.getCHandled()) ? info.indexOf("元")+4+item.getcHandledName().length() : info.length()
                }
        ));

        TextView addressTV = helper.getView(R.id.address);
        ViewSizeUtil.configViewInLinearLayout(
                addressTV,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 0, 0},
                28,
                R.color.color_3d3d3d);
        addressTV.setSingleLine(false);
        ViewSizeUtil.setLetterSpacingNull(addressTV);
        addressTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addressTV.setText("违章地点：" + item.getCArea());

        TextView descTV = helper.getView(R.id.desc);
        ViewSizeUtil.configViewInLinearLayout(
                descTV,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 0, 0},
                28,
                R.color.color_333333);
        descTV.setSingleLine(false);
        descTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.setLetterSpacingNull(descTV);
        descTV.setText("违章行为：" + item.getCAct());

        TextView timeTV = helper.getView(R.id.time);
        // The time row differs from the two rows above only in its color and in the last entry of
        // the int array, 30 instead of 0.
        ViewSizeUtil.configViewInLinearLayout(
                timeTV,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 0, 30},
                28,
                R.color.color_ffa3a3a3);
        timeTV.setSingleLine(false);
        timeTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.setLetterSpacingNull(timeTV);
        // The date string is shown exactly as the bean delivers it, without reformatting.
        timeTV.setText(item.getCDate());
    }
}
