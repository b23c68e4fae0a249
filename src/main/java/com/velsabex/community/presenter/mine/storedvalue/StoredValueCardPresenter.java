/*
 * Loads the stored value card information for the logged-in user. The user is identified by the
 * logic id that MyJsonUtils returns for the key "userLogicid", and the processed response goes to
 * the view. Errors carry the Throwable to the view, so the screen can inspect the cause.
 */
package com.velsabex.community.presenter.mine.storedvalue;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.storedvalue.StoredValueCardView;

/**
 * 车基宝卡Presenter
 */
public class StoredValueCardPresenter extends BasePresenter<StoredValueCardView> {

    public StoredValueCardPresenter(StoredValueCardView mvpView) {
        super(mvpView);
    }

    // 获取车基宝卡信息
    public void getStoredValueCardInfo() {
        addSubscription(CommonAClient.getApiService().getStoredValueCardInfo(MyJsonUtils.getJsonUserLogicId("userLogicid")), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                // The raw string goes through MyJsonUtils.getData with arguments 2 and false
                // before the view receives it, the same arguments the stored value list presenter
                // uses.
                mvpView.onGetStoredValueCardInfoSuccess(MyJsonUtils.getData(s, 2, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetStoredValueCardInfoError(e);
            }
        });
    }

}
