/*
 * Shows a care-package price quote for the member's car and lets the user pick a different mileage
 * cycle, re-quote, accept the contract and buy it. bindViews reads the intent extras, and
 * processLogic first renders the initial result JSON through setCareFreeResultData, which sets
 * mileageRange, and then loads the mileage-range dictionary to build two seek bars and a row of
 * labels. Releasing either bar, tapping a label or pressing the keyboard action in the mileage
 * field calls servicePriceTrail, and onServicePriceTrailSuccess re-renders the whole screen from
 * the new result. The submit button orders only after the contract popup has been accepted;
 * createOrder merges the latest productId, price and cycle into the order template, and
 * onCreateGoodsOrderSuccess opens the order detail.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mall.CareFreeTrialItemBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.item.PacketTrialResultPresenter;
import com.velsabex.community.ui.mall.adapter.PacketTrialResultAdapter;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.PacketTrialResultView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view callbacks of PacketTrialResultPresenter and handles clicks for the overlay,
 * back button, contract row and submit button in one onClick switch.
 */
public class PacketTrialResultActivity extends BaseMvpActivity<PacketTrialResultPresenter> implements PacketTrialResultView, View.OnClickListener {
    /**
     * Initial quote JSON from the intent, parsed the same way as a fresh quote response.
     */
    private String mData;
    /**
     * Order request template JSON from the intent; createOrder expects it to hold a
     * "serviceParams" object.
     */
    private String params;
    /**
     * Product key for browse tracking; when empty, updateBrowseProducts sends nothing.
     */
    private String goodKey;
    /**
     * Base JSON for every re-quote; servicePriceTrail parses it anew each time and overwrites only
     * "mileage" and "mileageRange".
     */
    private String trialParams;
    private String serviceType;
    /**
     * Mileage typed on the previous screen; setView calls length() on it, so it must not be null.
     */
    private String inputMileage;

    private View barFix;

    private ImageView bgView;

    private LinearLayout leftBtn;

    private RelativeLayout topView;
    private LinearLayout carInfoLayout;
    private LinearLayout mileageLayout;
    private TextView carInfo;
    private TextView currentMileageTitle;
    private TextView currentMileage;
    private TextView mileageCycleTitle;
    private TextView mileageCycle;
    private TextView mileageTitle;
    private EditText mileageEt;
    private TextView mileageUnit;
    private TextView payMoney;
    private TextView submitBtn;
    private HorizontalScrollView hsScrollview;
    private IndicatorStayLayout seekBarLayout;
    private IndicatorSeekBar topSeekBar;
    private IndicatorSeekBar seekBar;
    private ImageView bgTopPic;
    private ImageView bgBottomPic;
    private LinearLayout btnLayout;

    private RecyclerView recyclerView;

    private PacketTrialResultAdapter adapter;
    private List<CareFreeTrialItemBean> list;

    private HavePicTextView contractView;

    /**
     * Car read from the intent in bindViews.
     */
    private MemberCarBean mMemberCarBean;

    /**
     * Width in pixels shared by both seek bars and the label row, so that the tick marks and the
     * labels line up.
     */
    private int seekBarW;
    /**
     * Smallest mileage cycle the car allows, as a decimal string. setCareFreeResultData replaces
     * it from the car data, and the dictionary filter drops keys below it.
     */
    private String mileageRange = "10000";
    /**
     * Kept dictionary keys, parallel to mileageTextArray: the key at index i is the numeric cycle
     * and the text at index i is its label.
     */
    private String[] mileageKeyArray;
    private String[] mileageTextArray;
    /**
     * Currently selected mileage cycle, sent with each re-quote and with the order. It is set from
     * the quote result, from lower seek bar movement, or from a label tap.
     */
    private String mileageRangeChoose;
    private String productId;
    /**
     * Sale price string of the latest quote, used as the order amount.
     */
    private String cSalePrice;
    private String contractHtml;
    /**
     * True only after the user accepts the contract popup; setCareFreeResultData clears it on
     * every new quote.
     */
    private boolean isShowAgreement;

