/*
 * Fetches the current user's list of invoice titles for InvoiceReceiptView through CommonAClient.
 * The caller passes no arguments. On success the view receives a value extracted from the response
 * rather than the raw string, and on failure it gets only an error callback with no details.
 */
package com.velsabex.community.presenter.mine.invoice;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.invoice.InvoiceReceiptView;

public class InvoiceReceiptPresenter extends BasePresenter<InvoiceReceiptView> {
    public InvoiceReceiptPresenter(InvoiceReceiptView mvpView) {
        super(mvpView);
    }

    //获取客户开票抬头列表
    public void getInvoiceApplicationTitle() {
        // The request body is built from the "userLogicid" key, in the same way as in
        // InvoiceListPresenter.
        addSubscription(CommonAClient.getApiService().getInvoiceApplicationTitle(MyJsonUtils.getJsonUserLogicId("userLogicid")), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // Same getData arguments (2, false) as the invoice list, so both views receive
                // their data in the same extracted form.
                mvpView.onGetInvoiceApplicationTitleSuccess(MyJsonUtils.getData(result, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetInvoiceApplicationTitleError();
            }
        });
    }
}
