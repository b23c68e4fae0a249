/*
 * Shows a popup with a mileage input field and one button labelled "推荐". When the button is
 * tapped, the typed text is checked for emptiness; if text is present, it is passed to the
 * listener as a raw string and the popup closes. The constructor stores the context and listener,
 * builds the content in initView and then calls show().
 */
package com.velsabex.community.ui.homepage.view.appointment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class AppointmentProjectPop extends NewBasePopupWindow {
    private Context mContext;
    private OnAppointmentProjectPopClickListener mOnAppointmentProjectPopClickListener;

    /**
     * initView reads mContext and calls setView, so both must happen before show().
     */
    public AppointmentProjectPop(Context context, OnAppointmentProjectPopClickListener onAppointmentProjectPopClickListener) {
        mContext = context;
        mOnAppointmentProjectPopClickListener = onAppointmentProjectPopClickListener;
        initView();
        show();
    }

    private void initView() {
        View conentView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_appoint_project, null);
        RelativeLayout btnLayout = conentView.findViewById(R.id.btn_layout);

        TextView mileageTitle = conentView.findViewById(R.id.mileage_title);
        EditText mileageEt = conentView.findViewById(R.id.mileage_et);
        TextView mileageUnit = conentView.findViewById(R.id.mileage_unit);
        TextView buyGoodsView = conentView.findViewById(R.id.buy_goods_view);

        ViewSizeUtil.configViewInLinearLayout(btnLayout, -1, 110);
        ViewSizeUtil.configViewInRelativeLayout(mileageTitle, -2, -2, new int[]{27, 0, 10, 0}, null, 32, R.color.color_ffde5153, new int[]{15});
        ViewSizeUtil.configViewInRelativeLayout(mileageEt, -1, -2, null, new int[]{0, 10, 0, 10}, 32, R.color.color_ff333333, new int[]{1, 0, 15}, new int[]{R.id.mileage_title, R.id.mileage_unit, -1});
        ViewSizeUtil.configViewInRelativeLayout(mileageUnit, -2, -2, new int[]{10, 0, 2, 0}, null, 32, R.color.color_000000, new int[]{0, 15}, new int[]{R.id.buy_goods_view, -1});
        ViewSizeUtil.configViewInRelativeLayout(buyGoodsView, -2, -2, new int[]{30, 0, 30, 0}, new int[]{36, 12, 36, 12}, 32, R.color.color_FFFFFF, new int[]{15, 11,});

        buyGoodsView.setText("推荐");
        buyGoodsView.setGravity(Gravity.CENTER);
        // MyStringUtil.isEmpty on the typed text is the only check. No trimming or numeric parsing
        // happens here, so the listener receives the text exactly as entered.
        buyGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyStringUtil.isEmpty(mileageEt.getText().toString())){
                    // Empty input shows a toast and keeps the popup open so the user can still
                    // type.
                    MyToast.showToastSHORT("请输入里程数");
                }else {
                    // The field is read again for the callback, and the listener runs before
                    // dismiss().
                    mOnAppointmentProjectPopClickListener.onClick(mileageEt.getText().toString());
                    dismiss();
                }
            }
        });
        // Runs last, so the content passed to the base popup already has its sizes, text and click
        // listener set.
        setView(mContext, conentView);
    }

    /**
     * Receives the mileage as a string, exactly as typed in the field.
     */
    public interface OnAppointmentProjectPopClickListener {
        void onClick(String mileage);
    }
}
