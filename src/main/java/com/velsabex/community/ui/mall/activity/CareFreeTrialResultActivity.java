/*
 * Shows a quote for a service product, built from a JSON result passed in the intent, and turns
 * the user's agreement into a goods order. The intent extras are read once. One of two parsers,
 * chosen by serviceType, then fills the text views, stores the contract text, product id and sale
 * price in fields, and builds grouped item sections for the RecyclerView adapter. The buy button
 * first requires the contract popup to be accepted. Once isShowAgreement is set, a later tap sends
 * a browse record when goodKey is present, then posts the order built from the params extra
 * through the presenter. The presenter answers through onCreateGoodsOrderSuccess or
 * onCreateGoodsOrderError, and each closes the loading dialog opened before the request.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mall.CareFreeTrialBean;
import com.velsabex.community.model.mall.CareFreeTrialItemBean;
import com.velsabex.community.presenter.mall.CareFreeTrialResultPresenter;
import com.velsabex.community.ui.mall.adapter.CareFreeTrialResultAdapter;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.CareFreeTrialResultView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CareFreeTrialResultActivity extends BaseMvpActivity<CareFreeTrialResultPresenter> implements CareFreeTrialResultView, View.OnClickListener {
    /**
     * Raw JSON result text from the intent, read by both result parsers; a missing or malformed
     * value makes them stop at the first JSONException.
     */
    private String data;
    private String number;

    private TextView carBrand;
    private TextView carNumber;
    private TextView goodsName;
    private TextView serviceYear;
    private TextView serviceLimitMileage;
    private TextView serviceDate;
    private TextView priceTitle;
    private TextView price;
    private TextView salePrice;
    private RecyclerView infoView;
    private HavePicTextView contractView;
    private TextView payMoney;
    private TextView buyBtn;
    private CareFreeTrialResultAdapter adapter;
    /**
     * JSON text of the order request from the intent; createOrder parses it fresh on each tap and
     * adds the product id, amount and recommender before sending it.
     */
    private String params;
    /**
     * contractHtml and contractTitle are filled by the result parsers and passed to the contract
     * popup; they stay null if parsing stops before they are set.
     */
    private String contractHtml;
    private String contractTitle;
    /**
     * Taken from tKeepOrder.cSalePrice by the parsers; createOrder copies it into
     * serviceParams.amount, and productId into serviceParams.productId.
     */
    private String cSalePrice;
    /**
     * Becomes true only in the contract popup's submit callback, and nothing here resets it, so it
     * decides whether the buy button opens the popup or places the order.
     */
    private boolean isShowAgreement;
    private String productId;
    private String goodKey;
    /**
     * Value 3 selects the member parser and the larger price styling; any other value, including a
     * missing one, takes the default path.
     */
    private String serviceType;

    @Override
    protected CareFreeTrialResultPresenter createPresenter() {
        return new CareFreeTrialResultPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_care_free_trial_result);
    }


    @Override
    protected void bindViews() {
        data = getIntent().getStringExtra("data");
        number = getIntent().getStringExtra("number");
        params = getIntent().getStringExtra("params");
        goodKey = getIntent().getStringExtra("goodKey");
        // A null extra becomes an empty string because a switch on a null String throws
        // NullPointerException, and processLogic switches on this field.
        serviceType = getIntent().getStringExtra("serviceType") == null ? "" : getIntent().getStringExtra("serviceType");

        initTitleBar();
        commonTitle.setText("产品报价");
        carBrand = (TextView) get(R.id.car_brand);
        carNumber = (TextView) get(R.id.car_number);
        goodsName = (TextView) get(R.id.goods_name);
        serviceYear = (TextView) get(R.id.service_year);
        serviceLimitMileage = (TextView) get(R.id.service_limit_mileage);
        serviceDate = (TextView) get(R.id.service_date);
        priceTitle = (TextView) get(R.id.price_title);
        price = (TextView) get(R.id.price);
        salePrice = (TextView) get(R.id.sale_price);
        infoView = (RecyclerView) get(R.id.info_view);
        contractView = (HavePicTextView) get(R.id.contract_view);
        payMoney = (TextView) get(R.id.pay_money);
        buyBtn = (TextView) get(R.id.buy_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both branches fill the same views and fields; they differ only in how the item sections
        // are built from the result.
        switch (serviceType) {
            case "3":
                setMemberResultData();
                break;
            default:
                setCareFreeResultData();
                break;
        }

        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(carBrand, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 20, 0}, null, 40, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(carNumber, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{10, 5, 10, 5}, 22, R.color.color_ff3582f3);
        ViewSizeUtil.configViewInLinearLayout(goodsName, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 22, 30, 0}, null, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(serviceYear, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 0}, null, 22, R.color.color_8f8f8f);
        ViewSizeUtil.configViewInLinearLayout(serviceLimitMileage, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 0}, null, 22, R.color.color_8f8f8f);
        ViewSizeUtil.configViewInLinearLayout(serviceDate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 0}, null, 22, R.color.color_8f8f8f);
        ViewSizeUtil.configViewInLinearLayout(priceTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 0}, null, 22, R.color.color_8f8f8f);
        // In both branches priceTitle is configured again, so this call replaces the margins set
        // just above, with a zero right margin and price given a zero left margin; serviceType 3
        // uses size 30 and a colored value, the other path size 22 in black.
        if ("3".equals(serviceType)) {
            priceTitle.setText("产品预估价值");
            ViewSizeUtil.configViewInLinearLayout(priceTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 0, 0}, null, 30, R.color.color_000000);
            ViewSizeUtil.configViewInLinearLayout(price, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 30, 0}, null, 30, R.color.color_3171dd);

        } else {
            priceTitle.setText("产品指导售价");
            ViewSizeUtil.configViewInLinearLayout(priceTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 0, 0}, null, 22, R.color.color_000000);
            ViewSizeUtil.configViewInLinearLayout(price, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 30, 0}, null, 22, R.color.color_000000);

        }
        ViewSizeUtil.configViewInLinearLayout(salePrice, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 16, 30, 20}, null, 30, R.color.color_000000);

        ViewSizeUtil.configViewInRelativeLayout(infoView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0, 15, 0, 35}, null,
                new int[]{RelativeLayout.CENTER_IN_PARENT});

        ViewSizeUtil.configViewInLinearLayout(contractView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{30, 10, 0, 10});
        contractView.setView(HavePicTextView.PicType.Left, 30, 30, 24, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(payMoney, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, new int[]{30, 0, 0, 0}, null, 32, R.color.color_fff24724);
        payMoney.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


        ViewSizeUtil.configViewInLinearLayout(buyBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F, new int[]{30, 10, 30, 10}, new int[]{0, 10, 0, 10}, 28, R.color.color_FFFFFF);
        buyBtn.setGravity(Gravity.CENTER);

        // Both clicks go to onClick, which dispatches on the view id.
        buyBtn.setOnClickListener(this);
        contractView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_btn:
                // A tap before agreeing only opens the contract; the order is sent on a later tap,
                // after the popup's submit has set isShowAgreement.
                if (isShowAgreement) {
                    // The browse record is sent before the order request, and nothing here waits
                    // on it before createOrder runs.
                    updateBrowseProducts();
                    createOrder();
                } else {
                    showContract();
                }
                break;
            case R.id.contract_view:
                showContract();
                break;
        }
    }

    private void updateBrowseProducts() {
        // Skipped when goodKey is empty; otherwise the body holds the user logic id, the goods key
        // and type 1.
        if (!MyStringUtil.isEmpty(goodKey)) {
            JSONObject params = new JSONObject();
            try {
                params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                params.put("goodKey", goodKey);
                params.put("type", 1);
                new SendDataHandler(this, params.toString(), 30);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a one-element JSON array from the params extra. getJSONObject throws when
     * serviceParams is missing, and the catch then skips both the loading dialog and the request,
     * so no dialog is opened without a call.
     */
    private void createOrder() {
        try {
            JSONArray paramsArray = new JSONArray();
            JSONObject paramsObject = new JSONObject(params);
            // put changes the nested object in place, so both values end up inside serviceParams
            // of paramsObject.
            paramsObject.getJSONObject("serviceParams").put("productId", productId);
            paramsObject.getJSONObject("serviceParams").put("amount", cSalePrice);
            // 埋购机码
            paramsObject.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());
            paramsArray.put(paramsObject);
            // Shown only after the body is complete; both presenter callbacks close it.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.createGoodsOrder(paramsArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Each call creates a new popup from the stored title and HTML; its submit callback sets the
     * flag, switches the checkbox icon to selected and dismisses the popup.
     */
    private void showContract() {
        new MyContractPopupWindow(this, contractTitle, contractHtml, "同意", new MyContractPopupWindow.OnButClickListen() {
            @Override
            public void onSubmitClick(PopupWindow view) {
                isShowAgreement = true;
                contractView.setImageResource(R.drawable.agreement_selected_icon);
                view.dismiss();
            }
        });
    }


    /**
     * Fills the header, prices and contract fields from order and tKeepOrder, then turns careList
     * and giftList each into one section when non-empty. getJSONObject and getJSONArray throw on a
     * missing key, which skips every later step including the adapter; optString yields an empty
     * string for a missing field.
     */
    private void setCareFreeResultData() {
        try {
            JSONObject resultObject = new JSONObject(data);
            contractHtml = resultObject.optString("contractHtml");

            JSONObject orderObject = resultObject.getJSONObject("order");
            // The checkbox icon starts unchecked on every parse; only the popup's submit sets it
            // to selected.
            contractView.setImageResource(R.drawable.icon_uncheck_red);
            contractView.setText("同意　《" + orderObject.optString("cProductName") + "》");
            goodsName.setText(orderObject.optString("cProductName"));
            contractTitle = orderObject.optString("cProductName");

            JSONObject tKeepOrderObject = orderObject.getJSONObject("tKeepOrder");
            carBrand.setText(tKeepOrderObject.optString("cBrandName") + tKeepOrderObject.optString("cSeriesName"));
            // String concatenation renders a missing number extra as the text null.
            carNumber.setText("" + number);
            serviceYear.setText("服务年限　" + tKeepOrderObject.optString("cServiceYear") + "年");
            serviceLimitMileage.setText("服务上限里程/KM　" + tKeepOrderObject.optString("limitMileage"));
            serviceDate.setText("服务日期　" + tKeepOrderObject.optString("cServiceEffectiveDate") + " 至 " + tKeepOrderObject.optString("cServiceStopDate"));

            price.setText("　" + tKeepOrderObject.optString("cStandardPrice") + "元");
            // The same value appears in the sale price line and the pay bar, and createOrder sends
            // it as the amount.
            cSalePrice = tKeepOrderObject.optString("cSalePrice");
            String priceString = "产品实际销售价　" + cSalePrice + "元";
            // The range passed starts at index 7 and ends at the string length. For a sale price
            // of 99 the text has 11 characters, so the range is 7 to 11, after the seven-character
            // label.
            salePrice.setText(MyStringUtil.changeColorInDifferentPos(priceString, R.color.color_fff24724, new int[]{7}, new int[]{priceString.length()}));

            payMoney.setText("¥" + tKeepOrderObject.optString("cSalePrice") + "元");
            productId = tKeepOrderObject.optString("cProductId");

            List<CareFreeTrialBean> list = new ArrayList<>();
            // getJSONArray throws if careList is absent, so such a result gets no adapter and
            // giftList is never read.
            JSONArray careArray = resultObject.getJSONArray("careList");
            if (careArray.length() > 0) {
                List<CareFreeTrialItemBean> careList = new ArrayList<>();
                CareFreeTrialBean careBean = new CareFreeTrialBean();
                careBean.setType(CareFreeTrialBean.careType);
                careBean.setName("修养服务");
                for (int i = 0; i < careArray.length(); i++) {
                    JSONObject object = careArray.getJSONObject(i);
                    CareFreeTrialItemBean itemBean = new CareFreeTrialItemBean();
                    itemBean.setCItemName(object.optString("cItemName"));
                    itemBean.setCRule(object.optString("cRule"));
                    // optDouble gives NaN when the field is missing or not numeric.
                    itemBean.setCTotalAmount(object.optDouble("cTotalAmount"));
                    itemBean.setInfinityMoneyDisplay(object.optString("infinityMoneyDisplay"));
                    itemBean.setCMoneyType(object.optString("cMoneyType"));
                    itemBean.setCPrice(object.optDouble("cPrice"));
                    careList.add(itemBean);
                }
                careBean.setList(careList);
                list.add(careBean);
            }
            // The gift section is added after the care section, so the adapter lists care first
            // when both are present.
            JSONArray giftArray = resultObject.getJSONArray("giftList");
            if (giftArray.length() > 0) {
                CareFreeTrialBean giftBean = new CareFreeTrialBean();
                List<CareFreeTrialItemBean> giftList = new ArrayList<>();
                giftBean.setName("出行服务");
                giftBean.setType(CareFreeTrialBean.giftType);
                for (int i = 0; i < giftArray.length(); i++) {
                    JSONObject object = giftArray.getJSONObject(i);
                    CareFreeTrialItemBean itemBean = new CareFreeTrialItemBean();
                    itemBean.setCItemName(object.optString("cItemName"));
                    itemBean.setCRule(object.optString("cRule"));
                    itemBean.setCTotalAmount(object.optDouble("cTotalAmount"));
                    itemBean.setInfinityMoneyDisplay(object.optString("infinityMoneyDisplay"));
                    itemBean.setCMoneyType(object.optString("cMoneyType"));
                    itemBean.setCPrice(object.optDouble("cPrice"));
                    giftList.add(itemBean);
                }
                giftBean.setList(giftList);
                list.add(giftBean);
            }
            adapter = new CareFreeTrialResultAdapter(list);
            infoView.setNestedScrollingEnabled(false);
            infoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            infoView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header and prices exactly as setCareFreeResultData does, but builds both sections
     * from careList alone, split by powerType; giftList is not read here.
     */
    private void setMemberResultData() {
        try {
            JSONObject resultObject = new JSONObject(data);
            contractHtml = resultObject.optString("contractHtml");

            JSONObject orderObject = resultObject.getJSONObject("order");
            contractView.setImageResource(R.drawable.icon_uncheck_red);
            contractView.setText("同意　《" + orderObject.optString("cProductName") + "》");
            goodsName.setText(orderObject.optString("cProductName"));
            contractTitle = orderObject.optString("cProductName");

            JSONObject tKeepOrderObject = orderObject.getJSONObject("tKeepOrder");
            carBrand.setText(tKeepOrderObject.optString("cBrandName") + tKeepOrderObject.optString("cSeriesName"));
            carNumber.setText("" + number);
            serviceYear.setText("服务年限　" + tKeepOrderObject.optString("cServiceYear") + "年");
            serviceLimitMileage.setText("服务上限里程/KM　" + tKeepOrderObject.optString("limitMileage"));
            serviceDate.setText("服务日期　" + tKeepOrderObject.optString("cServiceEffectiveDate") + " 至 " + tKeepOrderObject.optString("cServiceStopDate"));

            price.setText("　" + tKeepOrderObject.optString("cStandardPrice") + "元");
            cSalePrice = tKeepOrderObject.optString("cSalePrice");
            String priceString = "产品实际销售价　" + cSalePrice + "元";
            salePrice.setText(MyStringUtil.changeColorInDifferentPos(priceString, R.color.color_fff24724, new int[]{7}, new int[]{priceString.length()}));

            payMoney.setText("¥" + tKeepOrderObject.optString("cSalePrice") + "元");
            productId = tKeepOrderObject.optString("cProductId");

            List<CareFreeTrialBean> list = new ArrayList<>();
            JSONArray careArray = resultObject.getJSONArray("careList");
            // Both sections are added whenever careList is non-empty, even if one ends up with no
            // items; with an empty careList the adapter gets an empty list.
            if (careArray.length() > 0) {
                List<CareFreeTrialItemBean> careList = new ArrayList<>();
                CareFreeTrialBean careBean = new CareFreeTrialBean();
                careBean.setType(CareFreeTrialBean.careType);
                careBean.setName("产品赠送服务");
                CareFreeTrialBean giftBean = new CareFreeTrialBean();
                List<CareFreeTrialItemBean> giftList = new ArrayList<>();
                giftBean.setName("兑换积分服务");
                // The second section also uses careType, so both sections carry the same type for
                // the adapter.
                giftBean.setType(CareFreeTrialBean.careType);
                for (int i = 0; i < careArray.length(); i++) {
                    JSONObject object = careArray.getJSONObject(i);
                    CareFreeTrialItemBean itemBean = new CareFreeTrialItemBean();
                    itemBean.setCItemName(object.optString("cItemName"));
                    itemBean.setCRule(object.optString("cRule"));
                    itemBean.setCTotalAmount(object.optDouble("cTotalAmount"));
                    itemBean.setInfinityMoneyDisplay(object.optString("infinityMoneyDisplay"));
                    itemBean.setCMoneyType(object.optString("cMoneyType"));
                    itemBean.setCPrice(object.optDouble("cPrice"));
                    itemBean.setPowerType(object.optString("powerType"));
                    // Example: items with powerType 1, 2 and 1 give two entries in the first
                    // section and one in the second. A missing powerType comes back from optString
                    // as an empty string and, like any other value, is dropped.
                    switch (itemBean.getPowerType()) {
                        case "1":
                            careList.add(itemBean);
                            break;
                        case "2":
                            giftList.add(itemBean);
                            break;
                        default:
                            break;
                    }
                }

                careBean.setList(careList);
                list.add(careBean);
                giftBean.setList(giftList);
                list.add(giftBean);
            }
            adapter = new CareFreeTrialResultAdapter(list);
            infoView.setNestedScrollingEnabled(false);
            infoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            infoView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the loading dialog, then branches on status. 200 opens the order detail with the
     * returned id and type and finishes this screen. 101 shows the real-name approval dialog with
     * the message. Any other status, including a missing one read as 0, shows the message as a
     * toast.
     */
    @Override
    public void onCreateGoodsOrderSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    // getJSONObject throws if data is missing; the catch then leaves this screen
                    // open with nothing shown.
                    JSONObject orderData = data.getJSONObject("data");
                    Intent order = new Intent(this, MallOrderDetailActivity.class);
                    order.putExtra("orderId", orderData.optString("orderId"));
                    order.putExtra("orderType", orderData.optString("orderType"));
                    startActivity(order);
                    // finish removes this screen from the back stack, so going back from the order
                    // detail does not return here.
                    finish();
                    break;
                case 101:
                    ViewInitUtil.showRealNameApproveDialog(this,data.optString("mes"));
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the loading dialog; isShowAgreement stays true, so the next buy tap sends the
     * order again.
     */
    @Override
    public void onCreateGoodsOrderError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

}
