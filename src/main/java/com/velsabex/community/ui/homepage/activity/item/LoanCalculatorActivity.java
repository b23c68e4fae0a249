/*
 * Collects car-loan inputs and asks the presenter to compute a loan, then opens
 * LoanCalculatorResultActivity with the returned figures. Intent extras may prefill the loan type,
 * brand, series, their erp keys and the price, and processLogic shows them. Each clickable row
 * does one of three things when tapped: it opens a local picker, opens the city chooser for a
 * result, or shows a loading dialog and asks the presenter for a list. The matching
 * LoanCalculatorView callback closes that dialog and shows a picker. The fields type, brandErpKey,
 * seriesErpKey and ratio hold the keys behind the shown labels, and the calculation request sends
 * these keys, not the labels.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.presenter.homepage.item.LoanCalculatorPresenter;
import com.velsabex.community.ui.mine.activity.userinfo.CityChooseActivity;
import com.velsabex.community.ui.mine.view.SelectedPickerView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.LoanCalculatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：新贷款计算器
 */
public class LoanCalculatorActivity extends BaseMvpActivity<LoanCalculatorPresenter> implements LoanCalculatorView, View.OnClickListener {


    //贷款类型
    private HavePicTextView loanTypeTitle;
    /**
     * Shows the label of the chosen loan type; the key behind it is kept in type.
     */
    private TextView loanType;
    //城市
    private HavePicTextView cityTitle;
    /**
     * Its text is sent as-is as the city; it comes from the stored default city or from the city
     * chooser's result.
     */
    private TextView city;
    //意向车牌
    private HavePicTextView brandTypeTitle;
    /**
     * Shows the brand label; an empty label blocks both the series picker and submit.
     */
    private TextView brandType;
    //意向车系
    private HavePicTextView seriesTypeTitle;
    private TextView seriesType;
    //贷款计算器
    private TextView calculatorTitle;
    //新车售价
    private HavePicTextView priceTitle;
    /**
     * Free text; the calculation request sends it unparsed as the price.
     */
    private EditText priceEt;
    //购车时间
    private HavePicTextView dateTitle;
    /**
     * Holds the picked date as yyyy-MM-dd text, which is sent as-is.
     */
    private TextView buyDate;
    //贷款期限
    private HavePicTextView stagesTitle;
    /**
     * Holds the picked term text; that text, not a key, is what the calculation sends.
     */
    private TextView stages;
    //首付比例
    private HavePicTextView paymentTitle;
    /**
     * Shows only the ratio label; the key that is sent is kept in ratio.
     */
    private TextView payment;
    //提交
    private TextView submitBtn;
    //车辆信息
    private TextView carInfoTitle;

    /**
     * Two fixed entries added in bindViews; a picker position indexes straight into this list.
     */
    private List<OnlyHaveTextBean> typeList;//新车、二手车类型
    /**
     * Replaced on each brand response; the brand picker's position maps into the list built at
     * that moment.
     */
    private List<OnlyHaveTextBean> brandList;//品牌列表
    private List<OnlyHaveTextBean> seriesList;//车系列表
    /**
     * Entries map ratio_label to the text and ratio to the key.
     */
    private List<OnlyHaveTextBean> paymentList;

    /**
     * Null when the intent carries no type; the term and ratio pickers refuse to open while it is
     * empty.
     */
    private String type;//类型：1、新车；2、二手车
    /**
     * bindViews overwrites this and series with intent extras, so either can be null when the
     * extra is absent.
     */
    private String brand = "";
    private String series = "";

    /**
     * Sent both to the series list request and to the calculation; set from the intent or the
     * brand picker.
     */
    private String brandErpKey = "";
    private String seriesErpKey = "";
    /**
     * Used only to prefill the price field in processLogic.
     */
    private String money = "";
    /**
     * Key of the chosen down payment ratio; it is set only by the ratio picker and cleared when
     * the loan type changes.
     */
    private String ratio;

