/*
 * Loads the comment content for one evaluation detail screen. getInvoiceCommentContent sends the
 * caller's params string unchanged through CommonAClient. The view gets the reply after
 * MyJsonUtils.getData with 1 and false has been applied.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.InsuranceCompanyEvaluateDetailView;

public class InsuranceCompanyEvaluateDetailPresenter extends BasePresenter<InsuranceCompanyEvaluateDetailView> {

    public InsuranceCompanyEvaluateDetailPresenter(InsuranceCompanyEvaluateDetailView mvpView) {
        super(mvpView);
    }

    public void getInvoiceCommentContent(String params){
        addSubscription(CommonAClient.getApiService().getInvoiceCommentContent(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetInvoiceCommentContentSuccess(MyJsonUtils.getData(data,1,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view's error method takes no arguments, so the exception goes no
                        // further than super.onError, which runs first.
                        mvpView.onGetInvoiceCommentContentError();
                    }
                });
    }
}
