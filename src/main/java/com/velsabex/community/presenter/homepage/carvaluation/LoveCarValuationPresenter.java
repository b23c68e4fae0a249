/*
 * Supplies the car-valuation screen with vehicle and region lookups and submits the valuation
 * request, forwarding each result to the LoveCarValuationView. Series are requested by a make id,
 * trims by a model id and cities by a province id. Every error callback overrides the no-argument
 * onError, so the view learns of a failure without the exception. Only the valuation response is
 * reshaped through MyJsonUtils.getData; all the lookups reach the view as raw strings.
 */
package com.velsabex.community.presenter.homepage.carvaluation;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.carvaluation.LoveCarValuationView;

public class LoveCarValuationPresenter extends BasePresenter<LoveCarValuationView> {

    public LoveCarValuationPresenter(LoveCarValuationView mvpView) {
        super(mvpView);
    }

    public void getBrandList() {
        addSubscription(CommonAClient.getApiService().getBrand(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetBrandListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetBrandListError();
            }
        });
    }

    /**
     * The make id goes to getSeries as given, with no check in this method.
     */
    public void getSeriesList(String makeId) {
        addSubscription(CommonAClient.getApiService().getSeries(makeId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetSeriesListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetSeriesListError();
            }
        });
    }

    /**
     * The argument named modelId is sent to the getTrim endpoint, and its reply is delivered to
     * onGetModelListSuccess.
     */
    public void getModelList(String modelId) {
        addSubscription(CommonAClient.getApiService().getTrim(modelId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetModelListSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onGetModelListError();
            }
        });
    }

    /**
     * Province and city results go to view methods named getProvince and getCity, and both take
     * the raw response.
     */
    public void getProvince(){
        addSubscription(CommonAClient.getApiService().getProvince(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getProvince(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.getProvinceError();
            }
        });
    }

    public void getCity(String provinceId){
        addSubscription(CommonAClient.getApiService().getCity(provinceId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.getCity(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.getCityError();
            }
        });
    }

    /**
     * All fourteen values are strings passed by position to lovecarValuation, in the order
     * declared here. Because every parameter is a String, swapping two arguments still compiles.
     * Any change to this list must therefore match the API method's parameter order.
     */
    public void getValuation(String number,String mobile,String makeid,String makename,String modelid,String modelname,
                             String trimid,String trimname,String mileage,String shengfenid,String shengfenname,String cityid,
                             String cityname,String buycardate){
        addSubscription(CommonAClient.getApiService()
                .lovecarValuation(number,mobile,makeid,makename,modelid,modelname,trimid,trimname,mileage,shengfenid,shengfenname,cityid,cityname,buycardate), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The response passes through MyJsonUtils.getData before valuation receives it.
                mvpView.valuation(MyJsonUtils.getData(response,1,false));
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.getValuationError();
            }
        });
    }

}
