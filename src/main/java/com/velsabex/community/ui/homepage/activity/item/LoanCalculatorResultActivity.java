/*
 * Shows the result of a loan calculation: the loan inputs and results arrive as string Intent
 * extras, loadViewLayout copies them into fields, bindViews looks up each label/value TextView
 * pair, and setView styles every pair and writes its text. No calculation happens here. Values are
 * shown exactly as received, with a currency sign or a month suffix added to some of them. The
 * only interaction is the recompute button, which closes the screen.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class LoanCalculatorResultActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Extras are kept as raw strings with no parsing or checking; an extra that was not passed
     * stays null.
     */
    private String mobile;
    private String price;
    private String term;
    private String sfpice;
    private String ratio;
    private String ygpice;
    private String rate;
    private String wkpice;
    private String city;
    private String brand_erpkey;
    private String series_erpkey;
    private String brand;
    private String series;
    private String lxpice;
    //车辆信息
    private TextView carInfoTitle;
    private TextView cityTitle;
    private TextView cityView;
    private TextView brandTitle;
    private TextView brandView;
    private TextView seriesTitle;
    private TextView seriesView;
    private TextView phoneTitle;
    private TextView phoneView;
    //计算结果
    private TextView resultTitle;
    private TextView priceTitle;
    private TextView priceView;
    private TextView stagesTitle;
    private TextView stagesView;
    private TextView paymentTitle;
    private TextView paymentView;
    private TextView paymentMoneyTitle;
    private TextView paymentMoneyView;
    private TextView monthMoneyTitle;
    private TextView monthMoneyView;
    private TextView rateTitle;
    private TextView rateView;
    private TextView interestTitle;
    private TextView interestView;
    //重新计算按钮
    private TextView recomputeBtn;


    @Override
    protected void loadViewLayout() {
        // The extras are only stored here; the views that show them are filled later in setView,
        // which relies on these fields already being set.
        setContentView(R.layout.activity_calculator_result);
        mobile = getIntent().getStringExtra("mobile");
        price = getIntent().getStringExtra("price");
        term = getIntent().getStringExtra("term");
        sfpice = getIntent().getStringExtra("sfpice");
        ratio = getIntent().getStringExtra("ratio");
        ygpice = getIntent().getStringExtra("ygpice");
        rate = getIntent().getStringExtra("rate");
        wkpice = getIntent().getStringExtra("wkpice");
        city = getIntent().getStringExtra("city");
        brand_erpkey = getIntent().getStringExtra("brand_erpkey");
        series_erpkey = getIntent().getStringExtra("series_erpkey");
        brand = getIntent().getStringExtra("brand");
        series = getIntent().getStringExtra("series");
        lxpice = getIntent().getStringExtra("lxpice");
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("计算结果");
        carInfoTitle = get(R.id.car_info_title);
        cityTitle = get(R.id.city_title);
        cityView = get(R.id.city_view);
        brandTitle = get(R.id.brand_title);
        brandView = get(R.id.brand_view);
        seriesTitle = get(R.id.series_title);
        seriesView = get(R.id.series_view);
        phoneTitle = get(R.id.phone_title);
        phoneView = get(R.id.phone_view);
        resultTitle = get(R.id.result_title);
        priceTitle = get(R.id.price_title);
        priceView = get(R.id.price_view);
        stagesTitle = get(R.id.stages_title);
        stagesView = get(R.id.stages_view);
        paymentTitle = get(R.id.payment_title);
        paymentView = get(R.id.payment_view);
        paymentMoneyTitle = get(R.id.payment_money_title);
        paymentMoneyView = get(R.id.payment_money_view);
        monthMoneyTitle = get(R.id.month_money_title);
        monthMoneyView = get(R.id.month_money_view);
        rateTitle = get(R.id.rate_title);
        rateView = get(R.id.rate_view);
        interestTitle = get(R.id.interest_title);
        interestView = get(R.id.interest_view);
        recomputeBtn = get(R.id.recompute_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        // Section headers, this one and the result header below, use text size 34, larger than the
        // 30 that setTitleView and setContentView use for every row.
        ViewSizeUtil.configViewInLinearLayout(carInfoTitle,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{28,38,0,0},null,34,R.color.color_ff333333);
        setTitleView(cityTitle,"城　　市:",R.color.color_ff333333);
        // This is the private three-argument helper below, not Activity.setContentView(int); Java
        // picks it by its parameter list.
        setContentView(cityView,city,R.color.color_ff999999);
        setTitleView(brandTitle,"意向品牌:",R.color.color_ff333333);
        setContentView(brandView,brand,R.color.color_ff999999);
        setTitleView(seriesTitle,"意向车系:",R.color.color_ff333333);
        setContentView(seriesView,series,R.color.color_ff999999);
        setTitleView(phoneTitle,"联系电话:",R.color.color_ff333333);
        setContentView(phoneView,mobile,R.color.color_ff999999);

        ViewSizeUtil.configViewInLinearLayout(resultTitle,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{28,58,0,0},null,34,R.color.color_ff333333);
        setTitleView(priceTitle,"车辆售价:",R.color.color_000000);
        // Prefixes and suffixes are joined with +, so a missing extra shows as text such as "¥
        // null" or "null个月" instead of failing.
        setContentView(priceView,"¥ "+price,R.color.color_fff24724);
        setTitleView(stagesTitle,"贷款期限:",R.color.color_000000);
        setContentView(stagesView,term+"个月",R.color.color_fff24724);
        setTitleView(paymentTitle,"首付比例:",R.color.color_000000);
        // ratio and rate get no suffix, so any percent sign must already be part of the extra
        // string.
        setContentView(paymentView,ratio,R.color.color_fff24724);
        setTitleView(paymentMoneyTitle,"首付金额:",R.color.color_000000);
        // sfpice, ygpice and lxpice are shown under the down-payment, monthly-payment and interest
        // labels, each prefixed with "¥ ".
        setContentView(paymentMoneyView,"¥ "+sfpice,R.color.color_fff24724);
        setTitleView(monthMoneyTitle,"月供金额:",R.color.color_000000);
        setContentView(monthMoneyView,"¥ "+ygpice,R.color.color_fff24724);
        setTitleView(rateTitle, "利　　率:", R.color.color_000000);
        setContentView(rateView,rate,R.color.color_fff24724);
        setTitleView(interestTitle, "利　　息:", R.color.color_000000);
        setContentView(interestView,"¥ "+lxpice,R.color.color_fff24724);

        // The button is placed with RelativeLayout rules and aligned to the parent bottom, so in
        // the layout it must sit directly inside a RelativeLayout.
        ViewSizeUtil.configViewInRelativeLayout(recomputeBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{28, 28, 28, 28},new int[]{0, 18, 0, 18}, 34, R.color.color_FFFFFF,new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        recomputeBtn.setGravity(Gravity.CENTER);
        // The activity handles this click itself, dispatched by view id in onClick.
        recomputeBtn.setOnClickListener(this);
    }

    /**
     * Styles one row label with text size 30 and the given colour; appending "" turns a null title
     * into the text "null" rather than passing null to setText.
     */
    private void setTitleView(TextView view,String title,int color){
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 38, 34, 0}, null, 30, color);
        view.setText(title + "");
    }

    /**
     * Differs from setTitleView only in the margin array, {0,38,0,0} instead of {28,38,34,0}; a
     * null content also becomes the text "null".
     */
    private void setContentView(TextView view,String content,int color){
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 38, 0, 0}, null, 30, color);
        view.setText(content+"");
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs before ViewInitUtil adjusts mImmersionBar.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recompute_btn:   //重新计算
                // Finishing drops this screen and returns to the one below it in the back stack;
                // no result is passed back.
                finish();
                break;
        }
    }
}