    @Override
    protected LoanCalculatorPresenter createPresenter() {
        // Also called from onClick to replace the presenter when its view link is null.
        return new LoanCalculatorPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_loan_calculator);
    }

    /**
     * Reads the intent extras and finds every view; processLogic and setView use these fields, so
     * this must run first.
     */
    @Override
    protected void bindViews() {
        typeList = new ArrayList<>();
        brandList = new ArrayList<>();
        seriesList = new ArrayList<>();
        seriesList = new ArrayList<>();
        paymentList = new ArrayList<>();

        // getStringExtra returns null for a missing key, so absent extras replace the empty-string
        // defaults with null.
        title = this.getIntent().getStringExtra("title");
        type = this.getIntent().getStringExtra("type");
        brand = this.getIntent().getStringExtra("brand");
        series = this.getIntent().getStringExtra("series");
        seriesErpKey = this.getIntent().getStringExtra("serpkey");
        brandErpKey = this.getIntent().getStringExtra("berpkey");
        money = this.getIntent().getStringExtra("money");

        initTitleBar();

        commonTitle.setText(title);

        //车辆信息
        carInfoTitle = (TextView) get(R.id.car_info_title);

        //贷款类型
        loanTypeTitle = (HavePicTextView) get(R.id.loan_type_title);
        loanType = (TextView) get(R.id.loan_type);

        //城市
        cityTitle = (HavePicTextView) get(R.id.city_title);
        city = (TextView) get(R.id.city);
        // Shows the stored default city until a chooser result replaces it.
        city.setText("" + SharedPreferencesUtil.getDefaulCity().getName());

        //意向车牌
        brandTypeTitle = (HavePicTextView) get(R.id.brand_type_title);
        brandType = (TextView) get(R.id.brand_type);

        //意向车系
        seriesTypeTitle = (HavePicTextView) get(R.id.series_type_title);
        seriesType = (TextView) get(R.id.series_type);

        //贷款计算器
        calculatorTitle = (TextView) get(R.id.calculator_title);

        //新车售价
        priceTitle = (HavePicTextView) get(R.id.price_title);
        priceEt = (EditText) get(R.id.price_et);

        //购车时间
        buyDate = (TextView) get(R.id.buy_date);
        dateTitle = (HavePicTextView) get(R.id.date_title);

        //贷款期限
        stagesTitle = (HavePicTextView) get(R.id.stages_title);
        stages = (TextView) get(R.id.stages);

        //首付比例
        payment = (TextView) get(R.id.payment);
        paymentTitle = (HavePicTextView) get(R.id.payment_title);

        //确认
        submitBtn = (TextView) get(R.id.submit_btn);


        // The keys "1" and "2" match the switch in processLogic and are the values type takes.
        typeList.add(new OnlyHaveTextBean("新车", "1"));
        typeList.add(new OnlyHaveTextBean("二手车", "2"));

        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Prefill runs only when a type is given. For example, type "2" shows the second label.
        // Any other value leaves the type row blank but still shows brand and series.
        if (!MyStringUtil.isEmpty(type)) {
            switch (type) {
                case "1":
                    loanType.setText("" + typeList.get(0).getText());
                    break;
                case "2":
                    loanType.setText("" + typeList.get(1).getText());
                    break;
            }

            brandType.setText("" + brand);
            seriesType.setText("" + series);
        }
        // The price is prefilled independently of whether a type was passed.
        if (!MyStringUtil.isEmpty(money)) {
            priceEt.setText("" + money);
        }
    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInLinearLayout(carInfoTitle, MATCH_PARENT, WRAP_CONTENT, null, new int[]{30, 20, 0, 20}, 20, R.color.color_9d9d9f);

        // Each row pairs a label styled by setTitleView with a value view styled by setContentView
        // below.
        setTitleView(loanTypeTitle, "贷款类型:");
        setContentView(loanType);

        setTitleView(cityTitle, "城　　市:");
        setContentView(city);

        setTitleView(brandTypeTitle, "意向车牌:");
        setContentView(brandType);

        setTitleView(seriesTypeTitle, "意向车系:");
        setContentView(seriesType);


        //贷款计算器
        ViewSizeUtil.configViewInLinearLayout(calculatorTitle, MATCH_PARENT, WRAP_CONTENT, null, new int[]{30, 20, 0, 20}, 20, R.color.color_9d9d9f);

        //新车售价
        setTitleView(priceTitle, "车辆售价:");
        // The price field gets no down arrow because it is typed, not picked.
        ViewSizeUtil.configViewInLinearLayout(priceEt, MATCH_PARENT, WRAP_CONTENT, new int[]{0, 0, 30, 0}, null, 24, R.color.color_9d9d9f);

        //购车时间
        setTitleView(dateTitle, "购车时间:");
        setContentView(buyDate);

        //贷款期限
        setTitleView(stagesTitle, "贷款期限:");
        setContentView(stages);

        //首付比例
        setTitleView(paymentTitle, "首付比例:");
        setContentView(payment);

        //确认
        ViewSizeUtil.configViewInRelativeLayout(submitBtn, MATCH_PARENT, WRAP_CONTENT, new int[]{33, 37, 33, 37}, new int[]{0, 22, 0, 22}, 34, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        submitBtn.setGravity(Gravity.CENTER);
        // Every listener set here is handled by the id switch in onClick; the title views get no
        // listener.
        loanType.setOnClickListener(this);
        city.setOnClickListener(this);
        brandType.setOnClickListener(this);
        seriesType.setOnClickListener(this);
        buyDate.setOnClickListener(this);
        stages.setOnClickListener(this);
        payment.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Styles a row label with its left-side point image and the given text.
     */
    private void setTitleView(HavePicTextView textView, String title) {
        ViewSizeUtil.configViewInLinearLayout(textView, WRAP_CONTENT, WRAP_CONTENT, new int[]{28, 0, 60, 0}, null);
        textView.setMarginSize(0);
        textView.setView(HavePicTextView.PicType.Left, 0, 0, 24, R.color.color_484848);
        textView.setText("" + title);
        textView.setImageResource(R.drawable.color_fff24724_point_bg);
    }

    /**
     * This overloads Activity.setContentView with a TextView parameter, so calls with a TextView
     * land here and only style the view. The layout itself is set by the int overload in
     * loadViewLayout.
     */
    private void setContentView(TextView textView) {
        ViewSizeUtil.configViewInLinearLayout(textView, MATCH_PARENT, WRAP_CONTENT, new int[]{0, 0, 22, 0}, null, 24, R.color.color_9d9d9f);
        // The right-side down triangle marks the row as a picker.
        textView.setCompoundDrawables(null, null, ViewUtils.getDrawable(R.drawable.icon_down_sanjiao_gray, 22, 15), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city chooser's result is handled; data is read only when both codes match.
        if (requestCode == Constant.CITYCHOOSEREQUESTCODE && resultCode == Constant.CITYCHOOSERESULTCODE) {
            city.setText(data.getStringExtra("cityName"));
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The keyboard is hidden first so that focus left in the price
        // field does not keep it over the picker.
        MyToolsUtil.hideSoftInputFromWindow(this);
        switch (v.getId()) {
            case R.id.loan_type://贷款类型：1、新车；2、二手车
                String[] typeStr = new String[typeList.size()];
                for (int i = 0; i < typeList.size(); i++) {
                    typeStr[i] = typeList.get(i).getText();
                }
                new SelectedPickerView(this, typeStr, "选择贷款类型", new SelectedPickerView.OnClickListener() {
                    @Override
                    public void onSelect(String text, int pos) {
                        // The picker position maps into typeList. For example, position 1 gives
                        // key "2".
                        String newType = typeList.get(pos).getKey();
                        // Term and ratio lists are fetched per loan type, so switching type clears
                        // both labels and the ratio key. Picking the same type again keeps them.
                        if (!newType.equals(type)) {
                            stages.setText("");
                            payment.setText("");
                            ratio = null;
                        }
                        type = newType;
                        loanType.setText("" + text);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.city://城市
                Intent in = new Intent(LoanCalculatorActivity.this, CityChooseActivity.class);
                // Hands the current city name to the chooser; the answer returns through
                // onActivityResult.
                in.putExtra("cityName", city.getText().toString());
                startActivityForResult(in, Constant.CITYCHOOSEREQUESTCODE);
                break;
            case R.id.brand_type://意向品牌
                // Rebuilds the presenter when its view link is null, so the answer reaches this
                // activity's callbacks.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                // The loading dialog opened here is closed by onGetBrandSuccess or
                // onGetBrandError.
                LoadDialogUtils.createLoadingDialog(this).show();
                mvpPresenter.getBrandInfo();
                break;
            case R.id.series_type://意向车系
                // The check is on the shown label, while the request uses brandErpKey.
                if (MyStringUtil.isEmpty(brandType.getText().toString())) {
                    ToastUtils.showShort("选择购车意向品牌");
                    return;
                }
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                mvpPresenter.getSeriesList(brandErpKey);
                LoadDialogUtils.createLoadingDialog(this).show();
                break;
            case R.id.buy_date://购车时间
                // The picker range runs between two dates computed by DateUtils; the chosen date
                // is stored as yyyy-MM-dd text.
                SelectUtils.showDayView(this, "选择购车时间", DateUtils.getDayTime(-3, 1, "yyyy-MM-dd"),
                        DateUtils.getDayTime(3, 1, "yyyy-MM-dd"), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                buyDate.setText("" + DateUtils.getTime(date, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.stages://贷款期限
                // Terms depend on the loan type key, so a type must be chosen first.
                if (MyStringUtil.isEmpty(type)) {
                    ToastUtils.showShort("请先选择贷款类型");
                    return;
                }
                mvpPresenter.loantermList(type);
                LoadDialogUtils.createLoadingDialog(this).show();
                break;
            case R.id.payment://首付比例
                // The same precondition as the term list holds: ratios are requested per loan
                // type.
                if (MyStringUtil.isEmpty(type)) {
                    ToastUtils.showShort("请先选择贷款类型");
                    return;
                }
                mvpPresenter.loanratioList(type);
                LoadDialogUtils.createLoadingDialog(this).show();
                break;
            case R.id.submit_btn://确认
                // Checks the displayed texts in row order and stops at the first empty one with a
                // toast. No request is sent until all seven pass.
                if (MyStringUtil.isEmpty(city.getText().toString())) {
                    ToastUtils.showShort("请输入购车城市");
                    return;
                }
                if (MyStringUtil.isEmpty(brandType.getText().toString())) {
                    ToastUtils.showShort("请选择意向品牌");
                    return;
                }
                if (MyStringUtil.isEmpty(seriesType.getText().toString())) {
                    ToastUtils.showShort("请选择意向车系");
                    return;
                }
                if (MyStringUtil.isEmpty(priceEt.getText().toString())) {
                    ToastUtils.showShort("请输入新车售价");
                    return;
                }
                if (MyStringUtil.isEmpty(buyDate.getText().toString())) {
                    ToastUtils.showShort("请选择购车时间");
                    return;
                }
                if (MyStringUtil.isEmpty(stages.getText().toString())) {
                    ToastUtils.showShort("请选择贷款期限");
                    return;
                }
                if (MyStringUtil.isEmpty(payment.getText().toString())) {
                    ToastUtils.showShort("请选择首付比例");
                    return;
                }
                // This dialog is closed by calculator or calculatorError.
                LoadDialogUtils.createLoadingDialog(this, "正在计算...").show();
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                // The arguments are the type key, the city text, both erp keys, the stored user
                // phone, the price text, the date text, the term text and the ratio key.
                mvpPresenter.loanCalculator(type, city.getText().toString(), brandErpKey, seriesErpKey,
                        SharedPreferencesUtil.getUserPhone(), priceEt.getText().toString(), buyDate.getText().toString(),
                        stages.getText().toString(), ratio);

                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Applies the shared immersion bar setup after the base class has built mImmersionBar.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Expects a JSONArray; any other object fails the cast. An empty list shows no picker but
     * still closes the dialog.
     */
    @Override
    public void onGetBrandSuccess(Object object) {
        LoadDialogUtils.closeDialog();
        brandList.clear();
        // Each item maps "brand" to the text and "erpkey" to the key.
        brandList = MyJsonUtils.getOnlyHaveTextList((JSONArray) object, "brand", "erpkey");
        if (brandList.size() > 0) {
            String[] brandStr = new String[brandList.size()];
            for (int i = 0; i < brandList.size(); i++) {
                brandStr[i] = brandList.get(i).getText();
            }
            new SelectedPickerView(this, brandStr, "请选择购车意向品牌", new SelectedPickerView.OnClickListener() {
                @Override
                public void onSelect(String text, int pos) {
                    // A new brand clears the series label, so submit fails until a series under
                    // the new brand is picked.
                    brand = text;
                    brandErpKey = brandList.get(pos).getKey();
                    brandType.setText(brand);
                    series = "";
                    seriesType.setText(series);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Errors only close the dialog, with no message to the user.
     */
    @Override
    public void onGetBrandError(Throwable error) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetCarSeriesSuccess(Object object) {
        LoadDialogUtils.closeDialog();
        seriesList.clear();
        // Series items use "name" as the text and "erpkey" as the key.
        seriesList = MyJsonUtils.getOnlyHaveTextList((JSONArray) object, "name", "erpkey");
        if (seriesList.size() > 0) {
            String[] seriesStr = new String[seriesList.size()];
            for (int i = 0; i < seriesList.size(); i++) {
                seriesStr[i] = seriesList.get(i).getText();
            }
            new SelectedPickerView(this, seriesStr, "请选择购车意向车系", new SelectedPickerView.OnClickListener() {
                @Override
                public void onSelect(String text, int pos) {
                    // Stores the label for the result screen and the key for the calculation.
                    series = text;
                    seriesType.setText(series);
                    seriesErpKey = seriesList.get(pos).getKey();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Errors only close the dialog.
     */
    @Override
    public void onGetCarSeriesError(Throwable error) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Shows "mes" as a toast when present, then reads "row". Each getString throws when its field
     * is missing, and the catch then skips navigation; lxpice alone uses optString and gives ""
     * when absent.
     */
    @Override
    public void calculator(String object) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(object);
            if (jsonObject.has("mes")) {
                ToastUtils.showShort(jsonObject.optString("mes"));
            }
            JSONObject row = jsonObject.getJSONObject("row");
            Intent in = new Intent(LoanCalculatorActivity.this, LoanCalculatorResultActivity.class);
            in.putExtra("mobile", row.getString("mobile"));
            in.putExtra("price", row.getString("price"));
            in.putExtra("term", row.getString("term"));
            in.putExtra("sfpice", row.getString("sfpice"));
            in.putExtra("ratio", row.getString("ratio"));
            in.putExtra("ygpice", row.getString("ygpice"));
            in.putExtra("rate", row.getString("rate"));
            in.putExtra("wkpice", row.getString("wkpice"));
            in.putExtra("city", row.getString("city"));
            in.putExtra("brand_erpkey", row.getString("brand_erpkey"));
            in.putExtra("series_erpkey", row.getString("series_erpkey"));
            in.putExtra("lxpice", row.optString("lxpice"));
            // The brand and series labels come from this activity, not from the response.
            in.putExtra("series", series);
            in.putExtra("brand", brand);
            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the dialog; the input stays as entered.
     */
    @Override
    public void calculatorError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Handles the term list response.
     */
    @Override
    public void loantermList(String object) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(object);
            // Only status 200 leads to a picker; any other status does nothing beyond closing the
            // dialog.
            if (jsonObject.getInt("status") == 200) {
                JSONArray array = jsonObject.getJSONArray("loantermlist");
                if (array.length() > 0) {
                    String[] stageStr = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        // optString yields "" for an item without a term, so such an entry shows
                        // as blank.
                        stageStr[i] = array.getJSONObject(i).optString("term");
                    }
                    new SelectedPickerView(this, stageStr, "请选择贷款期限", new SelectedPickerView.OnClickListener() {
                        @Override
                        public void onSelect(String text, int pos) {
                            // Only the text is kept; the calculation sends this text as the term.
                            stages.setText(text);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the dialog.
     */
    @Override
    public void loantermListError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Handles the down-payment ratio response.
     */
    @Override
    public void loanratioList(String object) {
        LoadDialogUtils.closeDialog();
        paymentList.clear();
        try {
            JSONObject jsonObject = new JSONObject(object);
            if (jsonObject.getInt("status") == 200) {
                JSONArray array = jsonObject.getJSONArray("loanratiolist");
                // Ratio items use ratio_label as the text and ratio as the key.
                paymentList = MyJsonUtils.getOnlyHaveTextList(array, "ratio_label", "ratio");
                if (paymentList.size() > 0) {
                    String[] seriesStr = new String[array.length()];
                    for (int i = 0; i < paymentList.size(); i++) {
                        seriesStr[i] = paymentList.get(i).getText();
                    }
                    new SelectedPickerView(this, seriesStr, "请选择首付比例", new SelectedPickerView.OnClickListener() {
                        @Override
                        public void onSelect(String text, int pos) {
                            payment.setText(text);
                            // This is the only place that sets ratio to a key, and loanCalculator
                            // sends that key.
                            ratio = paymentList.get(pos).getKey();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the dialog; any earlier ratio choice stays.
     */
    @Override
    public void loanratioListError() {
        LoadDialogUtils.closeDialog();
    }
}
