/*
 * Loads the current user's electronic invoice list and fetches a single electronic invoice for
 * InvoiceListView. Both requests go through CommonAClient rather than the CommonSClient used by
 * the apply and billing-information presenters. The list request builds its own argument from the
 * stored user id, while the view request takes a JSON string built by the caller.
 */
package com.velsabex.community.presenter.mine.invoice;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.invoice.InvoiceListView;

public class InvoiceListPresenter extends BasePresenter<InvoiceListView> {
    public InvoiceListPresenter(InvoiceListView mvpView) {
        super(mvpView);
    }

    //获取电子发票列表
    public void getInvoiceApplication() {
        // The request takes no caller input; its body comes from MyJsonUtils.getJsonUserLogicId
        // with the key "userLogicid", so the list is requested for whatever id that key yields.
        addSubscription(CommonAClient.getApiService().getInvoiceApplication(MyJsonUtils.getJsonUserLogicId("userLogicid")), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // The view gets the value extracted by MyJsonUtils.getData with arguments 2 and
                // false, not the raw response, unlike viewEInvoice below.
                mvpView.onGetInvoiceApplicationSuccess(MyJsonUtils.getData(result, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetInvoiceApplicationError();
            }
        });
    }

    //查看电子发票
    public void viewEInvoice(String jsonString) {
        addSubscription(CommonAClient.getApiService().viewEInvoice(jsonString), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // The raw response string is passed through, so any parsing of the invoice falls
                // to the view.
                mvpView.onViewEInvoiceSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onViewEInvoiceError();
            }
        });
    }
}
