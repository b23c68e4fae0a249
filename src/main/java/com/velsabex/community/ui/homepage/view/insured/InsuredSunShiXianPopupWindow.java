/*
 * Shows a popup in which the user edits an amount that starts at a default price, then confirms or
 * cancels. The constructor stores its arguments, runs configView and then show. configView
 * inflates the layout, sizes and styles each view through ViewSizeUtil, and fills the EditText
 * with the default. It then wires four click handlers: reset to default, dismiss, submit, and a
 * no-op on the background. Submitting hands the trimmed text, unparsed, to the listener together
 * with this window.
 */
package com.velsabex.community.ui.homepage.view.insured;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class InsuredSunShiXianPopupWindow extends BasePopupWindow {

    private Context mContext;
    private OnViewClickListener mListener;
    /**
     * Default amount; it fills the field when the popup opens and again each time the reset button
     * is tapped.
     */
    private double mPrice;

    public InsuredSunShiXianPopupWindow(Context context, double price, OnViewClickListener listener){
        super();
        mContext = context;
        mPrice = price;
        mListener = listener;
        configView();
        show();
    }

    private void configView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_insured_sunshixian, null);

        LinearLayout llBg = (LinearLayout) conentView.findViewById(R.id.ll_pop_insured_sunshixian);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the panel width is fixed at 580 while its
        // height follows its content.
        ViewSizeUtil.configViewInLinearLayout(llBg,580, -2, null, null);

        TextView tvTitle = (TextView) conentView.findViewById(R.id.tv_pop_insured_sunshixian_title);
        ViewSizeUtil.configViewInLinearLayout(tvTitle,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 40, 0 , 40}, null, 30, R.color.color_000000);

        TextView tvContent = (TextView) conentView.findViewById(R.id.tv_pop_insured_sunshixian_content);
        ViewSizeUtil.configViewInLinearLayout(tvContent,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{65, 0, 65 , 30}, null, 30, R.color.color_ff999999);
        tvContent.setSingleLine(false);

        EditText etPrice = (EditText) conentView.findViewById(R.id.et_pop_insured_sunshixian_price);
        // A width of 0 with weight 1f makes the field's width come from the space its LinearLayout
        // parent has left over.
        ViewSizeUtil.configViewInLinearLayout(etPrice,0, -2, 1f, new int[]{40, 0, 20, 40}, new int[]{10, 5 , 10, 5}, 30, R.color.color_ff333333);

        TextView tvMoRen = (TextView) conentView.findViewById(R.id.tv_pop_insured_sunshixian_moren);
        ViewSizeUtil.configViewInLinearLayout(tvMoRen,ViewGroup.LayoutParams.WRAP_CONTENT, -1, new int[]{0, 0, 40 , 40}, new int[]{15, 0, 15, 0}, 30, R.color.white);
        tvMoRen.setGravity(Gravity.CENTER);

        TextView tvDelete = (TextView) conentView.findViewById(R.id.tv_pop_insured_sunshixian_delete);
        ViewSizeUtil.configViewInLinearLayout(tvDelete,0, -2, 1f, null, new int[]{0, 20, 0 , 20}, 35, R.color.color_ff333333);
        tvDelete.setGravity(Gravity.CENTER);

        TextView tvSub = (TextView) conentView.findViewById(R.id.tv_pop_insured_sunshixian_sub);
        ViewSizeUtil.configViewInLinearLayout(tvSub,0, -2, 1f, null, new int[]{0, 20, 0 , 20}, 35, R.color.default_theme_color);
        tvSub.setGravity(Gravity.CENTER);

        // Concatenating a double with an empty string gives its Double.toString form, so a price
        // of 50000 appears as "50000.0".
        etPrice.setText(mPrice + "");

        tvMoRen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPrice.setText(mPrice + "");
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a submit tap does nothing, not even the empty-input check. The
                // window is not dismissed here, so closing it after a valid amount is up to the
                // listener through the PopupWindow argument.
                if(mListener != null){
                    if(MyStringUtil.isEmpty(etPrice.getText().toString().trim())){
                        MyToast.showToastSHORT("请输入车损险保额");
                    }else{
                        mListener.onItemClick(InsuredSunShiXianPopupWindow.this, etPrice.getText().toString().trim());
                    }
                }
            }
        });

        // Giving the panel a click listener makes it clickable, so taps inside it are consumed by
        // the panel instead of reaching its parent.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置视图和组件
        setView(mContext, conentView);
    }

    public interface OnViewClickListener{
        public void onItemClick(PopupWindow pw, String price);
    }
}