    @Override
    protected PacketTrialResultPresenter createPresenter() {
        return new PacketTrialResultPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_packet_trial_result);
    }

    @Override
    protected void bindViews() {
        // Reads all intent extras in one place; serviceType falls back to an empty string when the
        // extra is missing.
        mData = getIntent().getStringExtra("data");
        params = getIntent().getStringExtra("params");
        goodKey = getIntent().getStringExtra("goodKey");
        serviceType = getIntent().getStringExtra("serviceType") == null ? "":getIntent().getStringExtra("serviceType");
        trialParams = getIntent().getStringExtra("trialParams");
        inputMileage = getIntent().getStringExtra("inputMileage");
        mMemberCarBean = (MemberCarBean) getIntent().getSerializableExtra("memberCar");

        barFix = get(R.id.bar_fix);
        bgView = get(R.id.bg_view);
        leftBtn = get(R.id.common_back);
        topView = get(R.id.top_view);
        carInfoLayout = get(R.id.car_info_layout);
        mileageLayout = get(R.id.mileage_layout);
        carInfo = get(R.id.car_info);
        currentMileageTitle = get(R.id.current_mileage_title);
        currentMileage = get(R.id.current_mileage);
        mileageCycleTitle = get(R.id.mileage_cycle_title);
        mileageCycle = get(R.id.mileage_cycle);
        mileageTitle = get(R.id.mileage_title);
        mileageUnit = get(R.id.mileage_unit);
        payMoney = get(R.id.pay_money);
        submitBtn = get(R.id.submit_btn);
        mileageEt = get(R.id.mileage_et);
        hsScrollview = get(R.id.hs_scroll_view);
        seekBarLayout = get(R.id.seek_bar_layout);
        seekBar = get(R.id.seek_bar);
        topSeekBar = get(R.id.top_seek_bar);
        bgTopPic = get(R.id.bg_top_pic);
        bgBottomPic = get(R.id.bg_bottom_pic);
        btnLayout = get(R.id.btn_layout);
        recyclerView = get(R.id.recycler_view);
        contractView = get(R.id.contract_view);

        ViewInitUtil.getFocus(topView);  //使EditText失去焦点
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The help overlay stays hidden once its tap has saved the hide flag in preferences.
        bgView.setVisibility(SharedPreferencesUtil.isHidePacketHelpPicTag() ? View.GONE : View.VISIBLE);
        // Runs before the dictionary request so mileageRange already holds the car's minimum when
        // the filter below compares keys. It also fills list and adapter, which setView creates,
        // so setView must have run first.
        setCareFreeResultData(mData);

        // Loads the mileage-range dictionary; its success callback builds both seek bars and the
        // label row from it, and nothing is built on error.
        new SendDataHandler(this, MyJsonUtils.getDictType("KEEP_CAR_MILEAGE_RANGE"), new SendDataHandler.GetSysDictListListener() {
            @Override
            public void onGetSysDictListSuccess(JSONArray resultArray) {
                try {
                    JSONArray newArray = new JSONArray();
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject object = resultArray.getJSONObject(i);
                        // Keeps only entries whose key is at least the car's minimum. For example,
                        // with mileageRange 20000 and keys 10000, 20000 and 30000, only 20000 and
                        // 30000 are kept.
                        if (object.optInt("key") >= Integer.parseInt(mileageRange))
                            newArray.put(object);
                    }

                    mileageTextArray = new String[newArray.length()];
                    mileageKeyArray = new String[newArray.length()];
                    for (int i = 0; i < newArray.length(); i++) {
                        JSONObject object = newArray.getJSONObject(i);
                        mileageKeyArray[i] = object.optString("key");
                        mileageTextArray[i] = object.optString("value");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // One 120-unit slot for each key plus one extra slot. With 3 keys the width is 4 ×
                // 120 = 480 units, and the 120-unit side padding leaves a 240-unit track, so the
                // ticks fall 120 units apart at 120, 240 and 360.
                seekBarW = ViewSizeUtil.uiWidthCalculate(120) * (mileageKeyArray.length + 1);
                // All three builders read mileageKeyArray or mileageTextArray, so they need at
                // least one kept key.
                setSeekBar();
                setTopSeekBar();
                initBtnLayout();
            }

            @Override
            public void onGetSysDictListError() {

            }
        });
    }

    @Override
    protected void setView() {
        // A 1-pixel-high marker pinned to the top, pushed down by the top margin from
        // PhoneInfoUtil.getIdentifierHeight().
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        barParams.setMargins(0, PhoneInfoUtil.getIdentifierHeight(), 0, 0);
        barFix.setLayoutParams(barParams);

        ViewSizeUtil.configViewInLinearLayout(topView, 720, 480);
        ViewSizeUtil.configViewInRelativeLayout(carInfoLayout, ViewGroup.LayoutParams.MATCH_PARENT, 104, new int[]{30,137,30,0}, new int[]{6, 6, 6, 6}, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
        ViewSizeUtil.configViewInLinearLayout(carInfo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, new int[]{20, 0, 0, 0}, 20, R.color.color_FF004E72);
        carInfo.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(mileageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f);
        ViewSizeUtil.configViewInLinearLayout(currentMileageTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{5, 0, 5, 0}, null, 16, R.color.color_FFFFFF);
        currentMileageTitle.setSingleLine(false);
        currentMileageTitle.setText("当前里程\n(km)");
        currentMileageTitle.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(currentMileage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16, R.color.color_FFFFFF);
        // Shows the entered mileage with the whole string restyled to the large highlight size and
        // color.
        currentMileage.setText(setMileageTextStyle(inputMileage, 0, inputMileage.length()));
        currentMileage.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mileageCycleTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{5, 0, 5, 0}, null, 16, R.color.color_FFFFFF);
        mileageCycleTitle.setGravity(Gravity.CENTER);
        mileageCycleTitle.setSingleLine(false);
        mileageCycleTitle.setText("里程周期\n(km)");
        ViewSizeUtil.configViewInLinearLayout(mileageCycle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16, R.color.color_FFFFFF);
        mileageCycle.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mileageTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_FFFFFF);
        mileageTitle.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mileageEt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, null, new int[]{0, 0, 10, 0}, 28, R.color.color_FFB71B);
        mileageEt.setGravity(Gravity.RIGHT);
        mileageEt.setSingleLine(true);
        // Pre-fills the editable mileage with the value from the previous screen, so a re-quote
        // without edits keeps the same mileage.
        mileageEt.setText("" + inputMileage);
        ViewSizeUtil.configViewInLinearLayout(mileageUnit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 0}, null, 28, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInRelativeLayout(bgTopPic, ViewGroup.LayoutParams.MATCH_PARENT, 390, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
        ViewSizeUtil.configViewInRelativeLayout(bgBottomPic, ViewGroup.LayoutParams.MATCH_PARENT, 90, new int[]{RelativeLayout.BELOW, RelativeLayout.ALIGN_PARENT_BOTTOM}, new int[]{R.id.bg_top_pic, -1});

        // Starts with an empty list; setCareFreeResultData clears and fills it and then notifies
        // the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list = new ArrayList<>();
        adapter = new PacketTrialResultAdapter(list);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so the list scrolls together with its parent instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);

        ViewSizeUtil.configViewInLinearLayout(contractView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{30, 10, 0, 20});
        contractView.setView(HavePicTextView.PicType.Left, 30, 30, 24, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(payMoney, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 0}, null, 24, R.color.color_fff24724);
        ViewSizeUtil.configViewInLinearLayout(submitBtn, 180, 65, new int[]{10, 0, 20, 0}, null, 20, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);
        submitBtn.setSingleLine(false);

        bgView.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        contractView.setOnClickListener(this);

        // The keyboard action re-quotes only when the field holds text, and otherwise shows a
        // toast. It returns true in both cases, so the action is always consumed.
        mileageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String currentMileage = v.getText().toString().trim();
                if (MyStringUtil.isEmpty(currentMileage)) ToastUtils.showShort("请输入里程");
                else servicePriceTrail();
                return true;
            }
        });
    }

    /**
     * Applies size 30 and the highlight color to the range from start to end of originalString;
     * callers pass the full length so the whole value is styled.
     */
    private SpannableStringBuilder setMileageTextStyle(String originalString, int start, int end) {
        TextStyleUtil util = new TextStyleUtil(originalString);
        util.changeTextSize(new int[] {30}, new int[]{start}, new int[]{end});
        util.changeTextColor(new int[]{R.color.color_FFB71B}, new int[]{start}, new int[]{end});
        return util.getBuilder();
    }

    @Override
    public void onClick(View view) {
        // Each listened view has a fixed id, and other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.bg_view:
                // Saves the hide flag so processLogic keeps the overlay hidden on later visits.
                SharedPreferencesUtil.saveHidePacketHelpPicTag("1");
                bgView.setVisibility(View.GONE);
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.contract_view:
                showContract();
                break;
            case R.id.submit_btn:
                // Without prior agreement the tap only opens the contract, so the user must tap
                // again after accepting. With agreement it records a browse and then submits the
                // order.
                if (isShowAgreement) {
                    updateBrowseProducts();
                    createOrder();
                }
                else showContract();
                break;
        }
    }

    /**
     * Shows contractHtml in a popup; only its accept callback sets isShowAgreement and switches
     * the icon to the selected state.
     */
    private void showContract() {
        new MyContractPopupWindow(this, "", contractHtml, "同意", new MyContractPopupWindow.OnButClickListen() {
            @Override
            public void onSubmitClick(PopupWindow view) {
                isShowAgreement = true;
                contractView.setImageResource(R.drawable.agreement_selected_icon);
                view.dismiss();
            }
        });
    }

    // 初始化SeekBar
    private void setSeekBar() {
        // Same width as the top bar and the label row; the 120-unit padding on each side puts the
        // first and last ticks at the centers of the end slots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(seekBarW, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(params);
        seekBar.setPadding(ViewSizeUtil.uiWidthCalculate(120), 0, ViewSizeUtil.uiWidthCalculate(120), 0);
        seekBar.customTickTexts(mileageKeyArray);
        // The last and first kept keys become the max and min, so the dictionary order decides the
        // range, and the tick count equals the number of kept keys.
        seekBar.setMax(Float.parseFloat(mileageKeyArray[mileageKeyArray.length - 1]));
        seekBar.setMin(Float.parseFloat(mileageKeyArray[0]));
        seekBar.setTickCount(mileageKeyArray.length);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Stores the live progress as the chosen cycle; a quote is sent only when the drag
                // ends.
                mileageRangeChoose = seekParams.progress + "";
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                servicePriceTrail();
            }
        });
    }

    // 初始化置顶SeekBar
    private void setTopSeekBar() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(seekBarW, ViewGroup.LayoutParams.WRAP_CONTENT);
        topSeekBar.setLayoutParams(params);
        topSeekBar.setPadding(ViewSizeUtil.uiWidthCalculate(120), 0, ViewSizeUtil.uiWidthCalculate(120), 0);
        topSeekBar.customTickTexts(mileageKeyArray);
        topSeekBar.setMax(Float.parseFloat(mileageKeyArray[mileageKeyArray.length - 1]));
        topSeekBar.setMin(Float.parseFloat(mileageKeyArray[0]));
        topSeekBar.setTickCount(mileageKeyArray.length);

        topSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Mirrors the top bar onto the lower bar snapped to a multiple of 10000. For
                // example, 26000 becomes 2.6, which rounds to 3 and gives 30000.
                seekBar.setProgress(Math.round(seekParams.progressFloat / 10000) * 10000);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Re-quotes on release with the current mileageRangeChoose.
                servicePriceTrail();
            }
        });
    }

    // 按钮列表
    private void initBtnLayout() {
        // Uses the same seekBarW as the bars, with 60-unit side padding. With 3 weighted labels in
        // a 480-unit row, each label is 120 wide, and their centers fall at 120, 240 and 360, on
        // the ticks.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(seekBarW, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnLayout.setLayoutParams(params);
        btnLayout.setPadding(ViewSizeUtil.uiWidthCalculate(60), 0, ViewSizeUtil.uiWidthCalculate(60), 0);

        for (int i = 0; i < mileageTextArray.length; i++) {
            btnLayout.addView(getBtnView(i));
        }
    }

    /**
     * Builds one label for dictionary index pos. A tap selects that key, moves the lower bar to it
     * and re-quotes at once.
     */
    private TextView getBtnView(final int pos) {
        TextView textView = new TextView(this);
        ViewSizeUtil.configViewInLinearLayout(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, null, new int[]{0, 0, 0, 30}, 28, R.color.color_FFB71B);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mileageRangeChoose = mileageKeyArray[pos];
                seekBar.setProgress(Float.valueOf(mileageRangeChoose));
                servicePriceTrail();
            }
        });
        textView.setText("" + mileageTextArray[pos]);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    // 处理试算结果
    private void setCareFreeResultData(String jsonData) {
        // Clears the previous items first, so the care and gift entries are replaced rather than
        // appended.
        list.clear();

        try {
            JSONObject object = new JSONObject(jsonData);
            // Care items come first and gift items follow them in one list; getJSONArray throws
            // when either array is missing, and the catch skips the rest of the rendering.
            JSONArray careArray = object.getJSONArray("careList");
            for (int i = 0; i < careArray.length(); i++)
                list.add(getCareFreeTrialItemBean(careArray.getJSONObject(i)));
            JSONArray giftArray = object.getJSONArray("giftList");
            for (int i = 0; i < giftArray.length(); i++)
                list.add(getCareFreeTrialItemBean(giftArray.getJSONObject(i)));
            adapter.notifyDataSetChanged();

            JSONObject orderObject = object.getJSONObject("order");
            JSONObject carObject = orderObject.getJSONObject("tKeepOrder");

            contractHtml = object.optString("contractHtml");
            // Every new result resets the agreement icon and the isShowAgreement flag to
            // unchecked.
            isShowAgreement = false;
            contractView.setImageResource(R.drawable.icon_uncheck_red);
            contractView.setText("同意《" + orderObject.optString("cProductName") + "》");

            // Brand and series, then an ideographic space and the car number; the model name goes
            // on a second line, and only the first line is enlarged to 28.
            String carInfoStr = carObject.optString("cBrandName") + carObject.optString("cSeriesName") + "\u3000" + carObject.optString("cNumber");
            // The car's minimum cycle defaults to 10000. The selected cycle is the order's value,
            // or that minimum when the order has none.
            mileageRange = carObject.optInt("mileageRange", 10000) + "";
            mileageRangeChoose = orderObject.optString("mileageRange", mileageRange);
            mileageCycle.setText(setMileageTextStyle(mileageRangeChoose + "", 0, mileageRangeChoose.length()));

            TextStyleUtil mileageStyleUtil = new TextStyleUtil("" + carInfoStr + "\n" + carObject.optString("cModelName"));
            mileageStyleUtil.changeTextSize(new int[]{28}, new int[]{0}, new int[]{carInfoStr.length()});
            carInfo.setText(mileageStyleUtil.getBuilder());

            // productId and cSalePrice are kept in fields because createOrder sends them later.
            productId = carObject.optString("cProductId");
            cSalePrice = carObject.optString("cSalePrice", "0.00");
            String cStandardPrice = carObject.optString("cStandardPrice", "0.00");
            String cSalePriceStr = MyStringUtil.getPoint(Double.parseDouble(cSalePrice), "0.00");
            String cStandardPriceStr = MyStringUtil.getPoint(Double.parseDouble(cStandardPrice), "0.00");
            // The prefix "优惠价 ¥" is 5 characters and " 指导价 ¥" is 6 characters, so the sale price
            // starts at index 5 and the standard price starts at sale length + 11.
            String pointStr = "优惠价 ¥" + cSalePriceStr + " 指导价 ¥" + cStandardPriceStr;
            TextStyleUtil textStyleUtil = new TextStyleUtil(pointStr);
            // For sale "199.00" and standard "299.00", black covers 0–3 ("优惠价"), while grey and
            // the strike-through from 12 to 23 cover "指导价 ¥299.00". Size 32 covers 5 to
            // indexOf(".") + 5, which is 5–8, the integer part "199".
            textStyleUtil.changeTextColor(new int[]{R.color.color_000000, R.color.color_ff999999}, new int[] {0, cSalePriceStr.length() + 6}, new int[] {3, cSalePriceStr.length() + 11 + cStandardPriceStr.length()});
            textStyleUtil.changeTextSize(new int[]{32}, new int[]{5}, new int[]{cSalePriceStr.indexOf(".") + 5});
            textStyleUtil.addCenterLine(cSalePriceStr.length() + 6, cSalePriceStr.length() + 11 + cStandardPriceStr.length());
            payMoney.setText(textStyleUtil.getBuilder());
            // The button shows the formatted sale price on a second line.
            submitBtn.setText("直接购买\n¥" + cSalePriceStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one care or gift JSON entry to a bean; opt getters let missing fields take their
     * defaults instead of throwing.
     */
    private CareFreeTrialItemBean getCareFreeTrialItemBean(JSONObject object) {
        CareFreeTrialItemBean bean = new CareFreeTrialItemBean();
        bean.setCItemName(object.optString("cItemName"));
        bean.setCRule(object.optString("cRule"));
        bean.setCTotalAmount(object.optDouble("cTotalAmount"));
        bean.setInfinityMoneyDisplay(object.optString("infinityMoneyDisplay"));
        bean.setCMoneyType(object.optString("cMoneyType"));
        bean.setCPrice(object.optDouble("cPrice"));
        bean.setPowerType(object.optString("powerType"));

        bean.setItemNo(object.optString("cItemNo"));
        bean.setcQuantityTotal(object.optString("cQuantityTotal"));
        return bean;
    }

    /**
     * Starts from a fresh copy of trialParams each time and adds the current field text and the
     * selected cycle. The loading dialog shown here is closed by either presenter callback. Each
     * re-quote also records a browse.
     */
    private void servicePriceTrail() {
        try {
            JSONObject trialParamsObject = new JSONObject(trialParams);
            trialParamsObject.put("mileage", mileageEt.getText().toString());
            trialParamsObject.put("mileageRange", mileageRangeChoose);
            LoadDialogUtils.createLoadingDialog(this, "产品报价中，请稍候").show();
            mvpPresenter.servicePriceTrail(trialParamsObject.toString());
            updateBrowseProducts();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a browse record for the current user and goodKey with type 1, and only when goodKey is
     * non-empty.
     */
    private void updateBrowseProducts() {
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

    // 立即下单
    private void createOrder() {
        // Wraps a single order object in an array. serviceParams gets the latest productId, sale
        // price and cycle, so the order matches the quote shown; a missing serviceParams throws
        // before the dialog opens.
        try {
            JSONArray carObjArray = new JSONArray();
            JSONObject orderParamObj = new JSONObject(params);
            orderParamObj.getJSONObject("serviceParams").put("productId", productId);
            orderParamObj.getJSONObject("serviceParams").put("amount", cSalePrice);
            orderParamObj.getJSONObject("serviceParams").put("mileageRange", mileageRangeChoose);
            orderParamObj.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());
            carObjArray.put(orderParamObj);

            LoadDialogUtils.createLoadingDialog(PacketTrialResultActivity.this, getString(R.string.submiting)).show();
            mvpPresenter.createGoodsOrder(carObjArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServicePriceTrailSuccess(String jsonData) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(jsonData);
            switch (object.optInt("status")) {
                case 200:
                    setCareFreeResultData(jsonData);
                    break;
                default:
                    ToastUtils.showShort(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServicePriceTrailError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onCreateGoodsOrderSuccess(String jsonData) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(jsonData);
            switch (object.optInt("status")) {
                case 200:
                    JSONObject dataObj = object.getJSONObject("data");
                    Intent intent = new Intent(this, MallOrderDetailActivity.class);
                    intent.putExtra("orderId", dataObj.optString("orderId"));
                    intent.putExtra("orderType", dataObj.optString("orderType"));
                    startActivity(intent);
                    finish();
                    break;
                case 101:
                    ViewInitUtil.showRealNameApproveDialog(this, object.optString("mes"));
                    break;
                default:
                    ToastUtils.showShort(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateGoodsOrderError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
