/*
 * Hosts two tabs, a valuation fragment and a sell-car fragment, that share one car selector view
 * and are switched by two header buttons. Each switch builds one fragment transaction.
 * hideFragments resets both buttons and hides any fragments already created, then the chosen
 * button is bolded and its fragment is added on first use or shown again later. The current car is
 * kept in carBean, taken from the launch intent, the selector's default, or the car-list screen's
 * result, and is exposed through getCarBean. When a member ERP key is stored, the first tab
 * appears only after the selector reports its default car.
 */
package com.velsabex.community.ui.homepage.activity.carvaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.homepage.fragment.carvaluation.LoveCarValuationFragment;
import com.velsabex.community.ui.homepage.fragment.carvaluation.SellCarFragment;
import com.velsabex.community.ui.homepage.view.carvaluation.CarSelectOrNumberInputView;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * @category 爱车估值
 */
public class LoveCarValuationActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout btnLayout;
    private TextView valuationBtn;
    private TextView sellCarBtn;

    /**
     * fm is set in loadViewLayout; ft holds the transaction opened in setTabSelection, and
     * hideFragments queues its hides on it, so it is only meaningful between beginTransaction and
     * commit.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private CarSelectOrNumberInputView carSelectOrNumberInputView;
    private LoveCarValuationFragment valuationFragment;
    private SellCarFragment sellCarFragment;

    /**
     * Stays null until the default-car callback, the intent extra or a car-list result sets it;
     * getCarBean falls back to the selector's car while it is null.
     */
    private MemberCarBean carBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_love_car_valuation);

        fm = getSupportFragmentManager();
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("爱车估值");

        btnLayout = get(R.id.btn_layout);
        valuationBtn = get(R.id.valuation_btn);
        sellCarBtn = get(R.id.sell_car_btn);

        carSelectOrNumberInputView = get(R.id.car_select_or_number_input_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Without a stored ERP key the valuation tab is shown at once; otherwise showing it waits
        // for the selector's default-car callback, so carBean is filled before the fragment is
        // first created.
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())){
            setTabSelection(0);
        }else {

            carSelectOrNumberInputView.setDefaultCarListener(new CarSelectOrNumberInputView.
                    OnDefaultCarListener() {
                @Override
                public void onDefaultFinish() {

                    // A car passed in the launch intent takes precedence over the selector's
                    // default and is pushed into the view so both agree.
                    if (getIntent().getSerializableExtra("carBean") != null) {

                        carBean = (MemberCarBean) getIntent().getSerializableExtra("carBean");
                        carSelectOrNumberInputView.setCarBean(carBean);
                    }else {
                        carBean = carSelectOrNumberInputView.getCarBean();
                    }

                    setTabSelection(0);
                }
            });
        }
    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInLinearLayout(btnLayout, -1, -2,
                new int[]{30, 10, 30, 50}, new int[]{4,4,4,4});

        // Both tab buttons receive identical sizing and text arguments, so they render alike until
        // one is selected.
        ViewSizeUtil.configViewInLinearLayout(valuationBtn, -1,
                -2, 1.0f, null, new int[]{0,8,0,8}, 28, R.color.color_000000);
        valuationBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(sellCarBtn, -1,
                -2, 1.0f, null, new int[]{0,8,0,8}, 28, R.color.color_000000);
        sellCarBtn.setGravity(Gravity.CENTER);

        valuationBtn.setOnClickListener(this);
        sellCarBtn.setOnClickListener(this);

        carSelectOrNumberInputView.setListener(new CarSelectOrNumberInputView.OnViewClickListener() {
            @Override
            public void onCarInfoClick() {
                Intent carIntent = new Intent(LoveCarValuationActivity.this, MemberCarListActivity.class);
                // The extra name is used as it stands; the request code must match the check in
                // onActivityResult for the chosen car to be applied.
                carIntent.putExtra("isResule", true);
                startActivityForResult(carIntent, Constant.CARLISTREQUESTCODE);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Example: before the default-car callback fires, carBean is null, so the selector's current
     * car is returned instead.
     */
    public MemberCarBean getCarBean(){
        return carBean == null ? carSelectOrNumberInputView.getCarBean() : carBean;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.sell_car_btn:
                setTabSelection(1);
                break;

            case R.id.valuation_btn:
                setTabSelection(0);
                break;
        }
    }

    /**
     * Index 0 selects valuation and 1 sells; any other value commits a transaction that only hides
     * both. Going 0 to 1 the first time hides valuationFragment and adds sellCarFragment;
     * returning to 0 hides sellCarFragment and shows the existing valuationFragment, so neither
     * fragment is recreated.
     */
    private void setTabSelection(int index){

        MyToolsUtil.hideSoftInputFromWindow(this);

        ft = fm.beginTransaction();

        // Must follow beginTransaction, because the hides are queued on ft, and must precede the
        // switch, which restyles only the chosen button after both were reset.
        hideFragments();

        switch (index){

            case 0:

                valuationBtn.setBackgroundResource(R.drawable.bg_ffffff_round_10);
                TextUtils.textBold(valuationBtn);

                if (valuationFragment == null){

                    valuationFragment = new LoveCarValuationFragment();

                    ft.add(R.id.fragment_layout, valuationFragment);
                }else {
                    ft.show(valuationFragment);
                }
                break;

            case 1:

                sellCarBtn.setBackgroundResource(R.drawable.bg_ffffff_round_10);
                TextUtils.textBold(sellCarBtn);

                if (sellCarFragment == null){

                    sellCarFragment = new SellCarFragment();
                    ft.add(R.id.fragment_layout, sellCarFragment);
                }else {

                    ft.show(sellCarFragment);
                }

                break;
        }

        ft.commit();
    }

    /**
     * Clears the selected look from both buttons, then hides whichever fragments exist; fragments
     * not yet created are skipped.
     */
    public void hideFragments() {

        valuationBtn.setBackgroundResource(R.color.color_null);
        TextUtils.textBold(valuationBtn, false);

        sellCarBtn.setBackgroundResource(R.color.color_null);
        TextUtils.textBold(sellCarBtn, false);

        if (valuationFragment != null){
            ft.hide(valuationFragment);
        }

        if (sellCarFragment != null){
            ft.hide(sellCarFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result carrying the car-list result code is applied; data is then read without a
        // null check. Each fragment already created is told to refresh its car info, while one
        // created later is left as it is.
        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE){

            carBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");

            carSelectOrNumberInputView.setCarBean(carBean);

            if (valuationFragment != null){
                valuationFragment.setCarInfo();
            }

            if (sellCarFragment != null){
                sellCarFragment.setCarInfo();
            }
        }
    }
}
