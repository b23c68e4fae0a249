/*
 * Feeds a home item view with a news list and banners, each fetched by its own CommonAClient
 * request. getNewsList passes its reply through MyJsonUtils.getData with 1 and false.
 * getBannerList hands its reply over raw. Each failure reaches the view with its exception after
 * super.onError has run.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.HomeItemView;

public class HomeItemPresenter extends BasePresenter<HomeItemView> {

    public HomeItemPresenter(HomeItemView mvpView) {
        super(mvpView);
    }

    public void getNewsList(String params){
        addSubscription(CommonAClient.getApiService().getNewsList(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The view receives the output of MyJsonUtils.getData, not the raw reply
                        // string.
                        mvpView.onGetNewsListSuccess(MyJsonUtils.getData(data,1,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetNewsListError(e);
                    }
                });
    }


    /**
     * The banner type is passed through unchanged. InsuranceEvaluatePresenter and
     * InsuranceHomePagePresenter make the same request with "6" fixed.
     */
    public void getBannerList(String type){
        addSubscription(CommonAClient.getApiService().getBannerList(type),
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


}
