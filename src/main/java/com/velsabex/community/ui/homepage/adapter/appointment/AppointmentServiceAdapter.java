/*
 * Binds appointment service items to rows of item_appointment_service and reports row taps through
 * OnAppointmentServiceItemClickListener. For each row, convert sizes the views and builds a styled
 * title with a match-state suffix taken from getText. The item's isArrival flag picks between two
 * looks: normal colours with the brand tag, or grey text with a red "建议退款" tag. Only rows that are
 * not arrivals pass taps on. The checkbox only mirrors isPanduan, so a selection shows up after
 * the caller updates the bean and the row is bound again.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentServiceBean;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentServiceAdapter extends BaseQuickAdapter<AppointmentServiceBean> {

    /**
     * Given once in the constructor and called from each row's tap handler with the row's current
     * layout position.
     */
    private OnAppointmentServiceItemClickListener mOnAppointmentServiceItemClickListener;

    public AppointmentServiceAdapter(List<AppointmentServiceBean> data, OnAppointmentServiceItemClickListener onAppointmentServiceItemClickListener) {
        super(R.layout.item_appointment_service, data);
        mOnAppointmentServiceItemClickListener = onAppointmentServiceItemClickListener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AppointmentServiceBean item) {

        LinearLayout llBg = (LinearLayout)helper.getView(R.id.ll_item_appointment_service_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{56, 0, 56, 0});

        CheckBox cbService = (CheckBox)helper.getView(R.id.cb_item_appointment_service);
        cbService.setClickable(!item.isArrival());
        ViewSizeUtil.configViewInLinearLayout(cbService, 40, 40, new int[]{0, 10, 22, 10}, null);

        TextView tvTitle = (TextView)helper.getView(R.id.tv_item_appointment_service_title);
        ViewSizeUtil.configViewInLinearLayout(tvTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 22, 0, 5}, null,  18, !item.isArrival() ? R.color.color_DD5346 : R.color.color_979797);
        // Two spaces separate the title from the state suffix; e.g. title "Tyre" with state "3"
        // gives "Tyre  (匹配成功)", and an unmapped state leaves "Tyre  " with nothing after it.
        String titleString = item.getTitle() + "  " + getText(item.getMeterialState());
        TextStyleUtil titleStringStyle = new TextStyleUtil(titleString);
        // The styled range runs from index 0 to the title's length, so only the title gets size 30
        // and the title colour; the spaces and suffix keep the TextView's size 18 and base colour.
        titleStringStyle.changeTextSize(new int[]{30}, new int[]{0}, new int[]{item.getTitle().length()});
        titleStringStyle.changeTextColor(new int[]{ !item.isArrival() ? R.color.color_000000 : R.color.color_979797}, new int[]{0}, new int[]{item.getTitle().length()});
        tvTitle.setText(titleStringStyle.getBuilder());
        tvTitle.setSingleLine(false);

        TextView tvBrand = (TextView)helper.getView(R.id.tv_item_appointment_service_brand);
        ViewSizeUtil.configViewInLinearLayout(tvBrand, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 22}, new int[]{10, 3, 10, 3}, 16, !item.isArrival() ? R.color.color_6165B8 : R.color.color_DD5346);
        // Non-arrival rows show the brand names, hidden when empty; arrival rows always show the
        // fixed refund tag on a red background, whatever the brand names are.
        if (!item.isArrival()){
            tvBrand.setBackgroundResource(R.drawable.tab_6165b8_12dp);
            tvBrand.setText(""+item.getBrandNames());
            if (MyStringUtil.isEmpty(item.getBrandNames())){
                tvBrand.setVisibility(View.GONE);
            }else{
                tvBrand.setVisibility(View.VISIBLE);
            }
        }else{
            tvBrand.setBackgroundResource(R.drawable.tab_dd5346_12dp);
            tvBrand.setText("建议退款");
            tvBrand.setVisibility(View.VISIBLE);
        }

        TextView tvTotal = (TextView)helper.getView(R.id.iv_item_aoopintment_service_total);
        ViewSizeUtil.configViewInLinearLayout(tvTotal, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 10, 0}, null,  18, R.color.color_979797);
        tvTotal.setText("总数共" + item.getQuantity() + "个");
        // Quantity is compared as a string: "1" hides the total, while "3" shows "总数共3个". Any
        // other text, such as "01", still shows it.
        if(item.getQuantity().equals("1")){
            tvTotal.setVisibility(View.GONE);
        }else{
            tvTotal.setVisibility(View.VISIBLE);
        }

        TextView tvNum = (TextView)helper.getView(R.id.tv_item_appointment_service_num);
        ViewSizeUtil.configViewInLinearLayout(tvNum, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 0, 10}, null, 26, !item.isArrival() ? R.color.color_000000 : R.color.color_979797);

        // The checked state is rewritten from isPanduan on every bind, so a recycled row never
        // keeps the previous item's check.
        if (item.isPanduan()){
            cbService.setChecked(true);
        }
        else{
            cbService.setChecked(false);
        }

        cbService.setClickable(false);

        // The whole row background takes the tap rather than the checkbox. For arrival rows the
        // tap does nothing, and for the rest the adapter only forwards the position without
        // changing the bean or the checkbox.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isArrival()){
                    mOnAppointmentServiceItemClickListener.onCheckedChanged(helper.getLayoutPosition());
                }
            }
        });

    }

    /**
     * 根据物料状态返回标题后的匹配提示
     * @param meterialState 物料状态
     * @return
     */
    private String getText(String meterialState) {
        // States "0" and "1" both map to the same pending text; "2" and any other value fall
        // through the switch and return the empty string.
        String s = "";
        switch (meterialState){
            case "0":
                s = "(匹配中)";
                break;
            case "1":
                s = "(匹配中)";
                break;
            case "3":
                s = "(匹配成功)";
                break;
            case "4":
                s = "(匹配失败)";
                break;
        }
        return s;
    }

    /**
     * Callback for row taps; the int is the holder's layout position at tap time, which the caller
     * uses to find the bean in its list.
     */
    public interface OnAppointmentServiceItemClickListener{
        void onCheckedChanged(int layoutPosition);
    }
}
