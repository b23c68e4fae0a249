/*
 * Sends an electronic invoice application to the server through CommonSClient and reports the
 * outcome to InvoiceApplyView. The caller supplies the whole request as a JSON string. The raw
 * response string goes to the view unchanged, and a failure reaches the view without its
 * Throwable.
 */
package com.velsabex.community.presenter.mine.invoice;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.invoice.InvoiceApplyView;

public class InvoiceApplyPresenter extends BasePresenter<InvoiceApplyView> {
    public InvoiceApplyPresenter(InvoiceApplyView mvpView) {
        super(mvpView);
    }

    //电子发票申请
    public void submitInvoiceApply(String jsonString) {
        addSubscription(CommonSClient.getApiService().submitInvoiceApply(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                mvpView.submitInvoiceApplySuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                // The base SubscriberCallBack error handling runs first, so the view's error
                // callback always comes after it.
                super.onError(e);
                mvpView.submitInvoiceApplyError();
            }
        });
    }
}
