/*
 * Submits an evaluation comment through CommonSClient. saveInvoiceCommentDetail sends the caller's
 * params string unchanged and hands the server's raw reply to the view.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.item.SendInsuranceEvaluateView;

public class SendInsuranceEvaluatePresenter extends BasePresenter<SendInsuranceEvaluateView> {

    public SendInsuranceEvaluatePresenter(SendInsuranceEvaluateView mvpView) {
        super(mvpView);
    }

    public void saveInvoiceCommentDetail(String params){
        addSubscription(CommonSClient.getApiService().saveInvoiceCommentDetail(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.saveInvoiceCommentDetailSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view's error method takes no exception, so the failure details stay
                        // with super.onError, which runs first.
                        mvpView.saveInvoiceCommentDetailError();
                    }
                });
    }
}
