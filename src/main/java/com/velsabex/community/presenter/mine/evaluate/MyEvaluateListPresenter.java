/*
 * Backs a screen of the user's evaluations with three separate requests: items still awaiting
 * evaluation, evaluations already written, and a banner. Each runs on its own, and success hands
 * the raw response string to the matching view method. The two list errors reach the view without
 * the Throwable, while the banner error passes it on. Only a banner failure lets the view inspect
 * its cause.
 */
package com.velsabex.community.presenter.mine.evaluate;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.evaluate.MyEvaluateListView;

public class MyEvaluateListPresenter extends BasePresenter<MyEvaluateListView> {
    public MyEvaluateListPresenter(MyEvaluateListView mvpView) {
        super(mvpView);
    }

    /**
     * param is forwarded unchanged, so any paging or user id it carries is built by the caller.
     */
    public void getMyNoEvaluateList(String param){
        addSubscription(CommonAClient.getApiService().getMyNoEvaluateList(param), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String data) {
                mvpView.getMyNoEvaluateListSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getMyNoEvaluateListError();
            }
        });
    }

    public void getMyEvaluateList(String param){
        addSubscription(CommonAClient.getApiService().getMyEvaluateList(param), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.getMyEvaluateListSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.getMyEvaluateListError();
            }
        });
    }

    public void getBannerList(){
        // Banner category "16" here versus "17" in ComplaintPresenter; this literal is the only
        // difference between the two banner requests.
        addSubscription(CommonAClient.getApiService().getBannerList("16"), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onGetBannerSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetBannerError(e);
            }
        });
    }
}
