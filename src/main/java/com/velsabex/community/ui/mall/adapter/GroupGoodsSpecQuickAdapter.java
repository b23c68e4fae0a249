/*
 * Shows each spec string as one wrapped-size label, vertically centered and left-aligned, with
 * font size 24.
 */
package com.velsabex.community.ui.mall.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class GroupGoodsSpecQuickAdapter extends BaseQuickAdapter<String> {


    public GroupGoodsSpecQuickAdapter(List<String> data) {
        super(R.layout.spec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        TextView specName = holder.getView(R.id.spec_item_name);
        specName.setText(s);
        ViewSizeUtil.configViewInLinearLayout(specName, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,14, 5, 10},
                new int[]{20, 15, 20, 15}, 24,R.color.color_3b3b3b);
        specName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // This TextUtils is android.text.TextUtils, not the app's own class; MIDDLE puts the
        // ellipsis in the middle of cut text, so both the start and the end of a long spec stay
        // visible.
        specName.setEllipsize(TextUtils.TruncateAt.MIDDLE);

    }
}
