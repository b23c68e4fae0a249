/*
 * Fills one stored-value card row per StoredValueCardBean. convert passes fixed numbers to
 * ViewSizeUtil for each view's size, margins, text size, colour and RelativeLayout rules, then
 * sets the view's text from the bean. The name and total sit on the left. The card name sits on
 * the right, and the amount and vehicle lines stack under them through BELOW and ALIGN_END
 * anchors. The card type then decides which of the three amount views stay visible.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.StoredValueCardBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class StoredValueCardAdapter extends BaseQuickAdapter<StoredValueCardBean> {
    public StoredValueCardAdapter(List<StoredValueCardBean> data) {
        super(R.layout.item_stored_value_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoredValueCardBean bean) {
        RelativeLayout rootView = holder.getView(R.id.root_view);
        // The row background is set on every bind, so each recycled row gets the same card
        // drawable whatever it showed before.
        ViewSizeUtil.configViewInLinearLayout(rootView, 664, 404, new int[]{28, 30, 28, 0}, new int[]{20, 18, 12, 60});
        rootView.setBackgroundResource(R.drawable.stored_value_card_bg);

        TextView name = holder.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 0}, null, 20, R.color.white, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        // Prepending an empty string turns the value into text. If the getter returns an int, this
        // also stops setText from treating that int as a string resource id.
        name.setText("" + bean.getVersionNumber());

        TextView usedCar = holder.getView(R.id.used_car);
        // RIGHT_OF is paired with R.id.name and ALIGN_PARENT_RIGHT with RelativeLayout.TRUE, the
        // usual addRule subject for each. The view therefore spans from the name to the parent's
        // right edge.
        ViewSizeUtil.configViewInRelativeLayout(usedCar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 20, R.color.white, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_PARENT_RIGHT}, new int[]{R.id.name, RelativeLayout.TRUE});
        usedCar.setText(bean.getBrandName() + " " + bean.getModelName());
        // The view is match-parent wide, so right gravity pushes the brand and model text against
        // the card's right edge.
        usedCar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        TextView countMonty = holder.getView(R.id.count_money);
        ViewSizeUtil.configViewInRelativeLayout(countMonty, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{24, 88, 0, 0}, null, 46, R.color.white, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.BELOW}, new int[]{RelativeLayout.TRUE, R.id.name});

        // The amount is wrapped as ¥ plus the amount plus 元. For an amount of 500 the string is
        // "¥500元", length 5.
        String countMoneyString = "¥" + bean.getTotalMoney() + "元";
        // The range length-1..length covers only the trailing 元 (4..5 in the "¥500元" example), and
        // MyStringUtil.getDifferentSizeString receives 24 together with that range.
        countMonty.setText(MyStringUtil.getDifferentSizeString(countMoneyString,
                24, countMoneyString.length() - 1, countMoneyString.length()));
        TextUtils.textBold(countMonty);


        TextView valueMoney = holder.getView(R.id.value_money);
        // This view is anchored below count_money and aligned to its end edge, so the stored
        // amount lines up under the total.
        ViewSizeUtil.configViewInRelativeLayout(valueMoney, RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 8, 0, 0}, null, 20, R.color.white, new int[]{RelativeLayout.ALIGN_END, RelativeLayout.BELOW}, new int[]{R.id.count_money, R.id.count_money});
        // When MyStringUtil.isEmpty reports the stored amount as empty, the text is blanked rather
        // than showing the 储值额度 label with no number.
        valueMoney.setText(MyStringUtil.isEmpty(bean.getStoreMoney()) ? "" : ("储值额度：" + bean.getStoreMoney() + "元"));

        TextView giveMoney = holder.getView(R.id.give_money);
        // The gift amount view chains below value_money, aligned to value_money's end, with the
        // same blank-when-empty rule as the stored amount.
        ViewSizeUtil.configViewInRelativeLayout(giveMoney, RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 5, 0, 0}, null, 20, R.color.white, new int[]{RelativeLayout.ALIGN_END, RelativeLayout.BELOW}, new int[]{R.id.value_money, R.id.value_money});
        giveMoney.setText(MyStringUtil.isEmpty(bean.getGiveMoney()) ? "" : ("赠送额度：" + bean.getGiveMoney() + "元"));

        TextView typeName = holder.getView(R.id.type_name);
        ViewSizeUtil.configViewInRelativeLayout(typeName, RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 88, 38, 0}, null, 46, R.color.white, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.BELOW}, new int[]{RelativeLayout.TRUE, R.id.used_car});
        typeName.setText("" + bean.getCardName());
        TextUtils.textBold(typeName);

        TextView carNumber = holder.getView(R.id.car_number);
        // The applicable-vehicle line hangs below the card name and is aligned to its end. Its 适用于
        // label is dropped along with the text when the number is empty.
        ViewSizeUtil.configViewInRelativeLayout(carNumber, RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 8, 0, 0}, null, 20, R.color.white, new int[]{RelativeLayout.ALIGN_END, RelativeLayout.BELOW}, new int[]{R.id.type_name, R.id.type_name});
        carNumber.setText(MyStringUtil.isEmpty(bean.getNumber()) ? "" : ("适用于：" + bean.getNumber()));

        TextView carVin = holder.getView(R.id.car_vin);
        // The VIN view is aligned to type_name's end but placed below car_number, so it forms the
        // second line of that right-hand column.
        ViewSizeUtil.configViewInRelativeLayout(carVin, RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 5, 0, 0}, null, 20, R.color.white, new int[]{RelativeLayout.ALIGN_END, RelativeLayout.BELOW}, new int[]{R.id.type_name, R.id.car_number});
        carVin.setText("" + bean.getVin());

        // Switching on a String dereferences it, so getCardType must not return null here.
        switch (bean.getCardType()) {
            case "4":
                //不显示额度金额
                countMonty.setVisibility(View.GONE);
                valueMoney.setVisibility(View.GONE);
                giveMoney.setVisibility(View.GONE);
                break;
            // Types 2 and 3 show only the total. When the card money type is also "4", the ¥…元
            // text built above is replaced by getCardMoneyDisplay.
            case "2":
            case "3":

                if ("4".equals(bean.getCardMoneyType())) {
                    countMonty.setText(bean.getCardMoneyDisplay());
                }
                countMonty.setVisibility(View.VISIBLE);
                valueMoney.setVisibility(View.GONE);
                giveMoney.setVisibility(View.GONE);
                break;
            // Every branch sets all three visibilities because rows are recycled, and a row last
            // bound as type 4 would otherwise keep its amount views GONE.
            default:
                countMonty.setVisibility(View.VISIBLE);
                valueMoney.setVisibility(View.VISIBLE);
                giveMoney.setVisibility(View.VISIBLE);
                break;
        }
    }

}
