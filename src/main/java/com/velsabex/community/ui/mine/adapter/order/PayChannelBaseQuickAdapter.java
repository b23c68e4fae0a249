/*
 * Shows each payment channel as a row with its icon and name on the left and a check image on the
 * right. The check image depends only on PayChannelBean.isSelect, so to move the mark a caller
 * changes the beans and refreshes the adapter.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.PayChannelBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class PayChannelBaseQuickAdapter extends BaseQuickAdapter<PayChannelBean> {


    public PayChannelBaseQuickAdapter( List<PayChannelBean> data) {
        super(R.layout.pay_channel_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayChannelBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2,null,new int[]{0, 0, 0, 0});
        HavePicTextView channelType = helper.getView(R.id.channel_type);
        // A width of 0 with weight 1.0 lets the name fill the rest of the row, which leaves room
        // for the 40x40 select icon.
        ViewSizeUtil.configViewInLinearLayout(channelType, 0, -2, 1.0F,new int[]{0, 22, 0, 22}, null);
        channelType.setMarginSize(28);
        channelType.setView(HavePicTextView.PicType.Left,60,60,24,R.color.color_3E3A39);
        channelType.setImageResource(item.getIcon());
        channelType.setText(item.getName());
        channelType.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        ImageView channelIsSelect = helper.getView(R.id.select_icon);
        ViewSizeUtil.configViewInLinearLayout(channelIsSelect, 40, 40);
        // A selected channel gets the red checked icon; any other gets the gray unchecked one.
        channelIsSelect.setImageResource(item.isSelect()?R.drawable.icon_checked_red_white:R.drawable.icon_uncheck_gray);
    }
}
