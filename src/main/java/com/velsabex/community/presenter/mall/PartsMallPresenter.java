/*
 * Loads the parts mall home page with no parameters. It passes the view either the data extracted
 * by MyJsonUtils.getData or, after base error handling, the Throwable.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.PartsMallView;

/**
 * 配件商城
 */
public class PartsMallPresenter extends BasePresenter<PartsMallView> {

    public PartsMallPresenter(PartsMallView mvpView) {
        super(mvpView);
    }

    public void getPartsMallHome(){
        // Takes no input, so repeated calls send identical requests; the view decides when to
        // reload.
        addSubscription(CommonAClient.getApiService().getPartsHomePage(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onPartsMallHomeSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onPartsMallHomeError(e);
            }
        });
    }
}
