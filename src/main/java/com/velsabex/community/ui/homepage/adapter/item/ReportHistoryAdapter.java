/*
 * Binds report history entries from ReportHistoryBean into shadowed cards laid out in code with
 * RelativeLayout rules. Each card shows the date and status name at the top, the address and an
 * optional car number stacked under the date, and a reward amount at the bottom right.
 * getStatusNameColor picks the status color from the status code. The reward line appears only
 * when money is above zero, and the car number line is hidden when empty.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.ReportHistoryBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ReportHistoryAdapter extends BaseQuickAdapter<ReportHistoryBean> {

    public ReportHistoryAdapter(List<ReportHistoryBean> list) {
        super(R.layout.item_report_history, list);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, final ReportHistoryBean item) {

        RelativeLayout rootView = helper.getView(R.id.root_view);
        // Only the first row gets a top margin. Position 0 gets {15, 25, 15, 25} and every later
        // row gets {15, 0, 15, 25}, so the gaps between cards come from the bottom margins alone.
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{15, helper.getLayoutPosition() == 0 ? 25 : 0, 15, 25}
                , new int[]{40, 50, 30, 55});
        ViewInitUtil.setViewDefaultShadowDrawable(rootView);

        TextView date = helper.getView(R.id.date);
        ViewSizeUtil.configViewInRelativeLayout(date, -2, -2, 28, R.color.color_333333, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        date.setText("" + item.getDate());

        HavePicTextView address = helper.getView(R.id.address);
        // The -1 pairs with ALIGN_PARENT_LEFT, which needs no anchor, while BELOW takes R.id.date,
        // and the 55 top margin opens a gap under the date.
        ViewSizeUtil.configViewInRelativeLayout(address, -2, -2, new int[]{0, 55, 0, 25}, null, new int[]{RelativeLayout.BELOW, RelativeLayout.ALIGN_PARENT_LEFT}
                , new int[]{R.id.date, -1});
        address.setView(HavePicTextView.PicType.Left, 16, 16, 26, R.color.color_373643);
        address.setText("" + item.getAddress());
        address.setImageResource(R.drawable.color_fcaf00_point_bg);

        HavePicTextView carNumber = helper.getView(R.id.car_number);
        ViewSizeUtil.configViewInRelativeLayout(carNumber, -2, -2, 26, R.color.color_373643, new int[]{RelativeLayout.BELOW, RelativeLayout.ALIGN_PARENT_LEFT}
                , new int[]{R.id.address, -1});
        // Visibility is set in both branches because cells are recycled. A row with a car number
        // must undo the GONE left behind by an earlier row without one.
        if (MyStringUtil.isEmpty(item.getCarNumber())) {
            carNumber.setVisibility(View.GONE);
        } else {
            carNumber.setView(HavePicTextView.PicType.Left, 16, 16, 26, R.color.color_373643);
            carNumber.setText("" + item.getCarNumber());
            carNumber.setImageResource(R.drawable.color_5699fd_point_bg);
            carNumber.setVisibility(View.VISIBLE);
        }

        TextView statusName = helper.getView(R.id.status_name);
        // The color is chosen per item from its status, so a recycled card never keeps the
        // previous entry's status color.
        ViewSizeUtil.configViewInRelativeLayout(statusName, -2, -2, 28, getStatusNameColor(item.getStatus()), new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        statusName.setText("" + item.getStatusName());

        TextView money = helper.getView(R.id.money);
        ViewSizeUtil.configViewInRelativeLayout(money, -2, -2, 26, R.color.color_fff22424, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        money.setText("奖励：" + item.getMoney() + "元");
        // money is compared as a number, so a zero or negative reward hides the line while its
        // text is still set.
        money.setVisibility(item.getMoney() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取状态文字颜色
     */
    private int getStatusNameColor(String status) {
        // Default for any status other than the cases below.
        int color = R.color.color_a7a7a7;
        // A switch on a String throws NullPointerException when status is null. "4" and "5" share
        // one color, so status "5" yields color_fff22424 while "2" stays color_a7a7a7.
        switch (status) {
            case "4":
            case "5":
                color = R.color.color_fff22424;
                break;
        }
        return color;
    }

}
