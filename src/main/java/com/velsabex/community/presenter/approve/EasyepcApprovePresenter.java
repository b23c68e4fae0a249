/*
 * Fetches the province list and a chain of easyepc vehicle lists (brands, series, engine
 * descriptions, year patterns and models) and submits the approval request, passing each result to
 * the EasyepcApproveView held as mvpView. Every call wraps an API request with addSubscription and
 * an anonymous SubscriberCallBack whose onSuccess and onError forward to a matching view method.
 * List responses go through MyJsonUtils.getData(response, 2, false) before the view sees them,
 * while SendApprInfo hands over the raw response. The presenter stores no selection state, so the
 * params string the caller passes must carry whatever narrows each list.
 */
package com.velsabex.community.presenter.approve;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.approve.EasyepcApproveView;

public class EasyepcApprovePresenter extends BasePresenter<EasyepcApproveView> {
    public EasyepcApprovePresenter(EasyepcApproveView mvpView) {
        // The view is handed to BasePresenter, and the callbacks below reach it as mvpView.
        super(mvpView);
    }



    /**
     * 获取省份列表
     */
    public void getProvinceInfo() {
        // Takes no params; on failure the view receives the throwable itself, unlike the easyepc
        // list methods, whose error callbacks get nothing.
        addSubscription(CommonAClient.getApiService().getProvinceList(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetProvinceSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetProvinceError(e);
            }
        });
    }

    /**
     * easyepc 品牌列表
     */
    public void getBrandListForEasyEpc() {
        addSubscription(CommonAClient.getApiService().getBrandListForEasyepc(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetBrandListForEasyEpcSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view is told, so the callback's shared error
                // handling happens first.
                super.onError(e);
                mvpView.onGetBrandListForEasyEpcError();
            }
        });
    }

    /**
     * easyepc 车系列表
     */
    public void getSeriesListForEasyEpc(String params) {
        // params goes to the API call as received; a null or empty value is not checked here.
        addSubscription(CommonAClient.getApiService().getSeriesListForEasyepc(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetSeriesListForEasyEpcSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetSeriesListForEasyEpcError();
            }
        });
    }

    /**
     * easyepc 排量列表
     */
    public void getEngineDescListForEasyEpc(String params) {
        addSubscription(CommonAClient.getApiService().getEngineDescListForEasyepc(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetEngineDescListForEasyEpcSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetEngineDescListForEasyEpcError();
            }
        });
    }

    /**
     * easyepc 年款列表
     */
    public void getYearPatternListForEasyEpc(String params) {
        addSubscription(CommonAClient.getApiService().getYearPatternListForEasyepc(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetYearPatternListForEasyEpcSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetYearPatternListForEasyEpcError();
            }
        });
    }

    /**
     * easyepc 车型列表
     */
    public void getModelListForEasyEpc(String params) {
        addSubscription(CommonAClient.getApiService().getModelListForEasyepc(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetModelListForEasyEpcSuccess(MyJsonUtils.getData(response, 2,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetModelListForEasyEpcError();
            }
        });
    }

    /**
     * 认证
     */
    public void SendApprInfo(String number, String vehicleId) {
        // Arguments are positional: number and vehicleId come from the caller; the recommend id,
        // phone and logic id are read from SharedPreferencesUtil at call time; the channel name
        // and "community" fill the last slots; empty strings go in the rest. This request goes
        // through CommonSClient, while the lists use CommonAClient.
        addSubscription(CommonSClient.getApiService().sendApprInfo("",
                number, "", "",
                SharedPreferencesUtil.getRecommendId(),
                SharedPreferencesUtil.getUserPhone(), "",
                SharedPreferencesUtil.getUserLogicId(), "",
                "", "", MyToolsUtil.getChannelName(), vehicleId, "community"), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The raw response string goes to the view unparsed; the log line only records it.
                Logger.i(response.toString());
                mvpView.onSendapprinfo(response);
            }

            // Overrides the no-argument onError, so the view learns only that submission failed
            // and gets no throwable.
            @Override
            protected void onError() {
                super.onError();
                mvpView.onSendapprinfoError();
            }
        });
    }
}
