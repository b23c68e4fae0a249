/*
 * Shows service packages as electronic maintenance cards in a multi-type list. Only item type 1 is
 * tied to a layout and handled in convert, so beans of any other type are left unbound. For a
 * type-1 bean the card root is sized and given its background, then five text views are placed
 * inside the RelativeLayout by alignment rules and filled from the bean.
 */
package com.velsabex.community.ui.keepcar.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.ServicePackageBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 服务套餐adapter
 */
public class ServicePackageAdapter extends BaseMultiItemQuickAdapter<ServicePackageBean> {

    public ServicePackageAdapter(List<ServicePackageBean> data) {
        super(data);

        // The first argument is the value getItemType() must return for a bean to use this layout
        // and to reach the case in convert.
        addItemType(1, R.layout.item_service_package_keep_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePackageBean item) {
        switch (item.getItemType()) {
            case 1:
                getKeepCarView(helper, item);
                break;
        }
    }

    /**
     * 电子保养卡 view
     */
    private void getKeepCarView(BaseViewHolder helper, ServicePackageBean item) {
        // root layout
        RelativeLayout root = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root, 664, 404,
                new int[]{28, 34 , 28, 0}, new int[]{20, 18 , 10, 68});
        root.setBackgroundResource(R.drawable.service_package_keep_car_bg);

        TextView keepCarName = helper.getView(R.id.name);
        // -2 is LayoutParams.WRAP_CONTENT, so each label sizes to its text; left and right parent
        // alignment put the version number and the VIN on opposite sides of the card.
        ViewSizeUtil.configViewInRelativeLayout(keepCarName, -2, -2,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        keepCarName.setText("" + item.getVersionNumber());

        TextView usedCar = helper.getView(R.id.used_car);
        ViewSizeUtil.configViewInRelativeLayout(usedCar, -2, -2,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        usedCar.setText("VIN：" + item.getVin());

        TextView typeName = helper.getView(R.id.type_name);
        ViewSizeUtil.configViewInRelativeLayout(typeName, -2, -2,
                new int[]{0, 142, 22, 0}, null,
                56, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        typeName.setText(item.getTag() + "");
        TextUtils.textBold(typeName);

        TextView maxMileage = helper.getView(R.id.max_mileage);
        ViewSizeUtil.configViewInRelativeLayout(maxMileage, -2, -2,
                new int[]{0, 216, 0, 0}, null,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        // For plate "A123", year 3 and limit 60000 the text reads "适用于：A123 3年60000公里"; the space
        // separates the plate from the term.
        maxMileage.setText(
                "适用于：" + item.getPlateNum() + " "
                        + item.getPkgYear() + "年" + item.getLimitMileage()+ "公里");

        TextView date = helper.getView(R.id.date);
        // The rule array and the anchor array are paired by index: ALIGN_PARENT_LEFT takes -1,
        // which is RelativeLayout.TRUE, and BELOW takes R.id.max_mileage, placing the validity
        // line under the mileage line.
        ViewSizeUtil.configViewInRelativeLayout(date, -2, -2,
                new int[]{0, 2, 0, 0}, null,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.BELOW},
                new int[]{-1, R.id.max_mileage});
        date.setText("有效期：" + item.getValidTime());
    }

}
