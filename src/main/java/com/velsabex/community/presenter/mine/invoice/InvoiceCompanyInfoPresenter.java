/*
 * Saves new invoice billing information or updates existing information for
 * InvoiceCompanyInfoView. Each call sends the caller's JSON string unchanged through
 * CommonSClient. Both methods follow the same pattern: the raw response string goes to a success
 * callback, and on failure the base error handling runs before an error callback that takes no
 * arguments.
 */
package com.velsabex.community.presenter.mine.invoice;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.invoice.InvoiceCompanyInfoView;

public class InvoiceCompanyInfoPresenter extends BasePresenter<InvoiceCompanyInfoView> {

    public InvoiceCompanyInfoPresenter(InvoiceCompanyInfoView mvpView) {
        super(mvpView);
    }

    //保存开票信息
    public void saveInvoiceApplicationTitle(String jsonString) {
        // The presenter builds no fields itself, so the view must serialize its form into
        // jsonString before calling.
        addSubscription(CommonSClient.getApiService().saveInvoiceApplicationTitle(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.saveInvoiceApplicationTitleSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.saveInvoiceApplicationTitleError();
            }
        });
    }

    //用户修改发票信息
    public void updateInvoiceApplication(String jsonString) {
        // This is a separate request from the save above, with its own success and error
        // callbacks, so the view can tell which of the two requests finished or failed.
        addSubscription(CommonSClient.getApiService().updateInvoiceApplication(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.updateInvoiceApplicationSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.updateInvoiceApplicationError();
            }
        });
    }
}
