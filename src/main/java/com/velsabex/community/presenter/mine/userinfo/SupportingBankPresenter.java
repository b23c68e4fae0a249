/*
 * Fetches the list of supported banks with no parameters and passes the response, processed by
 * MyJsonUtils.getData with arguments 2 and false, to the view. Failures are forwarded with their
 * Throwable after the base callback's onError(Throwable) runs.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.userinfo.SupportingBankView;

/**
 * 支持银行列表Presenter
 */
public class SupportingBankPresenter extends BasePresenter<SupportingBankView> {

    public SupportingBankPresenter(SupportingBankView mvpView) {
        super(mvpView);
    }

    // 获取银行列表
    public void getBankList() {
        // Each call adds a new request, and nothing here caches the bank list between calls.
        addSubscription(CommonAClient.getApiService().getSupporingBankList(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onGetBankListSuccess(MyJsonUtils.getData(s, 2, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetBankListError(e);
            }
        });
    }

}
