/*
 * Shows one car brand per row as its icon with the brand name beside it. It is used as the inner
 * list of CarBrandChooseAdapter.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewBrandBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<NewBrandBean> {
    public CarBrandAdapter(List<NewBrandBean> data) {
        super(R.layout.item_car_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBrandBean bean) {
        HavePicTextView carBrand = (HavePicTextView)holder.getView(R.id.car_brand);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the row fills the width
        // and wraps its height.
        ViewSizeUtil.configViewInLinearLayout(carBrand,-1,-2,new int[]{10,5,10,0},new int[]{10,5,10,5});
        // The icon is placed to the left of the text.
        carBrand.setView(HavePicTextView.PicType.Left,100,100,32,R.color.color_000000);
        carBrand.getTextView().setSingleLine(false);
        // Prefixing with "" turns a null brand name into the text "null" instead of throwing.
        carBrand.setText(""+bean.getBrandName());
        // The icon address is the relative path "easyepc/brandicon/" plus the bean's icon name,
        // resolved by ImageLoaderUtils.
        ImageLoaderUtils.defaultDisplayImage("easyepc/brandicon/"+bean.getIcon(),carBrand.getImageView());
        carBrand.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
    }
}
