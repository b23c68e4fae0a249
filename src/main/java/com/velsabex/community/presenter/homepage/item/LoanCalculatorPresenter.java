/*
 * Supports the loan calculator screen. It loads brands and then the series for a chosen brand key,
 * fetches the term and ratio option lists, and submits the entered figures for a calculation.
 * Brand and series replies pass through MyJsonUtils.getData with 2 and false, while calculation,
 * term and ratio replies go to the view raw. loanCalculator takes both a brand key and a series
 * key, the same kind of brand key that getSeriesList consumes.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.LoanCalculatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanCalculatorPresenter extends BasePresenter<LoanCalculatorView> {
    public LoanCalculatorPresenter(LoanCalculatorView mvpView) {
        super(mvpView);
    }

    public void getBrandInfo() {//获取品牌
        addSubscription(CommonAClient.getApiService().getBrandListForEasyepc(),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetBrandSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetBrandError(e);
                    }
                });
    }


    public void getSeriesList(String brand_erpkey) {//获取车系

        JSONObject object = new JSONObject();
        try {
            object.put("brandErpkey", brand_erpkey);
        } catch (JSONException e) {
            // A failed put is only printed, and the request below still goes out with a body that
            // lacks brandErpkey.
            e.printStackTrace();
        }
        // With brand_erpkey "B1" the body is {"brandErpkey":"B1"}. A null brand_erpkey leaves it
        // as {}, because org.json put with a null value removes the name.
        addSubscription(CommonAClient.getApiService().getSeriesListForEasyepc(object.toString()),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetCarSeriesSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetCarSeriesError(e);
                    }
                });
    }


    /**
     * All nine values are sent as strings, unparsed and unchecked, in the order
     * getApiService().loanCalulator declares them. tag_cookie is also the only input of
     * loantermList and loanratioList.
     */
    public void loanCalculator(String tag_cookie, String city, String brand_erpkey, String series_erpkey,
                               String mobile, String price, String buy_date, String term, String ratio) {//享立贷计算

        addSubscription(CommonAClient.getApiService().loanCalulator(tag_cookie, city, brand_erpkey,
                series_erpkey, mobile, price, buy_date, term, ratio),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.calculator(data);
                    }

                    // This method and the two below override the no-argument onError, so
                    // calculatorError, loantermListError and loanratioListError receive no
                    // exception.
                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.calculatorError();
                    }
                });
    }

    public void loantermList(String tag_cookie){
        addSubscription(CommonAClient.getApiService().loantermList(tag_cookie),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.loantermList(data);
                    }

                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.loantermListError();
                    }
                });

    }

    public void loanratioList(String tag_cookie){
        addSubscription(CommonAClient.getApiService().loanratioList(tag_cookie),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.loanratioList(data);
                    }

                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.loanratioListError();
                    }
                });

    }

}
