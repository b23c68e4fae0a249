/*
 * Backs the rescue report form with three independent CommonAClient requests: the report user
 * info, the reward list and the report submission. The info request builds its body from
 * MyJsonUtils.getJsonUserLogicId, the reward list needs no input, and the submission sends the
 * caller's params. Info and reward replies pass through MyJsonUtils.getData with 1 and with 2,
 * while the submission reply goes to the view raw. Every failure forwards its exception after
 * super.onError.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.RescueReportView;

public class RescueReportPresenter extends BasePresenter<RescueReportView> {

    public RescueReportPresenter(RescueReportView mvpView) {
        super(mvpView);
    }

    public void getReportUserInfo(){
       // Uses the same body as RescueReportHistoryPresenter.getReportHistoryList, built under the
       // key name "userLogicid".
       addSubscription(CommonAClient.getApiService().getReportUserInfo(MyJsonUtils.getJsonUserLogicId("userLogicid")),
               new SubscriberCallBack<String>() {
                   @Override
                   protected void onSuccess(String data) {
                       mvpView.onGetReportUserInfoSuccess(MyJsonUtils.getData(data,1,false));
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       mvpView.onGetReportUserInfoError(e);
                   }
               });
    }

    public void getRewardList(){
        // The reward list request takes no parameters, so each call asks for the same data.
        addSubscription(CommonAClient.getApiService().getRewardList(),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onGetRewardListSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetRewardListError(e);
                    }
                });
    }

    public void commitReport(String params){
        // params is sent unchanged, and the reply string reaches onCommitReportSuccess exactly as
        // received.
        addSubscription(CommonAClient.getApiService().commitReport(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onCommitReportSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onCommitReportError(e);
                    }
                });
    }
}
