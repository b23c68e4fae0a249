/*
 * Binds one entry of a shipment tracking list: a HavePicTextView shows the status text beside the
 * same checked icon on every row, and a plain text view shows the entry's time.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.ExpressBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ExpressListAdapter extends BaseQuickAdapter<ExpressBean> {

    public ExpressListAdapter(List<ExpressBean> data) {
        super(R.layout.item_express_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean item) {
        HavePicTextView status = helper.getView(R.id.status);
        ViewSizeUtil.configViewInLinearLayout(status, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 20}, null);
        status.setView(HavePicTextView.PicType.Left, 42, 42, 24, R.color.color_000000);
        // The inner text view is sized after setView, so these margins, text size and color are
        // the last applied to it, overriding anything setView set on it.
        ViewSizeUtil.configViewInLinearLayout(status.getTextView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 0, 0}, null, 24, R.color.color_000000);
        status.setGravity(Gravity.LEFT);
        status.setText(item.getStatus() + "");
        status.setImageResource(R.drawable.icon_checked_red);
        // Multi-line is set last so a long status message wraps instead of being cut to one line.
        status.getTextView().setSingleLine(false);

        TextView time = helper.getView(R.id.time);
        ViewSizeUtil.configViewInLinearLayout(time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{82, 0, 30, 20}, null, 24, R.color.color_ff8a8a8a);
        // Appending "" turns a null time into the text "null".
        time.setText(item.getTime() + "");
    }
}
