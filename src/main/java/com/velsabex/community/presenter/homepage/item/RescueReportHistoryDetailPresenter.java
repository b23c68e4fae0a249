/*
 * Loads one entry of the rescue report history. getReportHistoryInfo sends the caller's params
 * through CommonAClient. The view receives the reply after MyJsonUtils.getData with 1 and false
 * has been applied.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.RescueReportHistoryDetailView;

public class RescueReportHistoryDetailPresenter extends BasePresenter<RescueReportHistoryDetailView> {

    public RescueReportHistoryDetailPresenter(RescueReportHistoryDetailView mvpView) {
        super(mvpView);
    }

    public void getReportHistoryInfo(String params){
        addSubscription(CommonAClient.getApiService().getReportHistoryInfo(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The success and error methods carry the ReportUserInfo names also used
                        // by RescueReportPresenter, not history names. A failure reaches
                        // onGetReportUserInfoError with its exception after super.onError.
                        mvpView.onGetReportUserInfoSuccess(MyJsonUtils.getData(data,1,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetReportUserInfoError(e);
                    }
                });
    }
}
