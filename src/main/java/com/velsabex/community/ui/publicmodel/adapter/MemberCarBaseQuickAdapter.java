/*
 * Binds each member car entry into an item row: a gradient background, the brand image, brand and
 * model text, the plate number, mileage, an edit button and a default-car button. Row, edit and
 * default clicks are each passed to the listener given at construction, together with the bound
 * bean. Pressing the default button first clears the default flag on every bean in the adapter's
 * data and then notifies the listener, so the default state lives in the shared bean list rather
 * than in the views.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MemberCarBaseQuickAdapter extends BaseQuickAdapter<MemberCarBean> {
    /**
     * Receives edit, set-default and row-selection events; it is called with no null check, so it
     * must be non-null.
     */
    private OnMemBerCarAdapterItemListener itemListener;

    public MemberCarBaseQuickAdapter(List<MemberCarBean> data, OnMemBerCarAdapterItemListener itemListener) {
        super(R.layout.item_member_car, data);
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MemberCarBean memberCarBean) {
        LinearLayout llBg = holder.getView(R.id.ll_item_member_car_bg);
        // The top margin is 12 only for the row at layout position 0, which sets the first card
        // off from the top of the list; every row gets 14 below it.
        ViewSizeUtil.configViewInLinearLayout(llBg,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,holder.getLayoutPosition() == 0 ? 12 : 0,0,14},new int[]{30,0,0,0});
        // Rows alternate gradients: odd positions (1, 3, ...) take one drawable and even positions
        // (0, 2, ...) take the other.
        if (holder.getLayoutPosition() % 2 != 0) {
            llBg.setBackgroundResource(R.drawable.tab_3d6b2d_all_jianbian);
        } else {
            llBg.setBackgroundResource(R.drawable.tab_2a4960_all_jianbian);
        }

        ImageView carBrandPic = holder.getView(R.id.car_brand_pic);
        ViewSizeUtil.configViewInLinearLayout(carBrandPic,110,110,new int[]{0,44,20,44},null);
        ImageLoaderUtils.defaultDisplayImage(memberCarBean.getBrandUrl(), carBrandPic);

        TextView carInfo = holder.getView(R.id.car_info);
        ViewSizeUtil.configViewInLinearLayout(carInfo,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,0},null,26,R.color.color_FFFFFF);
        carInfo.setSingleLine(false);
        // Brand and model are joined with one space; a null part shows as the text "null" through
        // string concatenation.
        carInfo.setText(memberCarBean.getBrand() + " " + memberCarBean.getModel());

        TextView carNumber = holder.getView(R.id.car_number);
        ViewSizeUtil.configViewInLinearLayout(carNumber,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,10,0,10},null,24,R.color.color_FFFFFF);
        carNumber.setText(memberCarBean.getNumber());

        TextView carMileage = holder.getView(R.id.car_mileage);
        ViewSizeUtil.configViewInLinearLayout(carMileage,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,0},null,24,R.color.color_FFFFFF);
        carMileage.setText(memberCarBean.getMileage());

        HavePicTextView editCarBtn = holder.getView(R.id.edit_car_btn);
        ViewSizeUtil.configViewInLinearLayout(editCarBtn,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{20,0,30,0},null);
        // Puts the arrow image to the right of the "车辆编辑" (edit car) text.
        editCarBtn.setView(HavePicTextView.PicType.Right, 14, 25, 24, R.color.color_FFFFFF);
        editCarBtn.setText("车辆编辑");
        editCarBtn.setImageResource(R.drawable.icon_right_white);
        editCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onEditorListener(memberCarBean);
            }
        });
        TextView setDefaultBtn = holder.getView(R.id.set_default_btn);
        // As RelativeLayout rule constants, 11 and 10 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP,
        // which pin the button to the card's top-right corner.
        ViewSizeUtil.configViewInRelativeLayout(setDefaultBtn,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,0},new int[]{12,10,12,10},16,R.color.color_FFFFFF,new int[]{11,10});
        // Label and background both follow isDefault: the default car shows "默认车辆" on one color,
        // and any other car shows "设为默认" on another.
        setDefaultBtn.setText(memberCarBean.isDefault() ? "默认车辆" : "设为默认");
        setDefaultBtn.setBackgroundResource(memberCarBean.isDefault() ? R.color.color_CA2822 : R.color.color_4C8CF5);
        setDefaultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before the callback leaves the list with no default car, so
                // the listener has to mark the chosen one; rows already bound are not rebound
                // here.
                clearDefaultCar();
                // The position is read at click time rather than bind time, so it reflects any
                // moves since the row was bound.
                itemListener.onSetDefaultListener(memberCarBean,holder.getLayoutPosition());
            }
        });
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onCheckedListener(memberCarBean);
            }
        });
    }

    /**
     * Walks the whole data list; an empty list does nothing.
     */
    private void clearDefaultCar(){
        for(int i = 0; i < getData().size(); i++){
            getData().get(i).setDefault(false);
        }
    }

    /**
     * Callbacks the hosting screen implements to react to the three clickable parts of a row.
     */
    public interface OnMemBerCarAdapterItemListener{
        void onEditorListener(MemberCarBean carBean);
        void onSetDefaultListener(MemberCarBean carBean,int position);
        void onCheckedListener(MemberCarBean carBean);
    }
}
