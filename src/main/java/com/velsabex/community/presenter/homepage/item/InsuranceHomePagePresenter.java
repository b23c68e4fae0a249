/*
 * Serves the insurance home screen with banners and getCityBiHu data, each from its own
 * CommonAClient request. The banner reply goes to the view raw. The getCityBiHu reply is passed
 * through MyJsonUtils.getData with 2 and false before the view sees it.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.InsuranceHomePageView;

public class InsuranceHomePagePresenter extends BasePresenter<InsuranceHomePageView> {

    public InsuranceHomePagePresenter(InsuranceHomePageView mvpView) {
        super(mvpView);
    }

    public void getBannerList(){
        // Type "6" is hard-coded and matches InsuranceEvaluatePresenter.getBannerList, so neither
        // screen lets the caller choose the banner type.
        addSubscription(CommonAClient.getApiService().getBannerList("6"),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetBannerSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetBannerErroe(e);
                    }
                });
    }

    public void getCityBiHu(){
        addSubscription(CommonAClient.getApiService().getCityBiHu(),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetCityBiHuSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The city failure callback takes no exception, while the banner one
                        // receives it. Both run super.onError first.
                        mvpView.onGetCityBiHuError();
                    }
                });
    }
}
