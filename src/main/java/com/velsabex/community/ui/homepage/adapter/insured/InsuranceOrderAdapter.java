/*
 * Renders one insurance order per list row, filling four text lines from an InsuranceOrderBean:
 * the order id, the brand and model, the plate number with the new-car price, and the insurer with
 * total premium and status. The base adapter inflates item_insurance_order and calls convert for
 * each bound row. Each call resizes the nested layouts and text views through ViewSizeUtil before
 * setting text, so a recycled row is sized again every time it is bound. The numeric policy status
 * string is turned into a Chinese label before the last line is built.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuranceOrderBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuranceOrderAdapter extends BaseQuickAdapter<InsuranceOrderBean> {
    public InsuranceOrderAdapter(List<InsuranceOrderBean> data) {
        super(R.layout.item_insurance_order,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuranceOrderBean insuranceOrderBean) {

        LinearLayout bgLinearLayout = holder.getView(R.id.ll_item_insurance_order_bg);
        // The outer background layout and the inner layout each get their own ViewSizeUtil
        // settings. These are applied on every bind, not only when the row is created.
        ViewSizeUtil.configViewInLinearLayout(bgLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{30, 15, 30, 15});
        LinearLayout linearLayout = holder.getView(R.id.ll_item_insurance_order);
        ViewSizeUtil.configViewInLinearLayout(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{20, 20, 20, 20});

        TextView orderIdTextView = holder.getView(R.id.tv_item_insurance_order_id);
        ViewSizeUtil.configViewInLinearLayout(orderIdTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 10}, null,26, R.color.color_ff333333);
        orderIdTextView.setText("订单号: "+insuranceOrderBean.getOrderId());

        TextView brankTextView = holder.getView(R.id.tv_item_insurance_order_brank);
        ViewSizeUtil.configViewInLinearLayout(brankTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 10}, null,26, R.color.color_ff333333);
        brankTextView.setText("品牌型号: "+insuranceOrderBean.getBrandName());


        TextView numberTextView = holder.getView(R.id.tv_item_insurance_order_number);
        ViewSizeUtil.configViewInLinearLayout(numberTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 10}, null,26, R.color.color_ff333333);
        // Plate number and price share one line. Java string concatenation prints "null" for a
        // null getter result, so a missing plate shows as "车牌号: null".
        numberTextView.setText("车牌号: "+insuranceOrderBean.getLicenseNo()+" ,新车价格: "+insuranceOrderBean.getPurchasePrice()+"元");

        // Starts empty, so a status outside "0" to "8" leaves the status label blank. For example,
        // "9" ends the line with "状态: " and nothing after it.
        String policyStatusStr = "";
        // Switching on a String uses equals, so a null policy status throws NullPointerException
        // here. Matching is exact, so values such as " 6" or "06" fall through to the empty label.
        // Example: "6" maps to 支付成功 (payment succeeded), and "8" maps to 承保成功 (policy issued).
        switch (insuranceOrderBean.getPolicyStatus()) {
            case "0":
                policyStatusStr = "报价失败";
                break;
            case "1":
                policyStatusStr = "报价成功";
                break;
            case "2":
                policyStatusStr = "下发修改";
                break;
            case "3":
                policyStatusStr = "人工审核";
                break;
            case "4":
                policyStatusStr = "核保成功";
                break;
            case "5":
                policyStatusStr = "支付失败";
                break;
            case "6":
                policyStatusStr = "支付成功";
                break;
            case "7":
                policyStatusStr = "承保失败";
                break;
            case "8":
                policyStatusStr = "承保成功";
                break;
        }
        // The view id mentions the company, but this line carries three values: the insurer name,
        // the total premium and the status label chosen by the switch above.
        TextView orderStatusTextView = holder.getView(R.id.tv_item_insurance_order_company);
        ViewSizeUtil.configViewInLinearLayout(orderStatusTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 0}, null,26, R.color.color_ff333333);
        orderStatusTextView.setText("保险公司: "+insuranceOrderBean.getCompanyName()+" ,总保费: "+insuranceOrderBean.getTotalPremium()+"元 ,状态: "+policyStatusStr);

    }
}
