/*
 * Loads the rescue report history list from CommonAClient using a body built by
 * MyJsonUtils.getJsonUserLogicId. The view gets the reply after MyJsonUtils.getData with 2 and
 * false, and failures pass the exception on.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.RescueReportHistoryView;

public class RescueReportHistoryPresenter extends BasePresenter<RescueReportHistoryView> {

    public RescueReportHistoryPresenter(RescueReportHistoryView mvpView) {
        super(mvpView);
    }

    public void getReportHistoryList(){
        // The request body comes from MyJsonUtils.getJsonUserLogicId with the key name
        // "userLogicid", the same name FastHelpPresenter uses for the stored user logic id, so no
        // caller argument is needed.
        addSubscription(CommonAClient.getApiService().getReportHistoryList(MyJsonUtils.getJsonUserLogicId("userLogicid")),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetReportHistoryListSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetReportHistoryListError(e);
                    }
                });
    }
}
