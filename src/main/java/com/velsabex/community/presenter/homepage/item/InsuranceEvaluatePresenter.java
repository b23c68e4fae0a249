/*
 * Backs the evaluation list screen with two independent CommonAClient requests: a banner list and
 * the comment list for the given params. Banner replies reach the view raw. Comment replies pass
 * through MyJsonUtils.getData with 2 and false first. Each failure is reported to the view after
 * super.onError runs.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.InsuranceEvaluateView;

public class InsuranceEvaluatePresenter extends BasePresenter<InsuranceEvaluateView> {

    public InsuranceEvaluatePresenter(InsuranceEvaluateView mvpView) {
        super(mvpView);
    }

    public void getBannerList(){
        // The banner type is fixed at "6", the same value InsuranceHomePagePresenter sends, so
        // both screens issue an identical banner request.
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

    public void getInvoiceComment(String params){
        addSubscription(CommonAClient.getApiService().getInvoiceComment(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.getInvoiceCommentSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // No exception reaches the view here, unlike the banner failure above,
                        // which passes it to onGetBannerErroe.
                        mvpView.getInvoiceCommentError();
                    }
                });
    }
}
