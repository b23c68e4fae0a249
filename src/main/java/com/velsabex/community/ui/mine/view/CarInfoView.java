/*
 * Compound view that inflates the car item layout into itself and shows one member car: brand,
 * model, number and a brand image. Each constructor chains to the three-argument one, which
 * inflates the layout and sizes the children through ViewSizeUtil. setCarInfo fills the views and
 * makes the root visible, while a null bean leaves the current content and visibility unchanged.
 * getCarNumber exposes the number view so callers can adjust it directly.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 车辆信息展示
 */
public class CarInfoView extends LinearLayout {

    private LinearLayout carRootView;
    private ImageView carPic;
    private TextView mTvCarModel;
    private TextView carNumber;
    private HavePicTextView mMoreCar;
    private TextView mTvCarBrand;

    public CarInfoView(Context context) {
        this(context, null);
    }

    public CarInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarInfoView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's views as children of this LinearLayout.
        // inflate then returns this same view, so the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.car_item, this);
        carRootView = view.findViewById(R.id.car_root_view);
        carPic = view.findViewById(R.id.car_pic);
        mTvCarModel = view.findViewById(R.id.tv_car_model);
        carNumber = view.findViewById(R.id.car_number);
        mTvCarBrand = view.findViewById(R.id.tv_car_brand);
        mMoreCar = view.findViewById(R.id.more_car);
        ViewSizeUtil.setCarInfoView(carRootView, carPic, mTvCarBrand ,mTvCarModel, carNumber, mMoreCar);
    }

    public void setCarInfo(MemberCarBean carBean) {
        if (carBean != null) {
            // Visibility is only ever set to visible here, so any hidden state must come from the
            // layout or from callers.
            carRootView.setVisibility(VISIBLE);
            mTvCarBrand.setText(carBean.getBrand());
            mTvCarModel.setText(carBean.getModel());
            carNumber.setText(carBean.getNumber());
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(), carPic);
        }
    }

    public TextView getCarNumber() {
        return carNumber;
    }
}
