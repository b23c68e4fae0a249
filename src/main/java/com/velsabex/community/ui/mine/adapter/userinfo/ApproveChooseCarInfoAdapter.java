/*
 * Shows vehicles read from a driving-card scan as a list to choose from. Each row has the brand
 * name, the vehicle name under it, and a gray check or uncheck icon taken from isSelected. The
 * brand picture is laid out but hidden on every bind, and both text views still place themselves
 * relative to its id.
 */
package com.velsabex.community.ui.mine.adapter.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.userinfo.ScanDrivingCardResultBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ApproveChooseCarInfoAdapter extends BaseQuickAdapter<ScanDrivingCardResultBean> {


    public ApproveChooseCarInfoAdapter(List<ScanDrivingCardResultBean> datas) {
        super(R.layout.item_approve_choose_car_info, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanDrivingCardResultBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{28, 0, 28, 0}, new int[]{0, 28, 0, 28});
        // The background is set each bind, giving every row the white, bottom-lined style.
        rootView.setBackgroundResource(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom);

        ImageView brandPic = helper.getView(R.id.brand_pic);
        ViewSizeUtil.configViewInRelativeLayout(brandPic, 68, 68, new int[]{0, 0, 20, 0}, null, new int[]{RelativeLayout.CENTER_VERTICAL});
        // The picture is hidden on every row, whatever the bean holds.
        brandPic.setVisibility(View.GONE);
        ImageLoaderUtils.defaultDisplayImage("", brandPic);

        TextView brandName = helper.getView(R.id.brand_name);
        // The rule array and the anchor-id array are given in the same order, so RIGHT_OF is
        // paired with brand_pic.
        ViewSizeUtil.configViewInRelativeLayout(brandName, -2, -2, 28, R.color.color_000000, new int[]{RelativeLayout.RIGHT_OF}, new int[]{R.id.brand_pic});
        brandName.setText(item.getBrandName());

        TextView vehicleName = helper.getView(R.id.vehicle_name);
        // Here RIGHT_OF is paired with brand_pic and BELOW with brand_name. The 50 right margin
        // keeps the wrapping vehicle name clear of the select icon.
        ViewSizeUtil.configViewInRelativeLayout(vehicleName, -2, -2, new int[]{0, 10, 50, 0}, null, 24, R.color.color_ff999999, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW}, new int[]{R.id.brand_pic, R.id.brand_name});
        vehicleName.setSingleLine(false);
        vehicleName.setText(item.getVehicleName());

        ImageView selectBtn = helper.getView(R.id.select_btn);
        ViewSizeUtil.configViewInRelativeLayout(selectBtn, 30, 30, new int[]{11, 15});
        // Only isSelected is read. A caller that changes the selection must refresh the list for
        // the icon to change.
        selectBtn.setImageResource(item.isSelected()?R.drawable.icon_checked_gray:R.drawable.icon_uncheck_gray);
    }
}
